/*
 * Drives the whole app under Robolectric through the Device helper, which launches the activity,
 * steps its frame loop, sends touches, keys and sensor readings, and reads back the screen and the
 * open dialog. Tests either walk the real menus from the title or start a level by its index with
 * Device.Play, then inspect game state, often through ReflectionHelpers where fields are private.
 * Level numbers passed to Play are indices into GamePlay.Levels, so 3 is the first regular level
 * after the three tutorials. Several tests write static fields such as gamePosition and gameLevel
 * directly to skip ahead, and rely on the next frame pass acting on them.
 */
package com.pelnobex.blockbreakerads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Screen.class)
public class BlockBreakerAdsTest
{
	/**
	 * One extra pass after reaching the title lets the title screen run once. The launch test
	 * shows this is when the title music starts and the New Game button is drawn.
	 */
	private static void ToTitle()
	{
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_TITLE);
		Device.Step(1);
	}

	private static int Points()
	{
		// gamePoints is static, so it is read from the class rather than from the activity
		// instance.
		return ReflectionHelpers.getStaticField(BlockBreakerAds.class, "gamePoints");
	}

	private static String LoseReason()
	{
		return ReflectionHelpers.getField(Device.game, "gameLoseReason");
	}

	/* Frame passes until the level's time runs out */
	private static int PassesLeft()
	{
		// Counts 30 passes for each second of gameTime, less gameTimer. For example, gameTime 40
		// with gameTimer 10 gives 40 * 30 - 10 = 1190.
		return (int) ReflectionHelpers.getField(Device.game, "gameTime") * 30 - (int) ReflectionHelpers.getField(Device.game, "gameTimer");
	}

	private static String PopupLine(int line)
	{
		// The popup's custom title is a TableLayout with one text row per child. Tests read row 0
		// for the heading, row 4 for the actions, and row 6 for the time or, after a win, the
		// points.
		return ((TextView) ((TableLayout) Device.Dialog().getCustomTitleView()).getChildAt(line)).getText().toString();
	}

	/* The first tutorial and Level 1 both hold eight blocks in columns 3 to 6 of rows 6 and 7 */
	private static void TouchEightBlocks()
	{
		// i % 4 walks columns 3 to 6 and i / 4 picks row 6, then row 7; for example, i = 5 touches
		// column 4 of row 7.
		for (int i = 0; i < 8; i ++)
			Device.TouchCell(3 + i % 4, 6 + i / 4);
	}

	/* Level 1: eight blue blocks, ten actions */
	private static void WinLevelOne()
	{
		// Index 3 is Level 1, with 10 actions. Eight touches leave two unused, which the win tests
		// count as 2 * 100 points.
		Device.Play(3);
		TouchEightBlocks();
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_WIN);
	}

	@Test
	public void launchFadesTheLogoAndShowsTheTitle()
	{
		BlockBreakerAds game = Device.Launch();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		Device.Step(1);
		assertEquals(BlockBreakerAds.GAME_POSITION_START, BlockBreakerAds.gamePosition);
		assertEquals(R.raw.game_logo, Device.Music());
		// Kept before stepping on so the test can check this same player after the music changes.
		MediaPlayer logo = ReflectionHelpers.getField(game.gameSound, "mediaPlayer");
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_LOGO);
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_TITLE);
		Device.Step(1);
		assertEquals(R.raw.game_title, Device.Music());
		// The jingle's player is released when the title music takes over.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(logo).getState());
		// The New Game button is drawn on the title image.
		assertEquals(0xff1e3c8c, Device.screen.getPixel(30, 160));
	}

	@Test
	public void newGameStartsAtTheTutorialsOrSkipsThem()
	{
		Device.Launch();
		ToTitle();
		// (160, 190) is the New Game button. With no saved game the dialog offers no list, hence
		// the null list view.
		Device.Touch(160, 190);
		assertEquals("Learn to Play?", Device.Dialog().getTitle());
		assertNull(BlockBreakerAds.alertDialog.getListView());
		// The positive answer starts at the first tutorial, index 0, with no popup. The negative
		// answer skips to index Tutorials.length, shown as Level 1.
		Device.Answer(AlertDialog.BUTTON_POSITIVE);
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_GAME);
		assertEquals(0, BlockBreakerAds.gameLevel);
		assertNull(BlockBreakerAds.alertDialog);

		// Setting the position directly returns to the title without going through the menus.
		BlockBreakerAds.gamePosition = BlockBreakerAds.GAME_POSITION_TITLE;
		ToTitle();
		Device.Touch(160, 190);
		Device.Answer(AlertDialog.BUTTON_NEGATIVE);
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_GAME);
		assertEquals(GamePlay.Tutorials.length, BlockBreakerAds.gameLevel);
		assertEquals("Level 1", PopupLine(0));
	}

	@Test
	public void newGameDeletesTheSavedGameWhenTicked()
	{
		Device.Launch();
		// A saved level makes the New Game dialog offer a Delete Saved Game item.
		BlockBreakerAds.savedGame.edit().putInt("gameLevel", 5).commit();
		ToTitle();
		Device.Touch(160, 190);
		assertEquals("Delete Saved Game", Device.Dialog().getItems()[0]);
		// Ticking the item only sets gameDeleteSaved; the save is removed once the answer starts
		// the game.
		Device.Dialog().clickOnItem(0);
		assertTrue(BlockBreakerAds.gameDeleteSaved);
		Device.Answer(AlertDialog.BUTTON_POSITIVE);
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_GAME);
		assertFalse(BlockBreakerAds.savedGame.contains("gameLevel"));
	}

	@Test
	public void loadGameResumesTheSavedLevelAndPoints()
	{
		Device.Launch();
		BlockBreakerAds.savedGame.edit().putInt("gameLevel", 7).putInt("gamePoints", 1234).commit();
		ToTitle();
		// (160, 290) is the Load Game button. Saved index 7 shows as Level 5, since the first
		// three indices are tutorials.
		Device.Touch(160, 290);
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_GAME);
		assertEquals(7, BlockBreakerAds.gameLevel);
		assertEquals(1234, Points());
		assertEquals("Level 5", PopupLine(0));
	}

	@Test
	public void quitEndsTheProgram()
	{
		Device.Launch();
		ToTitle();
		// The security manager catches System.exit by throwing from checkExit. checkPermission is
		// overridden to allow everything else, so installing the manager and running the app
		// around the exit do not fail.
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(Permission permission)
			{
			}

			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
		try
		{
			// (160, 390) is the Quit button; reaching fail means exit was never called.
			Device.Touch(160, 390);
			fail("no exit");
		}
		catch (SecurityException e)
		{
			assertEquals("exit 0", e.getMessage());
		}
		finally
		{
			// Removed in finally so later tests run without the manager.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void levelLoadLaysOutBlocksAndPicksMusicByShownLevel()
	{
		Device.Launch();
		// Each pair holds a level index and the music expected for it. Indices 3, 12, 22 and 32
		// are shown as Levels 1, 10, 20 and 30, and index 0 is the first tutorial.
		int[][] music = { { 0, R.raw.game_tutorial }, { 3, R.raw.game_music0 }, { 12, R.raw.game_music1 }, { 22, R.raw.game_music2 }, { 32, R.raw.game_music3 } };
		for (int[] level : music)
		{
			Device.Play(level[0]);
			assertEquals(level[1], Device.Music());
		}

		BlockBreakerAds.gameLevel = 3;
		// Setting LOADING makes the next passes load gameLevel through the normal path, which
		// opens the level's popup.
		BlockBreakerAds.gamePosition = BlockBreakerAds.GAME_POSITION_LOADING;
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_GAME);
		assertEquals("Level 1", PopupLine(0));
		assertEquals(1, ((TableRow) ((TableLayout) Device.Dialog().getCustomTitleView()).getChildAt(2)).getChildCount());
		assertEquals("10", PopupLine(4));
		assertEquals("60", PopupLine(6));
		// Cell (3, 6) is index 63. Blocks are 32 pixels apart, so x = 3 * 32 = 96 and y = 6 * 32 =
		// 192.
		GameBlock block = Device.Blocks()[6 * 10 + 3];
		assertEquals(96, block.x);
		assertEquals(192, block.y);
		assertTrue(block.active());

		// Play starts when the popup is touched.
		Device.Step(30);
		assertEquals(0, Device.game.gameBlocks.gameMovesUsed);
		// Even after 30 passes, a touch on a block is ignored while the popup is open; actions
		// count only after ClosePopup.
		Device.TouchCell(3, 6);
		assertEquals(0, Device.game.gameBlocks.gameMovesUsed);
		Device.ClosePopup();
		Device.TouchCell(3, 6);
		assertEquals(1, Device.game.gameBlocks.gameMovesUsed);
	}

	@Test
	public void aTouchBreaksABlockForOneAction()
	{
		Device.Launch();
		Device.Play(3);
		// Cell (0, 0) is empty in Level 1, so touching it costs no action.
		Device.TouchCell(0, 0);
		assertEquals(0, Device.game.gameBlocks.gameMovesUsed);
		Device.TouchCell(3, 6);
		assertEquals(1, Device.game.gameBlocks.gameMovesUsed);
		// Breaking takes several passes: after 20 of them block 63 is gone and its neighbour 64 is
		// untouched.
		Device.Step(20);
		assertFalse(Device.Blocks()[63].active());
		assertTrue(Device.Blocks()[64].active());

		// A touch on the border between two blocks breaks only one of them.
		Device.Touch(160, 208);
		// x = 160 is the edge between column 4 (128 to 159) and column 5 (160 to 191) of row 6.
		// One action is spent there, and column 4's block is not breaking.
		assertEquals(2, Device.game.gameBlocks.gameMovesUsed);
		assertFalse(Device.Blocks()[64].breaking());
	}

	@Test
	public void chainsCarryThroughBombsAndFuses()
	{
		Device.Launch();
		// Level 9: a bomb at (0, 5), fuses from (1, 5) to (6, 5), a blue block at (7, 5).
		Device.Play(11);
		// Cell 53 is a fuse, which a touch cannot break, so no action is used.
		Device.TouchCell(3, 5);
		assertEquals(0, Device.game.gameBlocks.gameMovesUsed);
		assertFalse(Device.Blocks()[53].breaking());

		// Touching the bomb at cell 50 sets off the chain, and 60 passes let it run out.
		Device.TouchCell(0, 5);
		Device.Step(60);
		assertEquals(1, Device.game.gameBlocks.gameMovesUsed);
		// Cell 41 is diagonal to the bomb and 57 lies past the last fuse, so both break. Cell 84
		// belongs to the lower group and survives, so the level goes on.
		assertFalse(Device.Blocks()[41].active());
		assertFalse(Device.Blocks()[57].active());
		assertTrue(Device.Blocks()[84].active());
		assertEquals(BlockBreakerAds.GAME_POSITION_GAME, BlockBreakerAds.gamePosition);
	}

	@Test
	public void theSwitchTogglesItsBoundBlocksOnRelease()
	{
		Device.Launch();
		// Level 13: the switch at (1, 5); rows 7 and 8 alternate solid and faded diamonds.
		Device.Play(15);
		GameBlock[] blocks = Device.Blocks();
		// Cell 71 holds block 19, which starts toggled, so touching it spends nothing and does not
		// break it.
		Device.TouchCell(1, 7);
		assertEquals(0, Device.game.gameBlocks.gameMovesUsed);
		assertFalse(blocks[71].breaking());

		// (48, 176) falls in column 1, row 5, which is the switch. Pressing alone leaves 71
		// toggled; only ACTION_UP swaps which diamonds are toggled.
		Device.game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 48, 176, 0));
		assertTrue(blocks[71].toggled);
		Device.game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 48, 176, 0));
		assertFalse(blocks[71].toggled);
		assertTrue(blocks[70].toggled);
		assertEquals(0, Device.game.gameBlocks.gameMovesUsed);

		// After the swap cell 71 breaks for one action, while 70, now toggled, survives.
		Device.TouchCell(1, 7);
		Device.Step(60);
		assertEquals(1, Device.game.gameBlocks.gameMovesUsed);
		assertFalse(blocks[71].active());
		assertFalse(blocks[80].active());
		assertTrue(blocks[70].active());
	}

	@Test
	public void tiltAndDpadSetGravityAndBlocksFallUntilTheyMeetABlock()
	{
		BlockBreakerAds game = Device.Launch();
		// Level 16: orange blocks at (2, 5), (5, 5), (8, 5) in a grey tray, floor at row 8.
		Device.Play(18);
		GameBlock orange = Device.Blocks()[52];
		// A y reading of -3 makes cell 52's block fall. After 30 passes it rests at y = 224, row
		// 7, on the grey floor in row 8.
		game.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] { 0, -3, 0 });
		Device.Step(30);
		assertEquals(64, orange.x);
		assertEquals(224, orange.y);

		// An x reading of -6 pulls left. Block 52 stops at column 1 beside column 0, and block 58
		// piles up behind at x = 96, column 3.
		game.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] { -6, 0, 0 });
		Device.Step(40);
		assertEquals(32, orange.x);
		assertEquals(96, Device.Blocks()[58].x);

		// A reading with only a z component gives no pull on either axis.
		game.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] { 0, 0, 9 });
		assertEquals(0, GamePhysics.gravityX + GamePhysics.gravityY);

		// After D-pad right, gravityX stays 5 even under a left tilt, and block 58 slides to
		// column 8 (x = 256) beside the right wall.
		Device.Key(KeyEvent.KEYCODE_DPAD_RIGHT);
		game.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] { -6, 0, 0 });
		assertEquals(5, GamePhysics.gravityX);
		Device.Step(40);
		assertEquals(256, Device.Blocks()[58].x);

		// D-pad centre hands control back to the tilt, so the same reading now gives -5.
		Device.Key(KeyEvent.KEYCODE_DPAD_CENTER);
		game.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] { -6, 0, 0 });
		assertEquals(-5, GamePhysics.gravityX);
	}

	@Test
	public void aWonTutorialFadesItsTextAndGoesStraightOn()
	{
		Device.Launch();
		Device.Play(0);
		Device.Step(20);
		// (300, 45) lies on the tutorial text, which is opaque at first. One pass after the last
		// block breaks, its alpha drops below 255.
		assertEquals(0xfffafaeb, Device.screen.getPixel(300, 45));
		TouchEightBlocks();
		Device.Step(1);
		assertTrue(Color.alpha(Device.screen.getPixel(300, 45)) < 255);

		// A won tutorial goes through loading straight to the next index, with no popup.
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_LOADING);
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_GAME);
		assertEquals(1, BlockBreakerAds.gameLevel);
		assertNull(BlockBreakerAds.alertDialog);
	}

	@Test
	public void losingShowsTheReasonThenReloadsTheLevel()
	{
		Device.Launch();
		// Level 4: two actions, and touching two plain blocks leaves the level unfinished.
		Device.Play(6);
		// Cells 50 and 52 are plain blocks. The second touch uses up both actions while blocks
		// remain, so the loss comes at once.
		Device.TouchCell(0, 5);
		Device.TouchCell(2, 5);
		assertEquals(BlockBreakerAds.GAME_POSITION_LOSE, BlockBreakerAds.gamePosition);
		assertEquals("You used too many actions!", LoseReason());
		// Losing reloads the same level: the actions reset and cell 50 is back.
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_GAME);
		assertEquals(6, BlockBreakerAds.gameLevel);
		assertEquals(0, Device.game.gameBlocks.gameMovesUsed);
		assertTrue(Device.Blocks()[50].active());

		// Level 12: the arrow's line ends in a grey block.
		Device.Play(14);
		// Cell 40 is the right-pointing arrow. Its line runs along row 4 into the grey block at
		// cell 48.
		Device.TouchCell(0, 4);
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_LOSE);
		assertEquals("You broke an unbreakable block!", LoseReason());

		// Level 24: the time runs out on the pass that ends the arrows' chain.
		Device.Play(26);
		// The first run measures how many passes the arrows' chain takes, from the touch until
		// WaitingForChain turns false.
		int chain = PassesLeft();
		Device.TouchCell(0, 5);
		while (Device.game.gameBlocks.WaitingForChain())
			Device.Step(1);
		chain -= PassesLeft();
		// The replay waits until exactly that many passes remain before touching, so the clock
		// reaches zero as the chain ends. chain + 5 leaves a few spare passes for the loss to
		// register.
		Device.Play(26);
		while (PassesLeft() > chain)
			Device.Step(1);
		Device.TouchCell(0, 5);
		Device.Step(chain + 5);
		assertEquals(BlockBreakerAds.GAME_POSITION_LOSE, BlockBreakerAds.gamePosition);
		assertEquals(0, (int) ReflectionHelpers.getField(Device.game, "gameTime"));
		assertEquals("You took too long!", LoseReason());
	}

	@Test
	public void winCountsTimeAndActionsIntoThePointsAndSaves()
	{
		Device.Launch();
		WinLevelOne();
		int time = ReflectionHelpers.getField(Device.game, "gameTime");
		assertEquals("Level 1 Completed!", PopupLine(0));
		// The score is added over several passes, and this wait, sized from the seconds left, lets
		// it finish. The total is 10 points per second left plus 100 per unused action, two of the
		// ten.
		Device.Step(2 * (time + 2) + 2);
		assertEquals(time * 10 + 2 * 100, Points());
		assertEquals(String.valueOf(Points()), PopupLine(6));
		// Closing keeps the total and saves index 4, the next level, together with the points.
		Device.ClosePopup();
		assertEquals(time * 10 + 2 * 100, Points());
		assertEquals(4, BlockBreakerAds.savedGame.getInt("gameLevel", 0));
		assertEquals(Points(), BlockBreakerAds.savedGame.getInt("gamePoints", 0));
	}

	@Test
	public void closingTheScoreEarlyGivesTheSameTotalAndKeepsFurtherProgress()
	{
		Device.Launch();
		BlockBreakerAds.savedGame.edit().putInt("gameLevel", 10).putInt("gamePoints", 99).commit();
		WinLevelOne();
		int time = ReflectionHelpers.getField(Device.game, "gameTime");
		Device.Step(4);
		// Closing after only four passes still adds the full tally.
		Device.ClosePopup();
		assertEquals(time * 10 + 2 * 100, Points());
		assertEquals(4, BlockBreakerAds.gameLevel);
		// The save already holds level 10, further on than 4, so it and its 99 points are left as
		// they are.
		assertEquals(10, BlockBreakerAds.savedGame.getInt("gameLevel", 0));
		assertEquals(99, BlockBreakerAds.savedGame.getInt("gamePoints", 0));
	}

	@Test
	public void backKeyAsksToReturnToTheTitle()
	{
		Device.Launch();
		Device.Play(3);
		Device.Key(KeyEvent.KEYCODE_BACK);
		assertEquals("Return to the Title Screen?", Device.Dialog().getMessage());
		// A negative answer keeps play going, and a positive one goes straight to the title.
		Device.Answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(BlockBreakerAds.GAME_POSITION_GAME, BlockBreakerAds.gamePosition);
		Device.Key(KeyEvent.KEYCODE_BACK);
		Device.Answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(BlockBreakerAds.GAME_POSITION_TITLE, BlockBreakerAds.gamePosition);
	}

	@Test
	public void menuKeyAsksToRestartTheLevel()
	{
		Device.Launch();
		Device.Play(3);
		Device.TouchCell(3, 6);
		Device.Key(KeyEvent.KEYCODE_MENU);
		assertEquals("Restart the Level?", Device.Dialog().getMessage());
		// Declining keeps the action already used; accepting reloads index 3 with no actions used.
		Device.Answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(BlockBreakerAds.GAME_POSITION_GAME, BlockBreakerAds.gamePosition);
		assertEquals(1, Device.game.gameBlocks.gameMovesUsed);
		Device.Key(KeyEvent.KEYCODE_MENU);
		Device.Answer(AlertDialog.BUTTON_POSITIVE);
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_GAME);
		assertEquals(3, BlockBreakerAds.gameLevel);
		assertEquals(0, Device.game.gameBlocks.gameMovesUsed);
	}

	@Test
	public void theEndLeadsToTheTitleOrToMoreGames()
	{
		BlockBreakerAds game = Device.Launch();
		for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE })
		{
			// Loading the index one past the last level leads to the end screen instead of a
			// level.
			BlockBreakerAds.gameLevel = GamePlay.Levels.length;
			BlockBreakerAds.gamePosition = BlockBreakerAds.GAME_POSITION_LOADING;
			Device.StepUntil(BlockBreakerAds.GAME_POSITION_END);
			Device.Step(2);
			assertEquals(R.raw.game_over, Device.Music());
			// A touch on the end screen opens the dialog.
			Device.Touch(160, 240);
			assertEquals("What's the Plan?", Device.Dialog().getMessage());
			Device.Answer(button);
			assertEquals(BlockBreakerAds.GAME_POSITION_TITLE, BlockBreakerAds.gamePosition);
		}
		// Across both answers exactly one market: link is opened. The second call returning null
		// shows the other answer started nothing.
		Intent market = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void pausingStopsTiltAndMusicUntilResumed()
	{
		BlockBreakerAds game = Device.Launch();
		ToTitle();
		SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
		MediaPlayer music = ReflectionHelpers.getField(game.gameSound, "mediaPlayer");
		// While the activity is in front it has one sensor listener and music playing. Pause drops
		// both and resume restores them.
		assertEquals(1, shadowOf(sensors).getListeners().size());
		assertTrue(music.isPlaying());

		Device.controller.pause();
		assertEquals(0, shadowOf(sensors).getListeners().size());
		assertFalse(music.isPlaying());

		Device.controller.resume();
		assertEquals(1, shadowOf(sensors).getListeners().size());
		assertTrue(music.isPlaying());
	}
}
