/*
 * Shows a fading text bubble on a canvas. FadeIn and FadeOut set the direction of the shared step
 * and apply it once; each Draw call applies it again, clamps the alpha, and paints the bubble and
 * text at that alpha.
 */
package com.pelnobex.blockbreakerads;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;

public final class GameTutorials {
	
	private BlockBreakerAds gameActivity;
	private NinePatchDrawable bubbleDrawable;
	private int fadeAlpha = 0;
	/**
	 * Its sign sets the fade direction; 20 per call takes alpha from 0 to 255 in 13 calls.
	 */
	private int fadeIncrement = 20;
	
	public GameTutorials (BlockBreakerAds activity) {
		gameActivity = activity;
		bubbleDrawable = (NinePatchDrawable) gameActivity.getResources().getDrawable(R.drawable.text_bubble);
	}
	
	public void FadeIn () {
		fadeIncrement = Math.abs(fadeIncrement);
		this.fadeAlpha += fadeIncrement;
	}
	
	public void FadeOut () {
		fadeIncrement = -Math.abs(fadeIncrement);
		this.fadeAlpha += fadeIncrement;
	}
	
	public void Draw (Canvas canvas, String text) {
		//Fade
        if (this.fadeAlpha > 0 || this.fadeAlpha < 255) {
            // At 250 fading in, 270 clamps to 255; at 10 fading out, -10 clamps to 0.
            this.fadeAlpha += this.fadeIncrement;
            if (this.fadeAlpha < 0) this.fadeAlpha = 0;
            if (this.fadeAlpha > 255) this.fadeAlpha = 255;
        }
        
        bubbleDrawable.setAlpha(fadeAlpha);
		
		//Draw text
		final Paint txtPaint = new Paint();
		final Typeface txtTypeface = Typeface.create("Arial",Typeface.BOLD);
		
		txtPaint.setTypeface(txtTypeface);
		txtPaint.setColor(Color.BLACK);
		txtPaint.setAlpha(fadeAlpha);
		txtPaint.setTextSize(14f);
		
		String[] lineTexts = text.split("\n");
		
		//Resize the bubble to fit the text
		bubbleDrawable.setBounds (new Rect(10, 40, 310, 50 + (lineTexts.length*20)));
		
		//Draw bubble
		bubbleDrawable.draw(canvas);
		
		// Baselines are 20 px apart, matching the bubble height of 10 plus 20 per line; three
		// lines give a top of 40 and a bottom of 110.
		for (int i = 0; i < lineTexts.length; i++) {
			canvas.drawText(lineTexts[i], bubbleDrawable.getBounds().left + 10, bubbleDrawable.getBounds().top + 20 + (i*20), txtPaint);
		}
	}

}
