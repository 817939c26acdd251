/*
 * Holds one level's grid of GameBlock clones and a queue of pending chain touches. Load lays the
 * blocks out left to right, starting a new row whenever x reaches the screen width. onTouch passes
 * a point to every block, counts moves, flips toggle groups and queues chains. Each Draw frame
 * paints the blocks, applies gravity and, after one frame of delay, pops queued cell offsets and
 * replays them as chained touches. CheckGameStatus turns block states and move counts into a
 * failure message, or null.
 */
package com.pelnobex.blockbreakerads;

import android.view.MotionEvent;

public class GameBlocks {
	private GameBlock[] gameBlocks = null;
	private GameChain[] gameChains = null;

	public int gameMovesUsed = 0;
	public int gameMoves = 0;

	private int gameChainDelay = 0;
	private BlockBreakerAds gameActivity = null;

	/**
	 * One queued chain: a probe centre, the cell size, and the x, y offset pairs still waiting to
	 * be touched.
	 */
	private class GameChain
	{
		public int x = 0;
		public int y = 0;
		public int width  = 0;
		public int height = 0;
		public int[] coords;
	}

	/**
	 * Grows the array by one and appends, so chains run in the order they were added.
	 */
	private void GameChainAdd(int x, int y, int width, int height, int[] coords)
	{
		if (gameChains == null)
		{
			gameChains = new GameChain[1];
		}
		else
		{
			GameChain[] temp = new GameChain[gameChains.length + 1];
			System.arraycopy(gameChains, 0, temp, 0, gameChains.length);
			gameChains = temp;
		}

		gameChains[gameChains.length - 1] = new GameChain();

		gameChains[gameChains.length - 1].x = x;
		gameChains[gameChains.length - 1].y = y;
		gameChains[gameChains.length - 1].width = width;
		gameChains[gameChains.length - 1].height = height;
		gameChains[gameChains.length - 1].coords = coords;
	}

	/**
	 * Needs a non-null queue whose first entry has an even number of coords of at least 2. Pops
	 * that entry's first pair into a copy. When the entry runs out, it is removed, and removing
	 * the last one leaves a zero-length array, not null; WaitingForChain stays true until Draw
	 * clears it.
	 */
	private GameChain GameChainNext()
	{
		GameChain chain = new GameChain();

		chain.x = gameChains[0].x;
		chain.y = gameChains[0].y;
		chain.width = gameChains[0].width;
		chain.height = gameChains[0].height;

		chain.coords = new int[2];
		chain.coords[0] = gameChains[0].coords[0];
		chain.coords[1] = gameChains[0].coords[1];

		int[] temp = new int[gameChains[0].coords.length - 2];
		System.arraycopy(gameChains[0].coords, 2, temp, 0, temp.length);

		gameChains[0].coords = temp;
		if (gameChains[0].coords.length == 0)
		{
			GameChain[] gameChainsTemp = new GameChain[gameChains.length - 1];
			System.arraycopy(gameChains, 1, gameChainsTemp, 0, gameChainsTemp.length);
			gameChains = gameChainsTemp;
		}

		return chain;
	}

	public GameBlocks(BlockBreakerAds activity)
	{
		gameActivity = activity;
	}

	/**
	 * Cell i gets the template GamePlay.Levels[gameLevel][i]. With 32-pixel blocks and ScreenWidth
	 * 320, x reaches 320 after ten blocks, so each row holds ten.
	 */
	public void Load()
	{
		gameBlocks = new GameBlock[GamePlay.LevelLength()];
		gameChains = null;

		int x = 0;
		int y = 0;

		for (int i = 0; i < GamePlay.LevelLength(); i ++)
		{
			int j = GamePlay.Levels[BlockBreakerAds.gameLevel][i];

			gameBlocks[i] = GamePlay.Blocks[j].clone(gameActivity, x, y);

			// A block bound to a switch starts toggled when its block type modulo the switch
			// template's frame count is 1.
			if ((gameBlocks[i].toggles != 0) && (gameBlocks[i].toggles != -1))
			{
				gameBlocks[i].toggled = (GamePlay.BlockType(i) % GamePlay.Blocks[gameBlocks[i].toggles].getFrameCount()) == 1;
			}

			x += gameBlocks[i].width;
			if (x >= BlockBreakerAds.ScreenWidth)
			{
				x = 0;
				y += gameBlocks[i].height;
			}
		}

		gameMovesUsed = 0;
		gameMoves = GamePlay.LevelMoves();
	}

