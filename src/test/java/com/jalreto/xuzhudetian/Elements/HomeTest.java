/*
 * Follows the splash activity's hand-off to the game activity, then checks the home screen. It
 * checks the music, that Play is drawn over the background, the share, social and more-games
 * intents, and the quit prompt with its banner. banner() looks for the ad layout among the game
 * view's siblings and fails if there is none. next() pops the next intent the current game
 * activity started, so each button tap is followed by exactly one next() call. The last test shuts
 * the game down with its music gone and checks that the loop's tick counter stops.
 */
package com.jalreto.xuzhudetian.Elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;
import com.jalreto.xuzhudetian.Elements.layouts.LayoutMain;
import com.jalreto.xuzhudetian.engine.StageManager;
import com.jalreto.xuzhudetian.engine.thirdparty.galleraAdsLayout;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 1 and 2: the splash hands on to the game, which opens on the home screen with its music;
 * the home buttons and the quit prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	static View banner() {
		ViewGroup root = (ViewGroup) Game.view().getParent();
		for (int i = 0; i < root.getChildCount(); i++)
			if (root.getChildAt(i) instanceof galleraAdsLayout)
				return root.getChildAt(i);
		// Throwing here makes a missing banner fail at the lookup rather than at a later null
		// dereference.
		throw new AssertionError("no banner");
	}

	static Intent next() {
		return shadowOf(Game.activity).getNextStartedActivity();
	}

	@Test
	public void splashOpensHomeWhoseButtonsAndQuitPromptWork() {
		Game.hostMedia();
		Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		// Advancing 2400 ms lets the splash's delayed start of the game activity run.
		Game.idle(2400);
		Intent start = shadowOf(splash).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), start.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Robolectric records the started intent but does not launch it, so the game activity is
		// built from it by hand. Game.activity must point at it, because next() and the other
		// helpers use it.
		Game.activity = Robolectric.buildActivity(GameActivity.class, start).setup().get();
		Game.idle(0);
		Game.frames(20);

		// Stage 2 is the one held by a StageHome.
		assertEquals(2, StageManager.getStage());
		assertTrue(App.musicMain.isPlaying());
		LayoutMain home = Game.<StageHome>stage(2).layout;
		Bitmap buffer = xuzhudetian.getBuffer();
		Bitmap bg = xuzhudetian.getBitmap(K.GFX_MENU_BACKGROUND);
		// Samples 8 px inside Play's left edge at half its height. The background pixel is found
		// by scaling buffer coordinates to the background bitmap's size: for example, x 40 on a
		// 320 wide buffer maps to x 80 on a 640 wide image. The two pixels differ only where the
		// button was drawn.
		int x = (int) home.BtnPlay.getX() + 8, y = (int) (home.BtnPlay.getY() + home.BtnPlay.getH() / 2);
		assertNotEquals(bg.getPixel(x * bg.getWidth() / buffer.getWidth(), y * bg.getHeight() / buffer.getHeight()),
				buffer.getPixel(x, y));

		Game.tap(home.BtnShare);
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(AssetsManager.res_share_txt, send.getStringExtra(Intent.EXTRA_TEXT));
		Game.tap(home.BtnFacebook);
		Intent fb = next();
		assertEquals(Intent.ACTION_VIEW, fb.getAction());
		assertEquals("http://social.example/gamestudio", fb.getDataString());
		Game.tap(home.BtnMoreGames);
		assertEquals(MMUSIAMoreGamesActivity.class.getName(), next().getComponent().getClassName());

		// Back on home raises the quit prompt instead of leaving; 16 frames pass before the banner
		// is expected to show.
		Game.back();
		StageHome stage = Game.stage(2);
		assertTrue(stage.quitting);
		Game.frames(16);
		assertEquals(View.VISIBLE, banner().getVisibility());
		Game.tap(stage.layoutQuit.BtnOtherGames);
		assertEquals(MMUSIAMoreGamesActivity.class.getName(), next().getComponent().getClassName());
		Game.tap(stage.layoutQuit.BtnQuit);
		// Quit finishes the activity directly.
		assertTrue(Game.activity.isFinishing());
	}

	@Test
	public void noMusicWhenOffAndNoClosesTheQuitPrompt() {
		// Music off is committed before start, so it is read at launch.
		Game.prefs().edit().putBoolean("music", false).commit();
		Game.start();
		assertFalse(App.musicMain.isPlaying());

		StageHome stage = Game.stage(2);
		Game.back();
		Game.frames(16);
		assertEquals(View.VISIBLE, banner().getVisibility());
		// Don't quit clears quitting at once, but the banner hides only after the next 16 frames.
		Game.tap(stage.layoutQuit.BtnDontQuit);
		assertFalse(stage.quitting);
		Game.frames(16);
		assertEquals(View.GONE, banner().getVisibility());
		Game.frames(16);
		Game.tap(stage.layout.BtnPlay);
		// The game keeps running: Play still leads on to stage 1 and the activity stays open.
		Game.until(1, 20);
		assertFalse(Game.activity.isFinishing());
	}

	@Test
	public void closingTheGameWithoutItsMusicStopsTheGameLoop() throws Exception {
		Game.start();
		SurfaceView view = (SurfaceView) Game.view();
		// The fake holder's callbacks are run by hand, so the game loop starts as it would when a
		// real surface appears.
		for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(view.getHolder());
		// Clearing the music covers the shutdown path that has no music to stop.
		App.musicMain = null;
		Game.activity.finish();
		Game.controller.pause().stop().destroy();
		// If the tick is unchanged after 200 ms of real time, the loop thread has stopped; a
		// running loop would have advanced it.
		long tick = xuzhudetian.tick;
		Thread.sleep(200);
		assertEquals(tick, xuzhudetian.tick);
	}
}
