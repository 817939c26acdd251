package com.pelnobex.blockbreakerads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the device: its 320x480 screen (a SurfaceView whose holder locks a Canvas on a
 * Bitmap), its accelerometer and its media, and the user's touches and keys.
 */
public final class Device
{
	public static final Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);

	@Implements(SurfaceView.class)
	public static class Screen extends ShadowSurfaceView
	{
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder()
		{
			@Override
			public Canvas lockCanvas()
			{
				return new Canvas(screen);
			}
		};

		@Implementation
		@Override
		protected SurfaceHolder getHolder()
		{
			return holder;
		}
	}

	public static ActivityController<BlockBreakerAds> controller;
	public static BlockBreakerAds game;

	/* Launches the game as Android does, then creates and sizes its surface */
	public static BlockBreakerAds Launch()
	{
		BlockBreakerAds.gamePosition = BlockBreakerAds.GAME_POSITION_START;
		BlockBreakerAds.gameLevel = 0;
		BlockBreakerAds.gameTouchType = 0;
		BlockBreakerAds.gameDeleteSaved = false;
		BlockBreakerAds.alertDialog = null;
		ReflectionHelpers.setStaticField(BlockBreakerAds.class, "gamePoints", 0);
		GamePhysics.gravityX = 0;
		GamePhysics.gravityY = 0;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

		controller = Robolectric.buildActivity(BlockBreakerAds.class).setup();
		game = controller.get();
		SurfaceHolder holder = ((SurfaceView) game.findViewById(R.id.game)).getHolder();
		game.surfaceCreated(holder);
		game.surfaceChanged(holder, 0, 320, 480);
		return game;
	}

	/* Runs n passes of the game's frame loop */
	public static void Step(int n)
	{
		for (int i = 0; i < n; i ++)
			shadowOf(Looper.getMainLooper()).runOneTask();
	}

	public static void StepUntil(int position)
	{
		for (int i = 0; i < 1000 && BlockBreakerAds.gamePosition != position; i ++)
			Step(1);
	}

	public static void Touch(int x, int y)
	{
		long now = SystemClock.uptimeMillis();
		game.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		game.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/* Touches the middle of a board cell */
	public static void TouchCell(int column, int row)
	{
		Touch(column * 32 + 16, row * 32 + 16);
	}

	public static void Key(int keyCode)
	{
		game.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/* Loads a level the way the title's buttons do, and closes its information popup */
	public static void Play(int level)
	{
		BlockBreakerAds.gameLevel = level;
		BlockBreakerAds.gamePosition = BlockBreakerAds.GAME_POSITION_LOADING;
		StepUntil(BlockBreakerAds.GAME_POSITION_GAME);
		ClosePopup();
	}

	public static void ClosePopup()
	{
		if (BlockBreakerAds.alertDialog != null)
			shadowOf(BlockBreakerAds.alertDialog).getCustomTitleView().performClick();
		Released();
	}

	/* Runs the frame loop until it lets go of a closed dialog */
	public static void Released()
	{
		for (int i = 0; i < 10 && BlockBreakerAds.alertDialog != null; i ++)
			Step(1);
	}

	/* Presses one of the open dialog's buttons */
	public static void Answer(int button)
	{
		BlockBreakerAds.alertDialog.getButton(button).performClick();
		Released();
	}

	public static ShadowAlertDialog Dialog()
	{
		return shadowOf(BlockBreakerAds.alertDialog);
	}

	public static GameBlock[] Blocks()
	{
		return ReflectionHelpers.getField(game.gameBlocks, "gameBlocks");
	}

	public static int Music()
	{
		return ReflectionHelpers.getField(game.gameSound, "musicPlaying");
	}
}