	/**
	 * Returns true when a touch hit a normal block, or started a toggle group. Direct touches are
	 * ignored while chains are queued, so a player cannot act in the middle of a chain reaction.
	 */
	public boolean onTouch(int x, int y, boolean chain)
	{
		if ((WaitingForChain() && !chain))
			return false;

		boolean found = false;

		for (int i = 0; i < GamePlay.LevelLength(); i ++)
		{
			GameBlock block = gameBlocks[i];
			if (block.onTouch(x, y, chain))
			{
				// Switches react only on ACTION_UP, so a press and release flips the group once,
				// not twice.
				if (block.toggles == 0)
				{
					// Touched a toggling block.
					if (BlockBreakerAds.gameTouchType == MotionEvent.ACTION_UP)
					{
						block.NextFrame();

						// Toggle all blocks bound to this toggling block.
						for (int n = 0; n < GamePlay.LevelLength(); n ++)
							if (gameBlocks[n].toggles == GamePlay.BlockType(i))
								gameBlocks[n].toggled = !gameBlocks[n].toggled;
					}
				}
				else
				if (block.toggles != -1)
				{
					// Touched a toggled block.

					// Add chain of toggling blocks.
					if (((!chain) && (!block.toggled)) && (!WaitingForChain()))
					{
						// Pressing an untoggled block of a toggle group costs one move and queues
						// a centre touch on every block of the same type, so the group breaks
						// together.
						gameMovesUsed ++;

						for (int n = 0; n < GamePlay.LevelLength(); n ++)
						{
							if (GamePlay.BlockType(n) == GamePlay.BlockType(i))
							{
								int cx = gameBlocks[n].x + gameBlocks[n].width / 2;
								int cy = gameBlocks[n].y + gameBlocks[n].height / 2;

								// Nudges the probe point off a multiple of the block size, where a
								// border between two cells lies.
								if (cx % gameBlocks[n].width == 0)
									cx ++;
								if (cy % gameBlocks[n].height == 0)
									cy ++;

								GameChainAdd(cx, cy, block.width, block.height, new int[] { 0, 0 });
							}
						}

						found = true;
					}
					else
					{
						found = false;
					}
				}
				else
				{
					if (!chain)
						gameMovesUsed ++;

					found = true;

					// Touched a normal block.

					// Add explosion chain.
					if (block.explodes != null)
					{
						// The centre becomes the chain's probe point; its explodes offsets are
						// later multiplied by the block size and added to it.
						x = block.x + block.width / 2;
						y = block.y + block.height / 2;

						if (x % block.width == 0)
							x ++;
						if (y % block.height == 0)
							y ++;

						GameChainAdd(x, y, block.width, block.height, block.explodes);
					}
				}
			}
		}

		return found;
	}

	public boolean onTouch(float x, float y)
	{
		return onTouch((int)x, (int)y, false);
	}

	public int ActionsLeft()
	{
		return (gameMoves - gameMovesUsed);
	}

	public boolean WaitingForChain()
	{
		return (gameChains != null);
	}

	/**
	 * Direct touches never break unbreakable blocks, so this catches an unbreakable, non-chain
	 * block that a chain has broken.
	 */
	public boolean LevelFailed()
	{
		for (int i = 0; i < GamePlay.LevelLength(); i ++)
		{
			GameBlock block = gameBlocks[i];
			if ((block.visible) && (block.explodes == null) && (!block.breaks))
				if (block.breaking())
					return true;
		}

		return false;
	}

	/**
	 * Unlike LevelFinished, this also counts blocks still exploding, so running out of moves does
	 * not fail a level whose last breaks are still animating.
	 */
	public boolean LevelFinishing()
	{
		int total = 0;

		for (int i = 0; i < GamePlay.LevelLength(); i ++)
		{
			GameBlock block = gameBlocks[i];
			if ((block.finished()) || (block.breaking()))
				total ++;
		}

		return (total == GamePlay.LevelLength());
	}

	public boolean LevelFinished()
	{
		int total = 0;

		for (int i = 0; i < GamePlay.LevelLength(); i ++)
		{
			GameBlock block = gameBlocks[i];
			if (block.finished())
				total ++;
		}

		return (total == GamePlay.LevelLength());
	}

