/*
 * Holds the game's static content: block templates, tutorial texts and per-level tables that other
 * code reads by the current level index, BlockBreakerAds.gameLevel. Each value in a level is an
 * index into Blocks, so cell c of row r sits at index r * 10 + c. Times and Moves give the seconds
 * and actions for the level at the same index, so Levels, Times and Moves must stay the same
 * length (33 entries each) and in the same order. The accessors index straight by gameLevel, so
 * callers must keep it below Levels.length when calling them.
 */
package com.pelnobex.blockbreakerads;

/**
 * The game's content: block types, tutorial texts and levels. A level is a flat list of indices
 * into Blocks, laid out row by row, 10 cells to a row. Its first Tutorials.length entries are the
 * tutorial levels.
 */
public final class GamePlay {
	/**
	 * There is one text per tutorial level, and its length is also the index of the first regular
	 * level. So gameLevel 3 is shown as Level 1 and gameLevel 7 as Level 5. Each text is four
	 * lines joined with \n.
	 */
	public static final String[] Tutorials = {
		"Touch a block to break it.\n" +
		"Every touch uses one action.\n" +
		"Break all the coloured blocks\n" +
		"before actions or time run out.",

		"A bomb breaks the blocks around it.\n" +
		"An arrow breaks its whole line.\n" +
		"Fuses carry a blast on.\n" +
		"Never break a grey block!",

		"Release the switch to swap the\n" +
		"faded and solid diamonds.\n" +
		"Tilt or press the D-pad to make\n" +
		"orange blocks fall, then break them."
	};

	/**
	 * Holds eight (dx, dy) pairs, every neighbour of a cell including the diagonals, from the row
	 * above to the row below. A negative dy points up the grid, matching the up skipper's Line(0,
	 * -1, 14).
	 */
	private static final int[] BOMB = { -1, -1, 0, -1, 1, -1, -1, 0, 1, 0, -1, 1, 0, 1, 1, 1 };

	/**
	 * Indexed by the values stored in Levels, so the order here is level data: moving an entry
	 * changes every level that uses its index. The last argument lists the (dx, dy) cell offsets a
	 * block reaches, null where it reaches none. The int before it is -1 for most blocks, 0 on the
	 * switch and 17, the switch's own index, on the two blocks bound to it. Of the booleans, the
	 * first is true only for block 3, and the second is false only for the grey block, every fuse
	 * and the switch.
	 */
	public static final GameBlock[] Blocks = {
		// 0: empty
		new GameBlock(),
		// 1, 2: breakable; 3: breakable, falls; 4: unbreakable
		new GameBlock(new int[] { R.drawable.game_block1 }, R.raw.block_click, false, true, -1, null),
		new GameBlock(new int[] { R.drawable.game_block2 }, R.raw.block_click, false, true, -1, null),
		new GameBlock(new int[] { R.drawable.game_block3 }, R.raw.block_click, true, true, -1, null),
		new GameBlock(new int[] { R.drawable.game_block4 }, R.raw.block_click, false, false, -1, null),
		// 5: bomb
		new GameBlock(new int[] { R.drawable.game_bomb0, R.drawable.game_bomb1, R.drawable.game_bomb2 }, R.raw.block_explode, false, true, -1, BOMB),
		// 6 to 9: skippers down, left, right, up
		new GameBlock(new int[] { R.drawable.game_bomb_skipper_d0, R.drawable.game_bomb_skipper_d1, R.drawable.game_bomb_skipper_d2, R.drawable.game_bomb_skipper_d3, R.drawable.game_bomb_skipper_d4 }, R.raw.block_hopper, false, true, -1, Line(0, 1, 14)),
		new GameBlock(new int[] { R.drawable.game_bomb_skipper_l0, R.drawable.game_bomb_skipper_l1, R.drawable.game_bomb_skipper_l2, R.drawable.game_bomb_skipper_l3, R.drawable.game_bomb_skipper_l4 }, R.raw.block_hopper, false, true, -1, Line(-1, 0, 9)),
		new GameBlock(new int[] { R.drawable.game_bomb_skipper_r0, R.drawable.game_bomb_skipper_r1, R.drawable.game_bomb_skipper_r2, R.drawable.game_bomb_skipper_r3, R.drawable.game_bomb_skipper_r4 }, R.raw.block_hopper, false, true, -1, Line(1, 0, 9)),
		new GameBlock(new int[] { R.drawable.game_bomb_skipper_u0, R.drawable.game_bomb_skipper_u1, R.drawable.game_bomb_skipper_u2, R.drawable.game_bomb_skipper_u3, R.drawable.game_bomb_skipper_u4 }, R.raw.block_hopper, false, true, -1, Line(0, -1, 14)),
		// 10 to 16: fuses dl, dr, lr, ud, udlr, ul, ur; only a chain breaks them
		new GameBlock(new int[] { R.drawable.game_chain_dl0, R.drawable.game_chain_dl1, R.drawable.game_chain_dl2 }, R.raw.block_explode, false, false, -1, new int[] { 0, 1, -1, 0 }),
		new GameBlock(new int[] { R.drawable.game_chain_dr0, R.drawable.game_chain_dr1, R.drawable.game_chain_dr2 }, R.raw.block_explode, false, false, -1, new int[] { 0, 1, 1, 0 }),
		new GameBlock(new int[] { R.drawable.game_chain_lr0, R.drawable.game_chain_lr1, R.drawable.game_chain_lr2 }, R.raw.block_explode, false, false, -1, new int[] { -1, 0, 1, 0 }),
		new GameBlock(new int[] { R.drawable.game_chain_ud0, R.drawable.game_chain_ud1, R.drawable.game_chain_ud2 }, R.raw.block_explode, false, false, -1, new int[] { 0, -1, 0, 1 }),
		new GameBlock(new int[] { R.drawable.game_chain_udlr0, R.drawable.game_chain_udlr1, R.drawable.game_chain_udlr2 }, R.raw.block_explode, false, false, -1, new int[] { 0, -1, 0, 1, -1, 0, 1, 0 }),
		new GameBlock(new int[] { R.drawable.game_chain_ul0, R.drawable.game_chain_ul1, R.drawable.game_chain_ul2 }, R.raw.block_explode, false, false, -1, new int[] { 0, -1, -1, 0 }),
		new GameBlock(new int[] { R.drawable.game_chain_ur0, R.drawable.game_chain_ur1, R.drawable.game_chain_ur2 }, R.raw.block_explode, false, false, -1, new int[] { 0, -1, 1, 0 }),
		// 17: switch; 18, 19: the blocks bound to it, 19 starts toggled
		new GameBlock(new int[] { R.drawable.game_toggle_switch0, R.drawable.game_toggle_switch1 }, R.raw.block_click, false, false, 0, null),
		new GameBlock(new int[] { R.drawable.game_toggle_block0 }, R.raw.block_click, false, true, 17, null),
		new GameBlock(new int[] { R.drawable.game_toggle_block1 }, R.raw.block_click, false, true, 17, null)
	};

