package com.jalreto.xuzhudetian.Elements;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalreto.xuzhudetian.engine.StageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The mode screen (job 3), reached from home's Play.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeTest {

	static StageMode openMode() {
		Game.start();
		Game.tap(Game.<StageHome>stage(2).layout.BtnPlay);
		Game.until(1, 40);
		Game.frames(20);
		return Game.stage(1);
	}

	static SharedPreferences.Editor prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("LastVersion", "1.0");
	}

	static String res(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void arcadeAndTimeAttackToastBelowLevelFiveAndBackGoesHome() {
		prefs().putInt("currentLevel", 4).commit();
		StageMode mode = openMode();
		Game.tap(mode.layout.BtnArcade);
		Game.frames(20);
		assertEquals(res(R.string.res_locked_arcade), ShadowToast.getTextOfLatestToast());
		assertEquals(1, StageManager.getStage());
		Game.tap(mode.layout.BtnChrono);
		Game.frames(20);
		assertEquals(res(R.string.res_locked_timeattack), ShadowToast.getTextOfLatestToast());
		assertEquals(1, StageManager.getStage());
		Game.back();
		Game.until(2, 40);
	}

	@Test
	public void fromLevelFiveArcadeAndTimeAttackOpenAndTheLabelsShowProgress() {
		prefs().putInt("currentPack", 2).putInt("currentLevel", 5)
				.putLong("bestScore_arcade", 1234).putInt("maxLevel_timeAttack", 9).commit();
		StageMode mode = openMode();
		assertEquals("Pack 3", mode.layout.lblPackNumber.getText());
		assertEquals(res(R.string.res_level) + " 5", mode.layout.lblLevelNumber.getText());
		assertEquals("1234", mode.layout.lblArcadeScore.getText());
		assertEquals("9", mode.layout.lblChronoScore.getText());

		Game.tap(mode.layout.BtnArcade);
		Game.until(3, 40);
		assertEquals(GameMode.Mode.ARCADE, GameMode.mode);
		Game.frames(20);
		Game.back();
		Game.until(1, 40);
		Game.frames(20);
		Game.tap(mode.layout.BtnChrono);
		Game.until(4, 40);
		assertEquals(GameMode.Mode.TIMEATTACK, GameMode.mode);
	}
}
