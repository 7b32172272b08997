/*
 * Checks the mode screen reached through Game.openMode. With currentLevel 4, arcade and time
 * attack only show a locked toast and the stage stays put. With 5 they open their own stages. The
 * labels show the stored pack, level, best arcade score and highest time attack level. res() reads
 * a string resource for the expected texts, and LastVersion 1.0 is preset so no about dialog
 * covers the screen.
 */
package com.jalreto.xuzhudetian.Elements;

import static org.junit.Assert.assertEquals;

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

	static String res(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void arcadeAndTimeAttackToastBelowLevelFiveAndBackGoesHome() {
		Game.prefs().edit().putString("LastVersion", "1.0").putInt("currentLevel", 4).commit();
		StageMode mode = Game.openMode();
		Game.frames(20);
		Game.tap(mode.layout.BtnArcade);
		Game.frames(20);
		assertEquals(res(R.string.res_locked_arcade), ShadowToast.getTextOfLatestToast());
		// A locked mode leaves the game on stage 1, the mode screen.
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
		Game.prefs().edit().putString("LastVersion", "1.0").putInt("currentPack", 2).putInt("currentLevel", 5)
				.putLong("bestScore_arcade", 1234).putInt("maxLevel_timeAttack", 9).commit();
		StageMode mode = Game.openMode();
		Game.frames(20);
		// currentPack counts from 0, so the stored 2 is shown as Pack 3.
		assertEquals("Pack 3", mode.layout.lblPackNumber.getText());
		assertEquals(res(R.string.res_level) + " 5", mode.layout.lblLevelNumber.getText());
		assertEquals("1234", mode.layout.lblArcadeScore.getText());
		assertEquals("9", mode.layout.lblChronoScore.getText());

		Game.tap(mode.layout.BtnArcade);
		Game.until(3, 40);
		// Arcade leads to stage 3 and time attack to stage 4, each setting GameMode.mode to match.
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
