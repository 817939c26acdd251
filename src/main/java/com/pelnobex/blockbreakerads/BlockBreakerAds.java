/*
 * Runs a block-breaking game as a state machine driven by a self-reposting Handler message. Each
 * message locks the SurfaceView canvas, then draws or advances the step chosen by gamePosition:
 * logo fade, title menu, level loading, play, win tally, loss or end screen. It then posts the
 * canvas and queues the next message. The loop starts in surfaceCreated and stops in
 * surfaceDestroyed, and touch, D-pad and accelerometer callbacks change gamePosition or the shared
 * GamePhysics gravity between passes, but are ignored while the shared alertDialog reference is
 * set. Progress is kept in SharedPreferences as a level and a point total, and SaveGame never
 * moves the saved level backwards.
 */
package com.pelnobex.blockbreakerads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class BlockBreakerAds extends Activity implements SurfaceHolder.Callback, SensorListener
{    
    /***************************************************************************
     * Data Members
     **************************************************************************/

	// Game Activity
	public static boolean isDebugging = false; //!!! Not a constant!
	/**
	 * Default drawing size until surfaceChanged overwrites it with the real surface size; all
	 * centring and fractional text placement read this and ScreenHeight.
	 */
	public static int ScreenWidth = 320; //should be surface width 
	public static int ScreenHeight = 480; //should be surface height
	/**
	 * The position values are consecutive so that gamePosition++ steps START to LOGO to TITLE, and
	 * LOADING to GAME.
	 */
	public static final int GAME_POSITION_START = 0; //the beginning of the game
    public static final int GAME_POSITION_LOGO = 1; //the studio logo
    public static final int GAME_POSITION_TITLE = 2; //the Block Breaker title
    public static final int GAME_POSITION_LOADING = 3; //"Loading..."
    public static final int GAME_POSITION_GAME = 4; //the game itself
    public static final int GAME_POSITION_WIN = 5; //the wining victory dialog
    public static final int GAME_POSITION_LOSE = 6; //the losing defeat dialog
    public static final int GAME_POSITION_END = 7; //the end of the game
	public static int gamePosition = GAME_POSITION_START; //the current position of the game
    /**
     * Index into GamePlay.Levels; indexes below GamePlay.Tutorials.length are tutorials, and the
     * shown number is gameLevel - Tutorials.length + 1, so with 3 tutorials index 3 is shown as
     * Level 1.
     */
    public static int gameLevel = 0;
    /**
     * Holds the action of the most recent touch that reached the gamePosition switch in
     * onTouchEvent.
     */
    public static int gameTouchType = 0;
    //save information
    public static boolean gameDeleteSaved = false;
	/**
	 * Running score carried from level to level, and loaded and saved together with gameLevel.
	 */
	private static int gamePoints = 0;
	//context and alert dialogs
	public static BlockBreakerAds gameActivity = null;
	/**
	 * The one dialog the game tracks; while this reference is non-null, onTouchEvent and onKeyDown
	 * skip game handling, and handleMessage nulls it on the first pass after the dialog stops
	 * showing.
	 */
	public static AlertDialog alertDialog = null;
	
	// Game Graphics/Logo Screen
    private Bitmap pelnobexLogo;
    /**
     * Shared fade level: fadeIn raises it to 2 and fadeOut lowers it to 0, drawing clamps it to
     * 0..1 as alpha, and every handler pass also passes it to GameSound.SetVolume.
     */
    private float gameFade = 0.0f;
    
    // Game Status
	private boolean gameGravity = false;
	/**
	 * Time left in the level, in units of 30 handler passes counted by gameTimer.
	 */
	private int gameTime = 0;
	/**
	 * Counts handler passes during play; when it reaches 30 it resets and gameTime drops by one.
	 */
	private int gameTimer = 0;
	/**
	 * Passes spent on the loss screen; it drives the text fade and the reload after 90.
	 */
	private int gameLose = 0;
	/**
	 * Text for the loss screen; CheckGameStatus returns null while play can go on.
	 */
	private String gameLoseReason = "";

	//victory dialog
	private int gamePointsDelay = 0; //controls the points rise speed
	/**
	 * Time and action counts still to be turned into points by the WIN step; PopupLevelScore sets
	 * them and the count-up lowers them.
	 */
	private int gameVictoryActions;
	private TextView gameVictoryActionsText;
	private int gameVictoryTime;
	private TextView gameVictoryTimeText;
	private TextView gameVictoryTotalText;

    // Game Sound
    public GameSound gameSound = null;
	public GameMenu gameMenu = null;//TODO - private
	public GameBlocks gameBlocks = null; //TODO - private
	public GameTutorials gameTutorials = null; //TODO - private
	
	// Sensors and Drawing Functions
	private SensorManager sensorManager;
	/**
	 * Holder of the game view, fetched once in onCreate with this activity added as its callback.
	 */
	private SurfaceHolder surface; 
	private SurfaceView game;
	/**
	 * Non-null only between beginDraw and endDraw within one handler pass; the draw helpers and
	 * gameTutorials.Draw paint into it.
	 */
	public Canvas canvas; //TODO - private
	
	
	// Handler for Game Operations
	private Handler handler = new Handler()
    {
		
		/***********************************************************************
		 * Private Drawing Functions
		 **********************************************************************/
		private boolean beginDraw()
		{
	        // lockCanvas gives null when the surface cannot be drawn on, so the result decides
	        // whether the pass draws at all.
	        canvas = surface.lockCanvas();
			// The title step skips the clear and hands the canvas to gameMenu.Draw as locked.
			if(canvas != null && gamePosition != GAME_POSITION_TITLE) //Only drawing with a Canvas Surface
			{
			// 	Clear the background
				canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
			}
			return canvas != null;
		}

		/* Ends drawing and releases the drawing canvas */
	    private void endDraw()
	    {
	        if (canvas != null)
	        {
	        	// Posting shows the frame; nulling canvas makes a second endDraw in the same pass,
	        	// as in the loading step, do nothing.
	        	surface.unlockCanvasAndPost(canvas);
	        	canvas = null;
	        }
	    }
	    
	    /* Draw an image with an alpha value */
	    private void doDraw(Bitmap image, float alpha)
	    {
	    	// Alpha is clamped because gameFade runs from 0 to 2; any value above 1 holds the
	    	// image fully opaque.
	    	if(alpha < 0)														// Check Alpha Value
	        {
	            alpha = 0;
	        }
	        if(alpha > 1)
	        {
	            alpha = 1;
	        }
		    
		    // The center location of the image
	        Rect rect = new Rect();
	        // Centres the image: a 200-wide image on a 320-wide screen gets left 60 and right 260.
	        rect.left = (ScreenWidth - image.getWidth()) / 2; //horizontal center
	        rect.top = (ScreenHeight - image.getHeight()) / 2; //vertical center
	        rect.right = rect.left + image.getWidth();
	        rect.bottom = rect.top + image.getHeight();
	        
	        // Draw a gradient background
	        int[] grad = {Color.rgb(26, 26, 26), Color.rgb(90, 100, 120)};
	        // The gradient uses the same alpha as the image, so background and logo fade together.
	        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, grad);
	        bg.setBounds(0, 0, ScreenWidth, ScreenHeight);
	        bg.setAlpha((int)(alpha * 255));
	        bg.draw(canvas);
	        
	        // The actual image with alpha value
	        Paint paint = new Paint();
	        paint.setAlpha((int)(alpha * 255));
	        canvas.drawBitmap(image, null, rect, paint);
	    }
	    
	    /* Draw a centered text */
	    private void doDraw(String text, float alpha, float x, float y)
	    {
	    	if(alpha < 0)														
	        {
	            alpha = 0;
	        }
	        if(alpha > 1)													
	        {
	            alpha = 1;
	        }
	    	
	        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	        paint.setTextAlign(Paint.Align.CENTER);
	        paint.setColor(Color.WHITE);
	        paint.setAlpha((int)(alpha * 255));
	        paint.setTextSize(16);
	    	// x and y are fractions of the screen: 0.5 and 0.75 on a 320x480 surface put the
	    	// centred text at (160, 360), y being the baseline.
	    	canvas.drawText(text, ScreenWidth * x, ScreenHeight * y, paint);
	    }

	    /* Fade an image in gradually */
	    private boolean fadeIn(Bitmap image)
	    {
		    // From 0, alpha reaches 1 after about 100 passes and the image then stays fully
		    // visible until gameFade passes 2, about 200 passes in all.
		    gameFade += 0.01f;
	        doDraw(image, gameFade);

	        boolean isFaded = false;
	        if(gameFade > 2)
	        {
	            isFaded = true;
	            gameFade = 2;
	        }
	        return isFaded;
	    }
	    
	    /* Fade an image out gradually */
	    private boolean fadeOut(Bitmap image)
	    {
		    // From 2, alpha stays clamped at 1 for about 50 passes and then fades to 0 over about
		    // 50 more; gameFade ends at 0.
		    gameFade -= 0.02f;
	        doDraw(image, gameFade);

	        boolean isFaded = false;
	        if(gameFade < 0)
	        {
	            isFaded = true;
	            gameFade = 0;
	        }
	        return isFaded;
	    }
	    
	    /***********************************************************************
		 * Game Dialog Boxes
		 **********************************************************************/
		private void PopupLevelScore()
		{
			// Only one dialog is tracked, so an open one is closed before the reference is
			// replaced.
			if(alertDialog != null && alertDialog.isShowing())
			{
				alertDialog.dismiss();
			}
			
			
			
			//Create a table layout
			TableLayout layout = new TableLayout(gameActivity);
			// Tapping the layout closes the dialog; the WIN step then sees it closed, adds the
			// points not yet counted and moves on.
			layout.setOnClickListener(new View.OnClickListener()                                                           
			{           
				@Override           
				public void onClick(View view)                                                         
				{               
					alertDialog.dismiss();           
				}
			});
			layout.setGravity(Gravity.CENTER);
			layout.setPadding(10, 10, 10, 10);
			layout.setMinimumWidth(320);
			layout.setMinimumHeight(320);
			
			TextView title = new TextView(gameActivity);
			title.setText("Level " + (gameLevel - GamePlay.Tutorials.length + 1) + " Completed!", TextView.BufferType.SPANNABLE);
			title.setTextColor(Color.WHITE);
			title.setPadding(0, 0, 0, 10);
			title.setTextSize(22);
			title.setTextScaleX(1.25f);
			layout.addView(title);

			TextView timeTitle = new TextView(gameActivity);
			timeTitle.setText("Time Left:", TextView.BufferType.SPANNABLE);
			timeTitle.setPadding(0, 20, 0, 5);
			timeTitle.setTextSize(18);
			layout.addView(timeTitle);


			// Copy of the time left that the WIN step counts down to 0, while gameTime keeps the
			// starting value for the label.
			gameVictoryTime = gameTime;
			gameVictoryTimeText = new TextView(gameActivity);
			gameVictoryTimeText.setText("" + gameTime, TextView.BufferType.SPANNABLE);
			gameVictoryTimeText.setTextColor(Color.WHITE);
			gameVictoryTimeText.setPadding(0, 0, 0, 5);
			gameVictoryTimeText.setTextSize(22);
			gameVictoryTimeText.setTextScaleX(1.25f);
			layout.addView(gameVictoryTimeText);
			

			TextView actionsTitle = new TextView(gameActivity);
			actionsTitle.setText("Actions Left:", TextView.BufferType.SPANNABLE);
			actionsTitle.setPadding(0, 20, 0, 5);
			actionsTitle.setTextSize(18);
			layout.addView(actionsTitle);

			// A negative action count is treated as 0 so it cannot take points away.
			gameVictoryActions = gameBlocks.ActionsLeft();
			if(gameVictoryActions < 0)
			{
				gameVictoryActions = 0;
			}
			gameVictoryActionsText = new TextView(gameActivity);
			gameVictoryActionsText.setText("" + gameVictoryActions, TextView.BufferType.SPANNABLE);
			gameVictoryActionsText.setTextColor(Color.WHITE);
			gameVictoryActionsText.setPadding(0, 0, 0, 5);
			gameVictoryActionsText.setTextSize(22);
			gameVictoryActionsText.setTextScaleX(1.25f);
			layout.addView(gameVictoryActionsText);

			
			TextView totalTitle = new TextView(gameActivity);
			totalTitle.setText("Total Points:");
			totalTitle.setPadding(0, 20, 0, 5);
			totalTitle.setTextSize(18);
			layout.addView(totalTitle);

			gameVictoryTotalText = new TextView(gameActivity);
			gameVictoryTotalText.setText("" + gamePoints);
			gameVictoryTotalText.setTextColor(Color.WHITE);
			gameVictoryTotalText.setPadding(0, 0, 0, 5);
			gameVictoryTotalText.setTextSize(22);
			gameVictoryTotalText.setTextScaleX(1.25f);
			layout.addView(gameVictoryTotalText);
			
			// The layout is set as the custom title and no buttons are added, so the dialog closes
			// by tapping the layout or by cancelling.
			alertDialog = new AlertDialog.Builder(gameActivity).setCustomTitle(layout).show();
		}
		
		private void PopupLevelInformation()
		{
			if(alertDialog != null && alertDialog.isShowing())
			{
				alertDialog.dismiss();
			}
			
			TableLayout layout = new TableLayout(gameActivity);
			layout.setOnClickListener(new View.OnClickListener()                                                           
			{           
				@Override           
				public void onClick(View view)                                                         
				{               
					alertDialog.dismiss();           
				}
			});
			layout.setGravity(Gravity.CENTER);
			layout.setPadding(10, 10, 10, 10);
			layout.setMinimumWidth(320);
			layout.setMinimumHeight(320);
			
			
			TextView title = new TextView(gameActivity);
			title.setText("Level " + (gameLevel - GamePlay.Tutorials.length + 1));
			title.setTextColor(Color.WHITE);
			title.setPadding(0, 0, 0, 10);
			title.setTextSize(22);
			title.setTextScaleX(1.25f);
			layout.addView(title);
			
			TextView blocksTitle = new TextView(gameActivity);
			blocksTitle.setText("Break These Blocks:");
			blocksTitle.setPadding(0, 20, 0, 5);
			blocksTitle.setTextSize(18);
			layout.addView(blocksTitle);
			
			TableRow tableRow = new TableRow(gameActivity);
			tableRow.setMinimumWidth(320);
			tableRow.setMinimumHeight(32);
			// Shows one icon per block type that breaks, has a null explodes and appears at least
			// once in the current level; the inner break stops at the first match so no type
			// repeats.
			for(int i = 0; i < GamePlay.Blocks.length; i++)
			{
				if(GamePlay.Blocks[i].breaks && GamePlay.Blocks[i].explodes == null)
				{
					for(int j = 0; j < GamePlay.LevelLength(); j++)
					{
						if(GamePlay.Levels[gameLevel][j] == i)
						{
							ImageView image = new ImageView(gameActivity);
							image.setImageResource(GamePlay.Blocks[i].getDrawable());
							image.setPadding(0, 0, 10, 0);
							tableRow.addView(image);
							break;
						}
					}
				}
			}
			layout.addView(tableRow);
			
			TextView actionsTitle = new TextView(gameActivity);
			actionsTitle.setText("Actions Available:");
			actionsTitle.setPadding(0, 20, 0, 5);
			actionsTitle.setTextSize(18);
			layout.addView(actionsTitle);
			
			TextView actionsText = new TextView(gameActivity);
			// The loading step calls gameBlocks.Load before this popup, so gameMoves already holds
			// the new level's action count.
			actionsText.setText("" + gameBlocks.gameMoves);
			actionsText.setTextColor(Color.WHITE);
			actionsText.setPadding(0, 0, 0, 5);
			actionsText.setTextSize(22);
			actionsText.setTextScaleX(1.25f);
			layout.addView(actionsText);
			
			TextView timeTitle = new TextView(gameActivity);
			timeTitle.setText("Time Available:");
			timeTitle.setPadding(0, 20, 0, 5);
			timeTitle.setTextSize(18);
			layout.addView(timeTitle);
			
			TextView timeText = new TextView(gameActivity);
			timeText.setText("" + gameTime);
			timeText.setTextColor(Color.WHITE);
			timeText.setPadding(0, 0, 0, 5);
			timeText.setTextSize(22);
			timeText.setTextScaleX(1.25f);
			layout.addView(timeText);
			
			alertDialog = new AlertDialog.Builder(gameActivity).setCustomTitle(layout).show();
		}
		
	    
	    /***********************************************************************
	     * General Game Functions
	     **********************************************************************/

		/* Returns true if this level is a tutorial */
		private boolean LevelIsTutorial()
		{
			// Tutorials take up the first GamePlay.Tutorials.length entries of the level list.
			return gameLevel < GamePlay.Tutorials.length;
		}
		
		/* Draws the GUI for the game */
		private void DrawGUI()
		{
			// A tutorial shows its text in place of the counters.
			if(LevelIsTutorial())
			{
				gameTutorials.Draw(canvas, GamePlay.Tutorials[gameLevel]);
			}
			else
		    {
	    		doDraw("Actions: " + gameBlocks.gameMovesUsed + " / " + gameBlocks.gameMoves, 1f, 0.17f, 0.05f);
		    	doDraw("Level: " + (gameLevel - GamePlay.Tutorials.length + 1), 1f, 0.5f, 0.05f);
		    	doDraw("Time: " + gameTime, 1f, 0.87f, 0.05f);
		    }
		}

		/* Goes to the next level or the game is over */
		private void NextLevel()
		{
			// Reaching GamePlay.Levels.length means there is no next level, so the end screen
			// starts; progress is saved in both cases.
			gameLevel++;
			if(gameLevel == GamePlay.Levels.length)
			{
				gamePosition = GAME_POSITION_END;
				gameTutorials.FadeIn();
			}
			else
			{
				gamePosition = GAME_POSITION_LOADING;
			}
			SaveGame();
		}
		
	    /***********************************************************************
		 * Game Thread Handler Definition
		 **********************************************************************/
		
		/* Runs as a handler event thread */
        @Override
        public void handleMessage(Message message)
        {
        	//Release a dialog that is no longer showing
        	if(alertDialog != null && !alertDialog.isShowing())
    		{
    			// Clearing the reference here is what lets touch and key input through again after
    			// any dialog closes.
    			alertDialog = null;
    		}
        	
        	// Without a canvas no step runs; the message is queued again so the loop keeps trying
        	// until the surface can be locked.
        	if(!beginDraw())
        	{
        		sendEmptyMessage(0);
	            return;
        	}

        	// Set the volume for all new sounds
        	gameSound.SetVolume(gameFade);

        	// Perform the action according to the game position

    	    switch(gamePosition)
    		{ 
    		// Resource Initialization are executed in onCreate
    		case GAME_POSITION_START: //loading the logo and its sound
    			
    			// The logo and its sound are set up only on the first START pass. After that
    			// pelnobexLogo is non-null.
    			if(pelnobexLogo == null)
    			{
    				pelnobexLogo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_pelnobex);
    				gameSound.Play(R.raw.game_logo, gameFade, true, false);
    			}
    			// The fade-in finishes with gameFade at 2, which the LOGO step then fades down.
    			if(fadeIn(pelnobexLogo))
				{
					gamePosition++;
				}
    			
    			break;
    			
    		// Fade the logo out and show the title screen
    		case GAME_POSITION_LOGO:
    			
	            // Decodes the logo again if the bitmap is missing when this step runs.
	            if(pelnobexLogo == null)
	            {
	    			pelnobexLogo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_pelnobex);
	            }
	            // The logo is recycled once fully faded; the TITLE step then drops the reference.
	            if(fadeOut(pelnobexLogo))
				{
	            	pelnobexLogo.recycle();
					gamePosition++;
				}
	            
    			break;
            
    		// Draw the Block Breaker title and menu options
    		case GAME_POSITION_TITLE:

	            if(pelnobexLogo != null)
	            {
	        	    pelnobexLogo.recycle();
	        	    pelnobexLogo = null;
	            }
	            
			    // The title step sets gameFade to 1 on every pass, whatever value the fades left.
			    gameFade = 1.0f;
	            gameSound.Play(R.raw.game_title, gameFade, true, false);
	            gameMenu.Draw();
    			
	            break;
            
            // Loads the Blocks and initializes game variables
    		case GAME_POSITION_LOADING:
	            
    			// A gameLevel past the last level goes straight to the end screen with nothing
    			// loaded.
    			if(gameLevel == GamePlay.Levels.length)
    			{
    				gamePosition = GAME_POSITION_END;
    				gameTutorials.FadeIn();
    			}
    			else
    			{
    				// The flag is used up here: it is cleared and the saved progress deleted once,
    				// before the level loads.
    				if(gameDeleteSaved)
    				{
    					gameDeleteSaved = false;
    					DeleteGame();
    				}
    				
				    // Posting now puts the loading text on screen before gameBlocks.Load runs; the
				    // endDraw at the end of this pass then finds canvas null and does nothing.
				    doDraw("Loading...", 1.0f, 0.5f, 0.75f);
	            	endDraw(); //force a print of the loading screen
    				
    				gameBlocks.Load();
		
    				gameGravity = false;
    				// All per-level state resets here; losing and the restart menu come back to
    				// this step without touching gameLevel, so they replay the same level.
    				gameTime = GamePlay.LevelTime();
    				gameTimer = 0;
    				gameLose = 0;
    				gameLoseReason = "";
    		        gameFade = 0.2f;
    
    				if(gameLevel < GamePlay.Tutorials.length)
    				{
    					gameSound.Play(R.raw.game_tutorial, gameFade, true, true);
    					gameTutorials.FadeIn();
    				}
    				else
    				{
    					final int shownLevel = gameLevel - GamePlay.Tutorials.length + 1;
    					// Music goes in bands of ten shown levels: 1 to 9 play game_music0, 10 to
    					// 19 game_music1, 20 to 29 game_music2 with gameFade 0.3 instead of 0.2,
    					// 30 to 39 game_music3; from 40 on no track is started here.
    					if(shownLevel >= 0 && shownLevel < 10)
	    				{
		    				gameSound.Play(R.raw.game_music0, gameFade, true, true);
	    				}
    					else if(shownLevel >= 10 && shownLevel < 20)
       					{
   		    				gameSound.Play(R.raw.game_music1, gameFade, true, true);
       					}
    					else if(shownLevel >= 20 && shownLevel < 30)
        				{
    						gameFade = 0.3f;
    		    			gameSound.Play(R.raw.game_music2, gameFade, true, true);
        				}
    					else if(shownLevel >= 30 && shownLevel < 40)
        				{
    		    			gameSound.Play(R.raw.game_music3, gameFade, true, true);
        				}
    					// While this popup is open the GAME step only draws, so the clock starts
    					// once it is closed.
    					PopupLevelInformation();
    				}
    				// LOADING plus one is GAME.
    				gamePosition++;
    			}
    			
	            break;
            
            // Draw the game screen, update the game leve, and check for finishes
    		case GAME_POSITION_GAME:
    		    
    			// While any dialog is open the level is drawn with Draw(false), and neither the
    			// clock nor the status checks run.
    			if(alertDialog != null && alertDialog.isShowing())
    			{
    				gameBlocks.Draw(false);
    			}
    			else
    			{
    				gameTimer++;
					// Thirty passes make one unit of gameTime, so a level given 60 units lasts
					// 1800 passes.
					if(gameTimer == 30)
					{
						gameTimer = 0;
						gameTime--;
						if(gameTime == 0)
						{
							gameLoseReason = "You took too long!";
							gamePosition = GAME_POSITION_LOSE;
						}
					}
    				
    				// A loss reason is read only when Draw() returns true and the clock has not
    				// already ended play. A null reason means play continues.
    				if(gameBlocks.Draw() && gamePosition == GAME_POSITION_GAME)
        			{
            		    gameLoseReason = gameBlocks.CheckGameStatus();
            		    if(gameLoseReason != null)
            		    {
            		    	gamePosition = GAME_POSITION_LOSE;
            		    }
        			}
        			// A tutorial moves straight to the next level; a normal level opens the score
        			// popup and moves to WIN for the count-up.
        			if(gameBlocks.LevelFinished()) //level is beaten
        			{
        				if(LevelIsTutorial())
        				{
        					NextLevel();
        				}
        				else
        				{
        					PopupLevelScore();
        					gamePosition = GAME_POSITION_WIN;
        				}
        			}
    			}
    			DrawGUI();

	            break;
            
            // Draw the victory screen and count up the score popup
    		case GAME_POSITION_WIN:
    		    
    			gameBlocks.Draw(false);
    			DrawGUI();

    			// After its first use gamePointsDelay runs 1, 2, 1, 2, so the count-up moves on
    			// every second pass.
    			if(gamePointsDelay > 1)
    			{
    				gamePointsDelay = 0;
    				// Time is converted first at 10 points a unit, then actions at 100 each; with
    				// 3 units and 2 actions left the tally adds 30 and then 200.
    				if(gameVictoryTime > 0)
    				{
	    				gamePoints += 10;
	    				gameVictoryTime--;
	    				// The label shows the starting time and the points so far: with gameTime 5
	    				// and gameVictoryTime now 3 it reads 5 (20 Points).
	    				gameVictoryTimeText.setText(gameTime + " (" + ((gameTime - gameVictoryTime) * 10) + " Points)");
    				}
    				if(gameVictoryTime == 0 && gameVictoryActions > 0)
    				{
	    				gamePoints += 100;
	    				gameVictoryActions--;
	    				gameVictoryActionsText.setText(gameBlocks.ActionsLeft() + " (" + ((gameBlocks.ActionsLeft() - gameVictoryActions) * 100) + " Points)");
    			    }
    				gameVictoryTotalText.setText("" + gamePoints);
    			}
    			gamePointsDelay++;
    			
    			// The popup was closed: add the remaining points and continue
    			if(alertDialog == null || !alertDialog.isShowing())
    			{
    				// Whatever has not yet been counted is added at once, so closing the popup
    				// early gives the same total as waiting.
    				gamePoints += (gameVictoryTime * 10) + (gameVictoryActions * 100);
    				NextLevel();
    			}
    			
	            break;
            
            // Draw the losing screen
    		case GAME_POSITION_LOSE:
    		    
    			// Runs once, on the first pass of the loss screen.
    			if(gameLose == 0)
    			{
    				gameTutorials.FadeOut();
    			}

    			gameBlocks.Draw(false);
    			DrawGUI();
    			
    			// The text fades in over 30 passes; after 91 passes the level reloads, and since
    			// gameLevel is unchanged it is the same level.
    			float alpha = (float)gameLose / 30;
    			if(alpha > 1)
    			{
    				alpha = 1;
    			}
	        	doDraw("You Lose", alpha, 0.5f, 0.5f);
	        	doDraw(gameLoseReason, alpha, 0.5f, 0.6f);

	    	    gameLose++;
    		    if(gameLose > 90)
    		    {
    				gamePosition = GAME_POSITION_LOADING;
    		    }

    			break;
    			
    		case GAME_POSITION_END:
        	    // The end screen redraws every pass at full level until a touch opens the choice
        	    // dialog.
        	    gameFade = 1.0f;
	    		gameSound.Play(R.raw.game_over, gameFade, true, true);
	            gameTutorials.Draw(canvas, "Thank you for playing Block Breaker!\n\n" +
                    "Thanks to your support, Northwind Arcade\n" +
                    "will continue to deliver high quality\n" +
                    "games for the G1. It is our ultimate goal,\n" +
                    "here at Northwind, to create an MMORPG,\n" +
                    "but we need your help along the way!\n\n" +
                    "Please consider some of our other\n" +
                    "games in the Market. We look forward\n" +
                    "to reading your comments!\n\n" +
                    "Sincerely,\n" +
                    "Jordan Blake\n" +
                    "Northwind Arcade");
	            
	            doDraw("Your Score: " + gamePoints, 1.0f, 0.5f, 0.8f);
	            doDraw("Touch the Screen to Continue...", 1.0f, 0.5f, 0.9f);
        		break;
    		}
    	    endDraw();
        	sendEmptyMessage(0);
        }
    };

	/**
	 * Needs savedGame, which onCreate sets; missing keys give level 0 and 0 points.
	 */
	public static void LoadGame()
	{
    	gameLevel = savedGame.getInt("gameLevel", 0);
		gamePoints = savedGame.getInt("gamePoints", 0);
	}

	/* Saves the progress unless a further level is already saved */
	public static void SaveGame()
	{
		// With level 5 saved, finishing level 3 writes nothing, so neither the level nor the
		// points go back; an equal level is overwritten.
		if(savedGame.getInt("gameLevel", 0) <= gameLevel)
		{
			SharedPreferences.Editor saved = savedGame.edit();
			saved.putInt("gameLevel", gameLevel);
			saved.putInt("gamePoints", gamePoints);
			// commit writes to storage synchronously on the calling thread.
			saved.commit();
		}
	}
	
	/**
	 * Removes both keys, so a following LoadGame returns the defaults.
	 */
	public static void DeleteGame()
	{
		SharedPreferences.Editor saved = savedGame.edit();
		saved.remove("gameLevel");
		saved.remove("gamePoints");
		saved.commit();
	}


    /***************************************************************************
     * Android Operating System Hookups
     **************************************************************************/
    
    // Save game information
    public static SharedPreferences savedGame = null;

	/* Called when the game screen is first created */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Setup the application window exclusively
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// portrait mode
    	Window window = getWindow();
		// requestFeature has to run before setContentView; Android throws if content has already
		// been added.
		window.requestFeature(Window.FEATURE_NO_TITLE);// no title bars
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// full screen
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 100% screen on
		setVolumeControlStream(AudioManager.STREAM_MUSIC);// music mode
		// Static reference used as the Context for dialogs and views built in the handler, and as
		// the sensor and surface callback.
		gameActivity = this; // Game Activity
		
		// Initialize the classes
		if(gameSound == null)
		{
			gameSound = new GameSound(gameActivity);
		}
		if(gameMenu == null)
		{
			gameMenu = new GameMenu();
		}
		if(gameBlocks == null)
		{
			gameBlocks = new GameBlocks(gameActivity);
		}
		if(gameTutorials == null)
		{
			gameTutorials = new GameTutorials(gameActivity);
		}

		// Setup the sensor module
		if(!isDebugging)
		{
    		// In debug mode no sensor manager is fetched, so onResume and onPause skip the
    		// listener and tilt has no effect.
    		sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		}
		
		// Setup a shared preference key
		savedGame = getSharedPreferences("save01.sav", Activity.MODE_PRIVATE);

		// Set the content view to the game layout
        setContentView(R.layout.main); //only a game screen
        if(game == null)
        {
            game = findViewById(R.id.game);
        }
        game.setFocusableInTouchMode(true);
        game.requestFocus();

        // Get the surface holder of the view and add a ourselves as a callback
        if(surface == null)
        {
            surface = game.getHolder();
            // Registering the callback is what leads to surfaceCreated, which starts the handler
            // loop.
            surface.addCallback(gameActivity);
        }
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();

        if(sensorManager != null)
        {
        	// Unregistering here and registering in onResume keep the accelerometer listener
        	// active only while the activity is in front.
        	sensorManager.unregisterListener(gameActivity);
        }
        gameSound.PauseAll();
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();

    	if(sensorManager != null)
        {
    	    sensorManager.registerListener(gameActivity, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_FASTEST);
        }
    	gameSound.PlayAll();
    }
    
    @Override
    public void onAccuracyChanged(int sensor, int accuracy)
    {
        // Not used
    }
    
    /* Changes in the device's tilt (gravity) */
    @Override
    public void onSensorChanged(int sensor, float[] values)
    {
		// While a D-pad direction is in force, tilt readings are ignored; D-pad centre clears
		// gameGravity and hands control back to the sensor.
		if(!gameGravity)
		{
			if(sensor == SensorManager.SENSOR_ACCELEROMETER)
			{
				// A z reading of size 5 or more zeroes gravity; a device lying flat reads about
				// 9.8 on z and so stops all pull.
				if(values[SensorManager.DATA_Z] <= -5 || values[SensorManager.DATA_Z] >= 5)
				{
					GamePhysics.gravityX = 0;
					GamePhysics.gravityY = 0;
				}
				else
				{
					// Inside ±4 on x, the sign of y picks up or down, with gravityY opposite to
					// the y reading. A y of exactly 0 leaves gravity unchanged.
					final float sensitivity = 4.0f;
					
					if(values[SensorManager.DATA_X] >= -sensitivity && values[SensorManager.DATA_X] <= sensitivity)
					{
						if(values[SensorManager.DATA_Y] > 0)
						{
							GamePhysics.gravityX = 0;
							GamePhysics.gravityY = -5;
						}
						else if(values[SensorManager.DATA_Y] < 0)
						{
							GamePhysics.gravityX = 0;
							GamePhysics.gravityY = 5;
						}
					}
					else if(values[SensorManager.DATA_X] < -sensitivity)
					{
						GamePhysics.gravityX = -5;
						GamePhysics.gravityY = 0;
					}
					else if(values[SensorManager.DATA_X] > sensitivity)
					{
						GamePhysics.gravityX = 5;
						GamePhysics.gravityY = 0;
					}
				}
			}
		}
    }
    
    /* Detects and performs a touch event */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent)
    {
    	// While the reference is set, touches only reach the default handler.
    	if(alertDialog != null) //ignore touches while a dialog is open
    	{
    		return super.onTouchEvent(motionEvent);
    	}
    	
    	gameTouchType = motionEvent.getAction();
		switch(gamePosition)
		{
		case GAME_POSITION_TITLE:
				// The menu reacts only to ACTION_DOWN, and returning true consumes every touch on
				// the title screen.
				if(gameTouchType == MotionEvent.ACTION_DOWN)
				{
					// The Menu object listens for touches for the menu selection screen
					gameMenu.onTouch((int)motionEvent.getX(), (int)motionEvent.getY());
				}

				return true;
				
		case GAME_POSITION_GAME:
				// Send the touch event to the game objects
				if(gameBlocks.onTouch(motionEvent.getX(), motionEvent.getY()))
				{
    				// When the touch starts the level finishing, the tutorial text begins fading
    				// out.
    				if(gameBlocks.LevelFinishing())
    				{
    					gameTutorials.FadeOut();
    				}
    				
					// Checked right after the touch so a losing move ends play without waiting for
					// the next pass.
					gameLoseReason = gameBlocks.CheckGameStatus();
					if(gameLoseReason != null)
					{
						gamePosition = GAME_POSITION_LOSE;
					}
				}
    			break;
    			
		case GAME_POSITION_END:
			if(gameTouchType == MotionEvent.ACTION_DOWN)
	    	{
				if(alertDialog != null && alertDialog.isShowing())
				{
					alertDialog.dismiss();
				}
				// Both buttons return to the title; the second also starts an ACTION_VIEW intent
				// for a search.
				alertDialog = new AlertDialog.Builder(gameActivity).setCancelable(true).setIcon(R.drawable.icon)
		    	.setTitle("Block Breaker").setMessage("What's the Plan?")
		    	.setPositiveButton("Title Screen", new DialogInterface.OnClickListener()
		        {
		        	@Override
		        	public void onClick(DialogInterface dialog, int whichButton)
		        	{
		        		gamePosition = GAME_POSITION_TITLE;
		        	}
		        })
		        .setNegativeButton("See More Games", new DialogInterface.OnClickListener()
		        {
		        	@Override
		        	public void onClick(DialogInterface dialog, int whichButton)
		        	{
		        		gamePosition = GAME_POSITION_TITLE;
		                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"Northwind.Arcade\"")));
		        	}
		        }).show();
	    	}
	    	break;
		}
    	return super.onTouchEvent(motionEvent);
    }

    /* Detects and performs if a button is pressed */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
    	if(alertDialog != null) //ignore keys while a dialog is open
    	{
    		return super.onKeyDown(keyCode, keyEvent);
    	}
    	
		// Keys act only during play; in every other step they go to the default handling.
		if(gamePosition == GAME_POSITION_GAME)
    	{
	    	//TODO: Validate Keys (D-pad, etc) Possibly do suspend popup here (isPaused) for push in and out
	    	switch (keyCode)
			{
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// A D-pad direction sets gravity directly and sets gameGravity so tilt readings
				// stop replacing it.
				GamePhysics.gravityX = -5;
				GamePhysics.gravityY = 0;
				gameGravity = true;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				GamePhysics.gravityX = 5;
				GamePhysics.gravityY = 0;
				gameGravity = true;
	            break;
			case KeyEvent.KEYCODE_DPAD_UP:
				GamePhysics.gravityX = 0;
				GamePhysics.gravityY = -5;
				gameGravity = true;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				GamePhysics.gravityX = 0;
				GamePhysics.gravityY = 5;
				gameGravity = true;
	            break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
				gameGravity = false;
				break;
			case KeyEvent.KEYCODE_BACK:
				if(alertDialog != null && alertDialog.isShowing())
				{
					alertDialog.dismiss();
				}
				alertDialog = new AlertDialog.Builder(gameActivity).setCancelable(true).setIcon(R.drawable.icon)
		    	.setTitle("Block Breaker").setMessage("Return to the Title Screen?")
		    	.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		        {
		        	@Override
		        	public void onClick(DialogInterface dialog, int whichButton)
		        	{
		        		gamePosition = GAME_POSITION_TITLE;
		        	}
		        })
		        .setNegativeButton("No", new DialogInterface.OnClickListener()
		        {
		        	@Override
		        	public void onClick(DialogInterface dialog, int whichButton)
		        	{
		        	}
		        }).show();
	            // Returning true consumes Back so the default handling does not run; the dialog
	            // decides what happens.
	            return true;
			case KeyEvent.KEYCODE_MENU:
				if(alertDialog != null && alertDialog.isShowing())
				{
					alertDialog.dismiss();
				}
				alertDialog = new AlertDialog.Builder(gameActivity).setCancelable(true).setIcon(R.drawable.icon)
		    	.setTitle("Block Breaker").setMessage("Restart the Level?")
		    	.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		        {
		        	@Override
		        	public void onClick(DialogInterface dialog, int whichButton)
		        	{
		        		// Restart reloads the current level, since gameLevel is not changed.
		        		gamePosition = GAME_POSITION_LOADING;
		        	}
		        })
		        .setNegativeButton("No", new DialogInterface.OnClickListener()
		        {
		        	@Override
		        	public void onClick(DialogInterface dialog, int whichButton)
		        	{
		        	}
		        }).show();
	            break;
			}
    	}
    	// D-pad and Menu presses also reach the default handling after the game has acted on them.
    	return super.onKeyDown(keyCode, keyEvent);
    }

    /* Detects if a key is released */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent)
    {
    	return super.onKeyUp(keyCode, keyEvent);
    }

    /* Prepares the surface for drawing.  Start message sent to the game thread */
	@Override
	public void surfaceCreated(SurfaceHolder holder)
    {
		// Starts the self-reposting loop; each handleMessage queues the next.
		handler.sendEmptyMessage(0); //start the handler thread
    	
		// Debug mode jumps past the tutorials straight to loading the first normal level.
		if(isDebugging)
		{
            gameLevel = GamePlay.Tutorials.length; //skip the tutorials  
            gamePosition = GAME_POSITION_LOADING; //loading the level for debugging
		}
    }

	/* Changes in the size of the surface available for drawing */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		ScreenWidth = width;
		ScreenHeight = height;
	}
	
	/* Removes a surface from drawing.  Stop message sent to the game thread */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Removing the queued message ends the loop, because only handleMessage queues the next
		// pass.
		handler.removeMessages(0); //stop the handler thread
	}
}
