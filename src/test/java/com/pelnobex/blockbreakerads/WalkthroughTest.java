/*
 * Plays every level in order through the Device helpers, starting from the title screen and
 * replaying each level's moves from SOLUTIONS. After each level it checks the outcome: tutorial
 * levels move gameLevel on by one, and other levels reach the win position, whose popup is then
 * closed. Two frames after the last level, the game must be at its end position.
 */
package com.pelnobex.blockbreakerads;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Screen.class)
public class WalkthroughTest
{
	/* Each level's winning moves: a touched cell "column,row", or a D-pad direction */
	private static final int[] KEYS = { KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT };

	/**
	 * A one-letter move maps through its index in "DULR" to KEYS. Any other move names a cell, so
	 * "3,6" touches (112,208).
	 */
	private static final String[] SOLUTIONS = {
		"3,6 4,6 5,6 6,6 3,7 4,7 5,7 6,7",
		"2,7 0,10",
		"3,5 1,5 4,5 D 0,10",
		"3,6 4,6 5,6 6,6 3,7 4,7 5,7 6,7",
		"1,5 3,5 5,5 7,5 9,5 0,7 2,7 4,7 6,7 8,7",
		"2,7 6,10 7,10 8,10",
		"1,6 5,6",
		"1,5 6,5",
		"0,4 8,6",
		"0,3 2,3 4,3 6,3 8,3",
		"1,6 4,12",
		"0,5 4,10",
		"2,10",
		"1,6 5,6 6,6 7,6 5,7 7,7 5,8 6,8 7,8",
		"1,4 2,4 3,4 4,4 5,4 6,4 7,4 3,9",
		"0,7 1,5 1,7",
		"1,8 4,4 1,4 4,5",
		"0,5 0,4 1,6",
		"D 0,7",
		"U 9,4",
		"L 2,3 3,11",
		"0,3 1,6 D 0,8",
		"0,4 1,3 5,5 5,7 5,8",
		"1,5 4,8 5,8 6,8 7,8 4,9 7,9 5,10 6,10 7,10",
		"4,7",
		"1,5 3,5 1,6 3,6 1,7 2,7 3,7 6,6 2,5 7,6",
		"0,5 2,8 3,8 4,8 5,8",
		"R 8,8 4,11",
		"2,6",
		"0,10 5,4 L 2,3",
		"1,4 6,2 7,3 8,3 7,5 8,5",
		"2,4 6,3 0,2 6,4 D 0,10",
		"0,3 0,9 0,2 0,10"
	};

	@Test
	public void everyLevelCanBeWonInOrder()
	{
		// There must be exactly one solution per level.
		assertEquals(GamePlay.Levels.length, SOLUTIONS.length);
		Device.Launch();
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_TITLE);
		Device.Step(1);
		// Touches the title at (160,190), then presses the positive button of the dialog that
		// opens.
		Device.Touch(160, 190);
		Device.Answer(AlertDialog.BUTTON_POSITIVE);

		for (int level = 0; level < SOLUTIONS.length; level ++)
		{
			Device.StepUntil(BlockBreakerAds.GAME_POSITION_GAME);
			assertEquals(level, BlockBreakerAds.gameLevel);
			Device.ClosePopup();
			for (String move : SOLUTIONS[level].split(" "))
			{
				if (move.length() == 1)
					Device.Key(KEYS["DULR".indexOf(move)]);
				else
					Device.TouchCell(Integer.parseInt(move.split(",")[0]), Integer.parseInt(move.split(",")[1]));
				// Sixty frames after each move let it finish before the next one.
				Device.Step(60);
			}
			// Tutorials are passed once gameLevel has advanced.
			if (level < GamePlay.Tutorials.length)
				assertEquals("tutorial " + level, level + 1, BlockBreakerAds.gameLevel);
			else
			{
				assertEquals("level " + level, BlockBreakerAds.GAME_POSITION_WIN, BlockBreakerAds.gamePosition);
				Device.ClosePopup();
			}
		}
		// The closed win popup of the last level leads to the end position.
		Device.Step(2);
		assertEquals(BlockBreakerAds.GAME_POSITION_END, BlockBreakerAds.gamePosition);
	}
}
