/*
 * Opens the settings screen from home and checks three things. The sound and music toggles reach
 * both the Util flags and the preferences. The click sound plays only while sound is on. HD asks
 * for a restart. openSettings() presets LastVersion so no about dialog covers home, then waits for
 * stage 7. The HD test plays the restart in Android's order: the old activity pauses, the new one
 * is built from the restart intent, then the old one stops and is destroyed.
 */
package com.jalreto.xuzhudetian.Elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;

import com.jalreto.xuzhudetian.Elements.layouts.LayoutOptions;
import com.jalreto.xuzhudetian.engine.GamePak;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * Job 10: the settings screen's toggles are saved and applied; HD asks to restart.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	static LayoutOptions openSettings() {
		Game.prefs().edit().putString("LastVersion", "1.0").commit();
		Game.start();
		Game.tap(Game.<StageHome>stage(2).layout.BtnOptions);
		Game.until(7, 20);
		return Game.<StageSettings>stage(7).layout;
	}

	@Test
	public void soundAndMusicToggleAreSavedAndAppliedAboutAndBack() {
		LayoutOptions layout = openSettings();
		SharedPreferences prefs = Game.prefs();
		// The engine's private sound pool is read by reflection, so played sounds can be checked
		// by path.
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getStaticField(xuzhudetian.class, "mSoundPool"));
		String click = new File(Game.activity.getCacheDir(), "sfx" + K.SFX_CLICK).getPath();
		assertTrue(App.musicMain.isPlaying());

		Game.tap(layout.BtnSound);
		assertFalse(Util.sound);
		assertFalse(prefs.getBoolean("sound", true));
		// Played sounds are cleared after sound goes off, so the music tap below must not add a
		// click.
		pool.clearPlayed();
		Game.tap(layout.BtnMusic);
		assertFalse(Util.Music);
		assertFalse(prefs.getBoolean("music", true));
		assertFalse(App.musicMain.isPlaying());
		assertFalse(pool.wasPathPlayed(click));

		Game.tap(layout.BtnMusic);
		assertTrue(Util.Music && prefs.getBoolean("music", false));
		assertTrue(App.musicMain.isPlaying());
		Game.tap(layout.BtnSound);
		assertTrue(Util.sound && prefs.getBoolean("sound", false));
		Game.tap(layout.BtnMusic);
		// With sound back on, a music tap does play the click.
		assertTrue(pool.wasPathPlayed(click));

		Game.tap(layout.BtnVersion);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertTrue(about.findViewById(R.id.webAbout) != null);
		Game.back();
		Game.until(2, 20);
	}

	@Test
	public void hdAsksToRestartCancelResetsRestartBringsHDGraphics() {
		LayoutOptions layout = openSettings();
		String title = Game.activity.getString(R.string.res_hdgraphics);
		Game.tap(layout.BtnHD);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(ask).getTitle().toString());
		// Cancel leaves HD off and starts nothing.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Game.idle(0);
		assertFalse(Util.isHd);

		Game.tap(layout.BtnHD);
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(ask).getTitle().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Game.idle(0);
		assertTrue(Game.prefs().getBoolean("hd", false));
		Intent restart = shadowOf(Game.activity).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue(Game.activity.isFinishing());
		// GamePak.hd is cleared so that only the new activity, reading the saved setting, can set
		// it again.
		GamePak.hd = false;
		// the old game pauses, the new one starts, then the old one is destroyed
		Game.controller.pause();
		Game.activity = Robolectric.buildActivity(GameActivity.class, restart).setup().get();
		Game.controller.stop().destroy();
		assertTrue(GamePak.hd);
		assertTrue(Util.isHd);
		assertTrue(App.musicMain.isPlaying());
	}
}
