package com.pelnobex.blockbreakerads;

import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Screen.class)
public class BlockBreakerAdsTest
{
	@Test
	public void launchFadesTheLogoAndShowsTheTitle()
	{
		BlockBreakerAds game = Device.Launch();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		Device.Step(1);
		assertEquals(BlockBreakerAds.GAME_POSITION_START, BlockBreakerAds.gamePosition);
		assertEquals(R.raw.game_logo, Device.Music());
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_LOGO);
		Device.StepUntil(BlockBreakerAds.GAME_POSITION_TITLE);
		Device.Step(1);
		assertEquals(R.raw.game_title, Device.Music());
		// The New Game button is drawn on the title image.
		assertEquals(0xff1e3c8c, Device.screen.getPixel(30, 160));
	}
}
