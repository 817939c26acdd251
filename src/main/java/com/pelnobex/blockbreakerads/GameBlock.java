/*
 * Holds one grid cell's state: animation frames, sound, falling, breaking, toggle and chain flags,
 * position, and a breaking counter that runs from 0 (intact) to 255 (gone). Templates built by the
 * six-argument constructor hold only resource ids. clone places a copy at a position, decodes its
 * bitmaps and loads its sound, and is the only place gameActivity is set, so drawing and sound
 * need a clone. After onTouch sets breaking to 1, each draw call runs exploding, which fades and
 * spreads the bitmap until the block hides at 255. physics moves a falling block by the shared
 * GamePhysics gravity and keeps its old spot in lastX and lastY.
 */
package com.pelnobex.blockbreakerads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;

public final class GameBlock {
	private int[] drawable = null;
	private Bitmap[] bitmap = null;
	public int sound = 0;
	private int frame = 0;
	private int frameCounter = 0;
	/**
	 * draw advances the frame when frameCounter reaches this value, so with 6 the frame changes
	 * once every 7 draws.
	 */
	private int frameDelay = 6;
	private BlockBreakerAds gameActivity = null;

	public boolean falls = false;
	public boolean breaks = false;
	/**
	 * -1 means no toggle role and 0 marks a switch. Any other value is the switch's block type;
	 * GameBlocks matches it against GamePlay.BlockType and also uses it as an index into
	 * GamePlay.Blocks.
	 */
	public int toggles = -1;
	public boolean toggled = false;
	/**
	 * Flat list of x, y cell-offset pairs, relative to this block's centre, that GameBlocks queues
	 * as chained touches when the block is hit.
	 */
	public int[] explodes = null;

	/**
	 * 0 is intact, 1 to 254 is exploding and 255 is gone; at the default 255 the block is inactive
	 * until clone copies a template's value.
	 */
	public int breaking = 255;
	public boolean visible = false;
	public int x = 0;
	public int y = 0;
	public int width  = 32;
	public int height = 32;

	public GameBlock()
	{
	}

	public GameBlock(int[] drawables, int soundId, boolean falling, boolean breakable, int toggle, int[] chain)
	{
		visible = true;
		drawable = drawables;
		sound = soundId;
		falls = falling;
		breaks = breakable;
		toggles = toggle;
		toggled = false;
		explodes = chain;
		breaking = 0;
	}

	public int getDrawable()
	{
		return (drawable.length == 0 ? 0 : drawable[0]);
	}

	public int getFrameCount()
	{
		return (drawable.length);
	}

	public void NextFrame()
	{
		frame ++;
		if (frame == drawable.length)
			frame = 0;
	}

	/**
	 * Returns true when the touch should count as a hit. A chained touch breaks any active block,
	 * including toggled and unbreakable ones; a direct touch breaks only breakable blocks that are
	 * not toggled. An unbreakable block with a toggle role still returns true, so the caller can
	 * switch or queue its group. A block that is already breaking returns false, so it is never
	 * triggered twice.
	 */
	public boolean onTouch(int tx, int ty, boolean chain)
	{
		if ((toggled) && (!chain))
			return false;
		if (breaking())
			return false;

		if (collision(tx, ty))
		{
			// The condition reduces to breaks || chain.
			if (((breaks) && (!chain)) || (chain))
			{
				breaking = 1;
				if (sound > 0)
					gameActivity.gameSound.Play(sound);
				return true;
			}

			if (toggles != -1)
				return true;
		}

		return false;
	}

	public boolean active()
	{
		return (breaking < 255);
	}

	public boolean breaking()
	{
		return (breaking > 0);
	}

	public boolean finished()
	{
		// Unbreakable and chain-holding blocks count as done without being broken, so a level is
		// won once every other block has gone.
		return ((breaking == 255) || !breaks || (explodes != null));
	}

	public boolean collision(int tx, int ty)
	{
		if (!active())
			return false;

		// The right and bottom edges are exclusive, so a point on a shared border hits one block.
		return ((tx >= x) && (tx < x + width) && (ty >= y) && (ty < y + height));
	}

	public int lastX;
	public int lastY;

	/**
	 * Returns true only when the block moved; GameBlocks.Draw then probes ahead and uses lastX and
	 * lastY to settle it against a block it hit.
	 */
	public boolean physics()
	{
		if ((!falls) || (!active()))
			return false;

		if ((GamePhysics.gravityX != 0) || (GamePhysics.gravityY != 0))
		{
			lastX = x;
			lastY = y;
			x += GamePhysics.gravityX;
			y += GamePhysics.gravityY;
			return true;
		}

		return false;
	}

