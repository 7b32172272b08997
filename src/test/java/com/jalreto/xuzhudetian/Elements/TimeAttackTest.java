/*
 * Plays time attack from its first level through four phases. It checks the held 3-2-1-GO start,
 * and a win that carries unused time plus a bonus into the next level. It then runs out the clock
 * and watches the solution replay, and finally Retry brings back the first budget. middle() copies
 * an 80 row band of the buffer, used to detect the big time-up text by counting changed pixels.
 */
package com.jalreto.xuzhudetian.Elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.jalreto.xuzhudetian.Elements.layouts.LayoutEndGame;
import com.jalreto.xuzhudetian.Elements.layouts.LayoutUtils;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Time attack: the countdown, the budget and its bonus, time over with the solution shown, Retry.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeAttackTest {

	/**
	 * The pixels of a band across the middle of the screen, where the big texts are drawn.
	 */
	static int[] middle() {
		Bitmap b = xuzhudetian.getBuffer();
		int[] p = new int[b.getWidth() * 80];
		// Rows from height/2 - 50 to height/2 + 29 across the full width; for example, a 480 high
		// buffer gives rows 190 to 269.
		b.getPixels(p, 0, b.getWidth(), 0, b.getHeight() / 2 - 50, b.getWidth(), 80);
		return p;
	}

	@Test
	public void countdownBonusTimeOverAndRetry() throws Exception {
		Game.prefs().edit().putInt("currentLevel", 5).putString("LastVersion", "1.0")
				.putInt("maxLevel_timeAttack", 0).commit();
		Game.openMode();
		Game.frames(16);
		Game.tap(Game.<StageMode>stage(1).layout.BtnChrono);
		Game.until(4, 40);
		assertEquals(GameMode.Mode.TIMEATTACK, GameMode.mode);
		assertEquals(1, StageGame.lvl_ta);
		// The first level's budget is 46 s.
		assertEquals(46000, GameMode.maxTime);

		// 3-2-1-GO: the clock is held and drags are ignored
		Game.frames(70);
		int[] m = parseLevel.level.sol[0];
		// A slide of the solution's first move during the countdown must be ignored.
		Game.slide(m[0], m[1], m[2], 2);
		Game.frames(6);
		assertTrue(GameMode.go123 < 1);
		assertEquals(0, StageGame.moves);
		assertTrue(GameMode.elapsedTime() <= 33);
		Game.frames(6);
		assertEquals(1f, GameMode.go123, 0);

		// a win leaves the time not used plus 5 s per element for the next level
		Game.idle(10000);
		assertEquals("00:10", GameMode.getElapsedTime());
		ArcadeTest.win();
		long used = GameMode.elapsedTime();
		assertTrue(used >= 10000);
		// The next budget is 46000 + elements × 5000 − used; for example, 3 elements with 10200 ms
		// used give 50800 ms.
		assertEquals(46000 + StageGame.elements * 5000 - used, GameMode.nextTime);
		assertEquals(1, Game.prefs().getInt("maxLevel_timeAttack", 0));
		Game.frames(70);
		LayoutEndGame end = ArcadeTest.endScreen();
		// The end screen shows only the bonus, elements × 5 seconds.
		assertEquals("+ " + GameMode.timeToString(StageGame.elements * 5), end.lblMovesInfo.getText());
		long budget = GameMode.nextTime;
		Game.tap(end.BtnNextGame);
		assertEquals(2, StageGame.lvl_ta);
		assertEquals(budget, GameMode.maxTime);
		assertFalse(App.level.won);

		// time over: "Time is up", then the solution plays to the end screen
		Game.frames(25);
		int[] before = middle();
		// Idling the whole budget runs the clock out, and one frame draws the time-up text, seen
		// as more than 2000 changed pixels in the band.
		Game.idle(budget);
		Game.frames(1);
		int[] after = middle();
		int diff = 0;
		for (int i = 0; i < before.length; i++)
			if (before[i] != after[i])
				diff++;
		assertTrue("changed " + diff, diff > 2000);
		assertTrue(StageGame.showHint);
		// The solution replay is allowed up to 900 frames to win.
		for (int i = 0; i < 900 && !App.level.won; i++)
			Game.frames(1);
		// The win comes from the replay, whose step index has reached the solution's move count.
		assertTrue(App.level.won && GameMode.timeOver && StageGame.sl == parseLevel.nb_moves);
		Game.frames(70);
		// the score line moves down once, 30 below its place
		assertEquals(LayoutUtils.s(156) + xuzhudetian.scalef(30), end.lblScoreInfo.getY(), 0);
		assertEquals(xuzhudetian.getResString(R.string.res_time_over), end.lblTitle.getText());
		assertEquals(xuzhudetian.getResString(R.string.res_retry), end.BtnNextGame.getLabel().getText());
		assertEquals("2", end.lblMovesInfo.getText());
		assertEquals("2", end.lblNewInfo.getText());

		Game.tap(end.BtnNextGame);
		// Retry returns to level 1 with the 46 s budget and clears the time over, hint and win
		// flags.
		assertEquals(1, StageGame.lvl_ta);
		assertEquals(46000, GameMode.maxTime);
		assertFalse(GameMode.timeOver || StageGame.showHint || App.level.won);
	}
}