	public String CheckGameStatus()
	{
		// Unbreakable block broken?
		if (LevelFailed())
			return "You broke an unbreakable block!";

		// If out of moves and level is still going then failed.
		if ((gameMovesUsed >= gameMoves) && (!LevelFinishing()) && (!WaitingForChain()))
			return "You used too many actions!";

		return null;
	}

	/**
	 * Returns the first active block, in level order, that contains the point.
	 */
	private GameBlock findCollision(int x, int y)
	{
		for (int i = 0; i < GamePlay.LevelLength(); i ++)
			if (gameBlocks[i].collision(x, y))
				return gameBlocks[i];

		return null;
	}

	/**
	 * Gravity applies only to idle, untoggled blocks while no chain is pending. The probe point is
	 * the centre of the leading edge at the moved position. With gravityY 2, a 32-pixel block at
	 * (0, 0) moves to (0, 2) and probes (16, 34); if that hits a block at y 32, the block is set
	 * to y 0, flush against it. If nothing is hit, it keeps the move.
	 */
	private void Draw(int id, boolean allow, boolean physics)
	{
		if (!allow)
			return;

		GameBlock block = gameBlocks[id];
		if (block == null)
			return;

		if ((physics) && (!block.breaking()) && (!WaitingForChain()) && (!block.toggled) && (block.physics()))
		{
			int lx = block.x;
			int ly = block.y;

			int cx = block.x;
			int cy = block.y;

			if (GamePhysics.gravityX != 0)
				cy += block.height / 2;
			if (GamePhysics.gravityY != 0)
				cx += block.width / 2;
			if (GamePhysics.gravityX > 0)
				cx += block.width;
			if (GamePhysics.gravityY > 0)
				cy += block.height;

			// The block goes back to its old spot during the probe, and is moved again only if
			// findCollision finds nothing.
			block.x = block.lastX;
			block.y = block.lastY;

			GameBlock collider = findCollision(cx, cy);
			if (collider == null)
			{
				block.x = lx;
				block.y = ly;
			}
			else
			{
				if (GamePhysics.gravityX < 0)
					block.x = collider.x + collider.width;
				else if (GamePhysics.gravityX > 0)
					block.x = collider.x - block.width;

				if (GamePhysics.gravityY < 0)
					block.y = collider.y + collider.height;
				else if (GamePhysics.gravityY > 0)
					block.y = collider.y - block.height;
			}
		}

		block.draw();
	}

	/**
	 * Two passes paint breaking and chain blocks after the still ones, so their spreading tiles
	 * are drawn on top. Returns true when the chain queue empties, or when a chain breaks an
	 * unbreakable block.
	 */
	public boolean Draw(boolean physics)
	{
		for (int i = 0; i < GamePlay.LevelLength(); i ++)
			Draw(i, ((!gameBlocks[i].breaking()) && (gameBlocks[i].explodes == null)), physics);
		for (int i = 0; i < GamePlay.LevelLength(); i ++)
			Draw(i, ((gameBlocks[i].breaking()) || (gameBlocks[i].explodes != null)), physics);

		// gameChainDelay is 0 after Load and after each return below, so a new queue waits one
		// frame. After that it is reset and raised again within the same call, so each later frame
		// does some work.
		if (WaitingForChain())
		{
			// If delay hit (after things had a chance to be drawn).
			if (gameChainDelay > 0)
			{
				gameChainDelay = 0;

				boolean found = false;
				// Pops offsets one at a time and stops after the first touch that reports a hit,
				// or when the queue is empty. A chained touch point is chain.x + dx * width: probe
				// (48, 16) with offset (1, 0) and width 32 touches (80, 16).
				do
				{
					// Go through the first element in the chain.
					if (found)
					{
						// Immediately fail level if we had a broken unbreakable in the chain.
						if (LevelFailed())
							return true;

						break;
					}

					GameChain chain = GameChainNext();
					found = onTouch(
						chain.x + chain.coords[0] * chain.width,
						chain.y + chain.coords[1] * chain.height, true);

				} while (gameChains.length != 0);

				// If chain was empty at end (all processed).
				if (gameChains.length == 0)
				{
					gameChains = null;
					return true;
				}
			}

			gameChainDelay ++;
		}

		return false;
	}

	public boolean Draw()
	{
		return Draw(true);
	}
}