	/**
	 * Returns true only on the call that hides the block. breaking rises by 20 per call: from 1 it
	 * reaches 261 on the 13th call, which clamps it to 255.
	 */
	private boolean exploding()
	{
		breaking += 20;
		if (breaking > 255)
		{	
			visible = false;
			breaking = 255;
			return true;
		}

		Paint paint = new Paint();
		paint.setAlpha(255 - breaking);

		// Cuts the bitmap into a 5 by 5 grid of tiles and pushes each one out from the centre by
		// (index - 2) * f pixels. At breaking 128, f is about 5.02, so corner tile (0, 0) moves
		// about 10 pixels left and up, while the centre tile stays still.
		int sx = 5;
		int sy = 5;

		// Integer division drops the remainder; for a 32-pixel bitmap the tiles are 6 pixels wide,
		// so the last 2 columns are not drawn while exploding.
		int sizeX = bitmap[frame].getWidth() / sx;
		int sizeY = bitmap[frame].getHeight() / sy;

		for (int x = 0; x < sx; x ++)
		{
			for (int y = 0; y < sy; y ++)
			{
				Rect sourceRect = new Rect();
				sourceRect.left  = sourceRect.right  = x * sizeX;
				sourceRect.top   = sourceRect.bottom = y * sizeY;
				sourceRect.right = sourceRect.right + sizeX;
				sourceRect.bottom = sourceRect.bottom + sizeY;

				Rect destRect = new Rect(); 
				destRect.left  = destRect.right  = this.x + sourceRect.left;
				destRect.top   = destRect.bottom = this.y + sourceRect.top;
				destRect.right = destRect.right + sizeX;
				destRect.bottom = destRect.bottom + sizeY;

				float tx = x - sx / 2;
				float ty = y - sy / 2;

				float f = 10.0F * (breaking / 255.0F);
				tx *= f;
				ty *= f;
				destRect.left += tx;
				destRect.right += tx;
				destRect.top += ty;
				destRect.bottom += ty;

				gameActivity.canvas.drawBitmap(bitmap[frame], sourceRect, destRect, paint);
			}
		}

		return false;
	}

	/**
	 * Returns exploding's result, so it is true only on the frame where an explosion ends.
	 */
	public boolean draw()
	{
		if (!visible)
			return false;

		// A toggling block (toggles == 0) never auto-animates. Its frame changes only on touch.
		// Other blocks advance one frame every frameDelay + 1 draws.
		if (toggles != 0)
		{
			if (frameCounter == frameDelay)
			{
				frameCounter = 0;
				NextFrame();
			}
			else
			{
				frameCounter ++;
			}
		}

		// Templates have no bitmaps, so for them only the frame counter moves.
		if (bitmap == null)
			return false;

		if (breaking == 0)
		{
			Paint paint = new Paint();
			// Toggled blocks are drawn at half opacity.
			if (toggled)
				paint.setAlpha(128);
			gameActivity.canvas.drawBitmap(bitmap[frame], x, y, paint);
		}
		else
		{
			if ((breaking > 0) && (breaking < 255))
				return exploding();
		}

		return false;
	}

	/**
	 * Arrays are copied, and each clone decodes its own bitmaps; a drawable id of 0 or less leaves
	 * that frame's bitmap null.
	 */
	public GameBlock clone(BlockBreakerAds activity, int tx, int ty)
	{
		GameBlock block = new GameBlock();

		block.gameActivity = activity;

		block.visible = visible;
		block.x = tx;
		block.y = ty;
		block.width = width;
		block.height = height;

		if (drawable != null)
		{
			block.drawable = new int[drawable.length];
			block.bitmap = new Bitmap[drawable.length];

			for (int i = 0; i < drawable.length; i ++)
			{
				block.drawable[i] = drawable[i];
				if (block.drawable[i] > 0)
					block.bitmap[i] = BitmapFactory.decodeResource(activity.getResources(), block.drawable[i]);
			}
		}
		block.sound = sound;
		if (block.sound > 0)
			activity.gameSound.Load(block.sound);

		block.falls = falls;
		block.breaks = breaks;
		block.toggles = toggles;
		block.toggled = toggled;

		if (explodes != null)
		{
			block.explodes = new int[explodes.length];
			System.arraycopy(explodes, 0, block.explodes, 0, explodes.length);
		}

		block.breaking = breaking;

		return block;
	}
}
