/*
 * Wins the first chooser level with one drag and switches sound and music off and HD on. It then
 * rebuilds the game activity after resetting the statics a fresh process would start with, and
 * checks that all of it came back from storage. The settings are applied through Util.actualize
 * and App.setHDGraphics before the statics are cleared, since only what reached storage can
 * return.
 */
package com.jalreto.xuzhudetian.Elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalreto.xuzhudetian.engine.GamePak;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Progress (job 13): what a player wins and sets is there again when the app starts anew.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

	@Test
	public void aWonLevelAndTheSettingsSurviveARestart() {
		ChooserTest.openChooser();
		Game.tap(160, 100);
		Game.until(4, 5);
		// The tutorial may still be showing; up to 150 single frames wait for it to close before
		// the drag.
		for (int i = 0; i < 150 && StageGame.tutorial.visible; i++)
			Game.frames(1);
		StageGame.Bloc element = StageGame.blocs.get(0);
		// Drags from 16 px inside the first element, 64 px to the right in 4 steps, which wins
		// this level.
		Game.drag(element.x + 16, element.y + 16, 64, 0, 4);
		Game.frames(20);
		assertTrue(App.level.won);
		float score = App.level.score;
		assertTrue(score > 0);
		Util.sound = false;
		Util.Music = false;
		Util.actualize(false);
		App.setHDGraphics(true);

		// A new process: the statics are back to their defaults.
		Util.currentLevel = 0;
		Util.prefGameCount = 0;
		GamePak.hd = false;
		// The engine's private sound and music flags are set back to true by reflection, as a new
		// process would have them.
		ReflectionHelpers.setStaticField(xuzhudetian.class, "mSound", true);
		ReflectionHelpers.setStaticField(xuzhudetian.class, "mMusic", true);
		Game.activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		Game.frames(2);

		DataLevel first = App.pack.get(0).get(0);
		assertTrue(first.done);
		assertEquals(score, first.score, 0);
		// Winning level 0 unlocks level 1 but not level 2, and currentLevel moves on to 1.
		assertTrue(App.pack.get(0).get(1).unlocked);
		assertFalse(App.pack.get(0).get(2).unlocked);
		assertEquals(1, Util.currentLevel);
		assertEquals(1, Util.prefGameCount);
		assertFalse(xuzhudetian.getSoundEnable() || Util.sound);
		assertFalse(xuzhudetian.getMusicEnable() || Util.Music);
		assertTrue(GamePak.hd && Util.isHd);
	}
}
