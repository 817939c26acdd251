/*
 * Draws the title screen: a title bitmap and three image buttons on the activity's canvas. Touches
 * are passed to every button. New shows a dialog that chooses the starting level. Load restores
 * the saved game, and Quit ends the process. Each action only sets static fields on
 * BlockBreakerAds, such as gameLevel, gamePosition and gameDeleteSaved, for the game loop to act
 * on.
 */
package com.pelnobex.blockbreakerads;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public final class GameMenu {
	Bitmap title = null;
	GameButton gameButtons[] = null;

	public GameMenu()
	{
		if (title == null)
			title = BitmapFactory.decodeResource(BlockBreakerAds.gameActivity.getResources(), R.drawable.game_title);

		gameButtons = new GameButton[3];

		gameButtons[0] = new GameButton(R.drawable.gui_button_new, 20, 150);
		gameButtons[0].OnClick = new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Any dialog already open is dismissed first, so repeated taps do not stack
				// dialogs.
				if ((BlockBreakerAds.alertDialog != null) && (BlockBreakerAds.alertDialog.isShowing()))
					BlockBreakerAds.alertDialog.dismiss();

				AlertDialog.Builder builder = new AlertDialog.Builder(BlockBreakerAds.gameActivity);

				builder.setCancelable(true);
				builder.setIcon(R.drawable.icon);
				builder.setTitle("Learn to Play?");

				// The delete option appears only when a saved level above 0 exists. Checking it
				// sets gameDeleteSaved, and unchecking it clears it.
				if (BlockBreakerAds.savedGame.getInt("gameLevel", 0) > 0)
				{
					builder.setMultiChoiceItems(new CharSequence[] { "Delete Saved Game" }, null,
					new DialogInterface.OnMultiChoiceClickListener()
					{
						public void onClick(DialogInterface dialog, int whichButton, boolean isChecked)
						{
							BlockBreakerAds.gameDeleteSaved = isChecked;
						}
					});
				}

				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// Yes starts at level 0. No skips the first Tutorials.length levels. Both
						// go to GAME_POSITION_LOADING, as the Load button does.
						BlockBreakerAds.gameLevel = 0;
						BlockBreakerAds.gamePosition = BlockBreakerAds.GAME_POSITION_LOADING;
					}
				});

				builder.setNegativeButton("No", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						BlockBreakerAds.gameLevel = GamePlay.Tutorials.length;
						BlockBreakerAds.gamePosition = BlockBreakerAds.GAME_POSITION_LOADING;
					}
				});

				// The reference is kept so that the next tap on New can dismiss this dialog.
				BlockBreakerAds.alertDialog = builder.show();
			}
		};

		gameButtons[1] = new GameButton(R.drawable.gui_button_load, 20, 250);
		gameButtons[1].OnClick = new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// LoadGame runs before the position changes, so the loading step sees the restored
				// level.
				BlockBreakerAds.LoadGame();
				BlockBreakerAds.gamePosition = BlockBreakerAds.GAME_POSITION_LOADING;
			}
		};

		gameButtons[2] = new GameButton(R.drawable.gui_button_quit, 20, 350);
		gameButtons[2].OnClick = new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Ends the whole process at once, without going through the activity's normal
				// finish.
				System.exit(0);
			}
		};
	}

	public void onTouch(int x, int y)
	{
		for (int i = 0; i < gameButtons.length; i ++)
			gameButtons[i].touch(x, y);
	}

	public void Draw()
	{
		Paint paint = new Paint();
		BlockBreakerAds.gameActivity.canvas.drawBitmap(title, 0, 0, paint);

		for (int i= 0; i < gameButtons.length; i ++)
			gameButtons[i].draw();
	}

	private class GameButton
	{
		Rect rect = new Rect();
		Bitmap bitmap = null;

		View.OnClickListener OnClick = null;

		/**
		 * The hit rectangle is the bitmap's own size, placed at the given top-left corner.
		 */
		public GameButton(int drawable, int x, int y)
		{
			bitmap = BitmapFactory.decodeResource(BlockBreakerAds.gameActivity.getResources(), drawable);

			rect.left = x;
			rect.top = y;
			rect.right = bitmap.getWidth() + x;
			rect.bottom = bitmap.getHeight() + y;
		}

		/**
		 * The bounds are strict, so a touch on a button's edge pixel misses it. The listener gets
		 * a null View, and the listeners here never read it.
		 */
		public void touch(int x, int y)
		{
			if ((x > rect.left) && (x < rect.right))
				if ((y > rect.top) && (y < rect.bottom))
					if (OnClick != null)
						OnClick.onClick(null);
		}

		public void draw()
		{
			Paint paint = new Paint();
			BlockBreakerAds.gameActivity.canvas.drawBitmap(bitmap, rect.left, rect.top, paint);
		}
	}
}