	/**
	 * Levels run from 60 to 130 cells (6 to 13 rows), always a multiple of 10, and each value must
	 * stay below Blocks.length (20). The top rows are mostly empty (0). Example: in Level 9 (index
	 * 11) the bomb is cell 50, at column 0 of row 5, with fuses (12) in cells 51 to 56. A blast at
	 * 50 therefore runs along the fuses to the blue block in cell 57.
	 */
	public static final int[][] Levels = {
		// Tutorial: touch
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 1, 1, 1, 1, 0, 0, 0,
			0, 0, 0, 2, 2, 2, 2, 0, 0, 0
		},
		// Tutorial: bombs, arrows, fuses, grey
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 1, 1, 1, 0, 0, 0, 0, 0, 0,
			0, 1, 5, 12, 12, 2, 0, 0, 0, 0,
			0, 1, 1, 1, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			8, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			4, 4, 0, 0, 0, 0, 0, 0, 4, 4
		},
		// Tutorial: switch, diamonds, falling
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 17, 0, 18, 19, 18, 19, 18, 19, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
			4, 0, 3, 0, 0, 3, 0, 0, 3, 4,
			4, 0, 0, 0, 0, 0, 0, 0, 0, 4,
			8, 0, 0, 0, 0, 0, 0, 0, 0, 12,
			4, 4, 4, 4, 4, 4, 4, 4, 4, 4
		},
		// Level 1
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 1, 1, 1, 1, 0, 0, 0,
			0, 0, 0, 1, 1, 1, 1, 0, 0, 0
		},
		// Level 2
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 1, 0, 2, 0, 1, 0, 2, 0, 1,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			2, 0, 1, 0, 2, 0, 1, 0, 2, 0
		},
		// Level 3
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 1, 1, 1, 0, 0, 0, 0, 0, 0,
			0, 1, 5, 1, 0, 0, 0, 0, 0, 0,
			0, 1, 1, 1, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 2, 2, 2, 0
		},
		// Level 4
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			1, 1, 1, 0, 1, 1, 1, 0, 0, 0,
			1, 5, 1, 0, 1, 5, 1, 0, 0, 0,
			1, 1, 1, 0, 1, 1, 1, 0, 0, 0
		},
		// Level 5
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			1, 1, 1, 1, 0, 2, 2, 2, 2, 0,
			1, 5, 5, 1, 0, 2, 5, 5, 2, 0,
			1, 1, 1, 1, 0, 2, 2, 2, 2, 0
		},
		// Level 6
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			8, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			2, 2, 2, 2, 2, 2, 2, 2, 7, 0
		},
		// Level 7
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			6, 0, 6, 0, 6, 0, 6, 0, 6, 0,
			1, 0, 2, 0, 1, 0, 2, 0, 1, 0,
			1, 0, 2, 0, 1, 0, 2, 0, 1, 0,
			1, 0, 2, 0, 1, 0, 2, 0, 1, 0,
			1, 0, 2, 0, 1, 0, 2, 0, 1, 0
		},
		// Level 8
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			1, 1, 1, 0, 0, 0, 0, 0, 0, 0,
			1, 5, 8, 2, 2, 2, 2, 2, 2, 2,
			1, 1, 1, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 2, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 2, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 9, 0, 0, 0, 0, 0
		},
		// Level 9
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			1, 1, 0, 0, 0, 0, 0, 0, 0, 0,
			5, 12, 12, 12, 12, 12, 12, 1, 0, 0,
			1, 1, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 1, 0, 0, 0, 0, 0,
			0, 0, 0, 1, 13, 1, 0, 0, 0, 0,
			0, 0, 0, 1, 5, 1, 0, 0, 0, 0,
			0, 0, 0, 1, 1, 1, 0, 0, 0, 0
		},
		// Level 10
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 2, 2, 2, 0, 0, 0, 0,
			0, 0, 0, 2, 5, 2, 0, 0, 0, 0,
			0, 0, 0, 2, 13, 2, 0, 0, 0, 0,
			0, 0, 11, 12, 15, 0, 0, 0, 0, 0,
			0, 1, 13, 1, 0, 0, 0, 0, 0, 0,
			0, 1, 5, 1, 0, 0, 0, 0, 0, 0,
			0, 1, 1, 1, 0, 0, 0, 0, 0, 0
		},
		// Level 11
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			1, 1, 1, 4, 0, 0, 0, 0, 0, 0,
			1, 5, 1, 4, 0, 2, 2, 2, 0, 0,
			1, 1, 1, 4, 0, 2, 4, 2, 0, 0,
			0, 0, 0, 4, 0, 2, 2, 2, 0, 0
		},
		// Level 12
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			8, 1, 1, 1, 1, 1, 1, 1, 4, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 2, 2, 2, 0, 0, 0, 0, 0,
			0, 0, 2, 5, 2, 0, 0, 0, 0, 0,
			0, 0, 2, 2, 2, 0, 0, 0, 0, 0
		},
		// Level 13
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 17, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			18, 19, 18, 19, 18, 19, 18, 19, 18, 19,
			19, 18, 19, 18, 19, 18, 19, 18, 19, 18
		},
		// Level 14
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 17, 0, 0, 18, 18, 18, 18, 0, 0,
			0, 0, 0, 0, 19, 19, 19, 19, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			1, 1, 1, 0, 0, 0, 0, 0, 0, 0,
			1, 5, 1, 0, 0, 0, 0, 0, 0, 0,
			1, 1, 1, 0, 0, 0, 0, 0, 0, 0
		},
		// Level 15
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			17, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			18, 18, 18, 18, 18, 18, 18, 18, 18, 18,
			4, 19, 4, 19, 4, 19, 4, 19, 4, 19,
			19, 19, 19, 19, 19, 19, 19, 19, 19, 19
		},
		// Level 16
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
			4, 0, 3, 0, 0, 3, 0, 0, 3, 4,
			4, 0, 0, 0, 0, 0, 0, 0, 0, 4,
			8, 0, 0, 0, 0, 0, 0, 0, 0, 12,
			4, 4, 4, 4, 4, 4, 4, 4, 4, 4
		},
		// Level 17
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
			12, 0, 0, 0, 0, 0, 0, 0, 0, 7,
			4, 0, 0, 0, 0, 0, 0, 0, 0, 4,
			4, 0, 3, 0, 3, 0, 3, 0, 3, 4,
			4, 4, 4, 4, 4, 4, 4, 4, 4, 4
		},
		// Level 18
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 4, 6, 4, 4, 4, 4, 4, 4, 4,
			0, 4, 0, 0, 0, 0, 0, 3, 0, 4,
			0, 4, 0, 0, 0, 0, 0, 3, 0, 4,
			0, 4, 0, 0, 0, 0, 0, 3, 0, 4,
			0, 4, 0, 0, 0, 0, 0, 0, 0, 4,
			0, 4, 13, 4, 4, 4, 4, 4, 4, 4,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 1, 1, 1, 0, 0, 0, 0, 0,
			0, 0, 1, 5, 1, 0, 0, 0, 0, 0,
			0, 0, 1, 1, 1, 0, 0, 0, 0, 0
		},
		// Level 19
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			17, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
			4, 3, 0, 3, 0, 3, 0, 3, 0, 4,
			4, 19, 19, 19, 19, 19, 19, 19, 19, 4,
			4, 0, 0, 0, 0, 0, 0, 0, 0, 4,
			8, 0, 0, 0, 0, 0, 0, 0, 0, 12,
			4, 4, 4, 4, 4, 4, 4, 4, 4, 4
		},
		// Level 20
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 6, 0, 0, 0, 6, 0, 0, 0, 0,
			8, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			0, 1, 0, 0, 0, 1, 0, 0, 0, 0,
			0, 1, 0, 0, 0, 4, 0, 0, 0, 0,
			0, 1, 0, 0, 0, 1, 0, 0, 0, 0,
			0, 1, 0, 0, 0, 1, 0, 0, 0, 0
		},
		// Level 21
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			1, 1, 1, 1, 0, 0, 0, 0, 0, 0,
			1, 5, 5, 1, 0, 0, 0, 0, 0, 0,
			1, 1, 1, 1, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 2, 2, 2, 2, 0, 0,
			0, 0, 0, 0, 2, 5, 5, 2, 0, 0,
			0, 0, 0, 0, 4, 2, 2, 2, 0, 0
		},
		// Level 22
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 1, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 13, 0, 0, 0, 0, 0,
			0, 1, 12, 12, 14, 12, 12, 1, 0, 0,
			0, 0, 0, 1, 13, 1, 0, 0, 0, 0,
			0, 0, 0, 1, 5, 1, 0, 0, 0, 0,
			0, 0, 0, 1, 1, 1, 0, 0, 0, 0
		},
		// Level 23
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 1, 17, 1, 0, 0, 0, 0, 0, 0,
			0, 1, 5, 1, 0, 0, 18, 19, 18, 19,
			0, 1, 1, 1, 0, 0, 19, 18, 19, 18
		},
		// Level 24
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 2, 0, 0, 0, 0, 2,
			0, 0, 0, 0, 2, 0, 0, 0, 0, 2,
			0, 0, 0, 0, 2, 0, 0, 0, 0, 2,
			0, 0, 0, 0, 2, 0, 0, 0, 0, 2,
			8, 2, 2, 2, 9, 2, 2, 2, 2, 9,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 1, 1, 1, 1, 0, 0, 0, 0
		},
		// Level 25
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 4, 4, 4, 4, 4, 4, 4, 13, 4,
			0, 4, 3, 0, 0, 0, 0, 0, 0, 4,
			0, 4, 3, 0, 0, 0, 0, 0, 0, 4,
			0, 4, 3, 0, 0, 0, 0, 0, 0, 4,
			0, 4, 3, 0, 0, 0, 0, 0, 0, 4,
			0, 4, 4, 4, 4, 4, 4, 4, 9, 4,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 1, 1, 1, 0, 0, 0, 0,
			0, 0, 0, 1, 5, 1, 0, 0, 0, 0,
			0, 0, 0, 1, 1, 1, 0, 0, 0, 0
		},
		// Level 26
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 1, 1, 1, 0, 2, 2, 2, 0, 0,
			0, 1, 5, 12, 12, 12, 5, 2, 0, 0,
			0, 1, 1, 1, 0, 2, 2, 2, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 4, 5, 0, 0, 0, 0, 0
		},
		// Level 27
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 4, 6, 4, 4, 4, 4, 4, 4, 4,
			0, 4, 0, 0, 0, 19, 0, 0, 3, 4,
			0, 4, 0, 0, 0, 19, 0, 0, 3, 4,
			0, 4, 0, 0, 0, 19, 0, 0, 3, 4,
			0, 4, 0, 0, 0, 19, 0, 0, 3, 4,
			0, 4, 13, 4, 4, 4, 4, 4, 4, 4,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			17, 0, 0, 0, 0, 0, 0, 0, 0, 0
		},
		// Level 28
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 6, 0, 6, 0,
			1, 1, 1, 1, 0, 0, 2, 2, 2, 0,
			1, 5, 5, 1, 0, 0, 2, 5, 4, 0,
			1, 1, 1, 1, 0, 0, 2, 2, 2, 0
		},
		// Level 29
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			17, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 1, 1, 1, 0, 0, 18, 18, 18, 18,
			0, 1, 5, 1, 0, 0, 19, 19, 19, 19,
			0, 1, 1, 1, 0, 0, 0, 0, 0, 0,
			4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
			4, 3, 0, 0, 3, 0, 0, 3, 0, 4,
			4, 19, 19, 19, 19, 19, 19, 19, 19, 4,
			4, 0, 0, 0, 0, 0, 0, 0, 0, 4,
			8, 0, 0, 0, 0, 0, 0, 0, 0, 12,
			4, 4, 4, 4, 4, 4, 4, 4, 4, 4
		},
		// Level 30
		{
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			17, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			8, 2, 2, 2, 6, 2, 2, 2, 2, 12,
			0, 0, 0, 0, 2, 0, 0, 0, 0, 0,
			0, 0, 0, 1, 1, 1, 0, 0, 0, 0,
			0, 0, 0, 1, 5, 1, 0, 0, 0, 0,
			0, 0, 0, 1, 1, 1, 0, 0, 0, 0,
			0, 0, 0, 0, 13, 0, 0, 0, 0, 0,
			18, 18, 18, 18, 5, 18, 18, 18, 18, 18,
			19, 19, 19, 19, 19, 19, 19, 19, 19, 19,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			4, 0, 0, 0, 0, 0, 0, 0, 0, 4
		}
	};

	/**
	 * Seconds per level, one for each entry of Levels and in the same order (33 values). For
	 * example, index 3, which is Level 1, gets 60 seconds.
	 */
	private static final int[] Times = {
		60, 60, 90, 60, 55, 50, 45, 45, 40, 40, 35, 35, 35, 40, 40, 40, 40, 35, 35, 30, 30, 30, 35, 40, 30, 40, 25, 25, 25, 30, 30, 30, 30
	};

	/**
	 * Actions per level, parallel to Levels and Times. Index 3 (Level 1) allows 10 actions for its
	 * eight blocks, while index 6 (Level 4) allows only 2, one for each of its two bombs.
	 */
	private static final int[] Moves = {
		10, 3, 3, 10, 12, 4, 2, 2, 2, 5, 2, 2, 1, 9, 8, 2, 3, 2, 1, 1, 2, 2, 5, 10, 1, 9, 5, 2, 1, 2, 6, 4, 3
	};

	/* The (dx, dy) offsets of a straight line of the given length */
	private static int[] Line(int dx, int dy, int length)
	{
		// Two ints per step, so the array holds length (dx, dy) pairs one after another.
		int[] line = new int[length * 2];
		for (int i = 0; i < length; i ++)
		{
			// Offsets start one step out rather than at zero, so the block's own cell is left out.
			// Line(-1, 0, 9) gives (-1, 0), (-2, 0) ... (-9, 0), enough to reach column 0 from
			// column 9 of a 10-cell row. The vertical length 14 is one more than the tallest
			// level's 13 rows.
			line[i * 2] = dx * (i + 1);
			line[i * 2 + 1] = dy * (i + 1);
		}
		return line;
	}

	public static int LevelLength()
	{
		// The result is a multiple of 10, and dividing it by 10 gives the number of rows: Level 1
		// has 80 cells, so 8 rows.
		return Levels[BlockBreakerAds.gameLevel].length;
	}

	/* Seconds available */
	public static int LevelTime()
	{
		// Reads the same index as Levels, so gameLevel must be below Times.length (33).
		return Times[BlockBreakerAds.gameLevel];
	}

	/* Actions available */
	public static int LevelMoves()
	{
		// Like LevelTime, this needs gameLevel below Moves.length (33).
		return Moves[BlockBreakerAds.gameLevel];
	}

	public static int BlockType(int cell)
	{
		// cell is a flat index, row * 10 + column, and the result indexes Blocks, with 0 meaning
		// empty. For example, in Level 1 (gameLevel 3) cell 63, at column 3 of row 6, holds 1.
		return Levels[BlockBreakerAds.gameLevel][cell];
	}
}
