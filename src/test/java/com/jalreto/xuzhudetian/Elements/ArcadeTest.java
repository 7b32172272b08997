/*
 * Drives arcade mode from the mode screen through the difficulty screen into play, checks which
 * level file the loaded level came from, wins it by replaying its stored solution, and reads the
 * score, the best score and the end-screen buttons. Levels are matched to files by content, so the
 * second test calls parseLevel.readFile directly for each difficulty and time attack level and
 * then looks the loaded level up the same way.
 */
package com.jalreto.xuzhudetian.Elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalreto.xuzhudetian.Elements.layouts.LayoutEndGame;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Arcade: the difficulty's level file, the score adding up over levels, the best score kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcadeTest {

	/**
	 * The index of the current level in file, or -1 when the file does not hold it.
	 */
	static int indexIn(int file) {
		// The level parseLevel last loaded; a match needs both the grid and the solution to be
		// equal, and the first equal entry wins.
		BinLevelParser.LevelInfo l = parseLevel.level;
		for (int i = 0; i < BinLevelParser.getCount(file); i++) {
			BinLevelParser.LevelInfo f = BinLevelParser.get(file, i);
			if (Arrays.deepEquals(f.bloc, l.bloc) && Arrays.deepEquals(f.sol, l.sol))
				return i;
		}
		return -1;
	}

	/**
	 * Plays the level's stored solution as drags from each bloc's centre, two cells on, and runs
	 * frames until the level is won.
	 */
	static void win() {
		for (int[] m : parseLevel.level.sol) {
			StageGame.Bloc b = Game.slide(m[0], m[1], m[2], 2);
			// Waits up to 30 frames while the bloc is still sliding (tgm), so the next move starts
			// from a settled board.
			for (int i = 0; i < 30 && b.tgm; i++)
				Game.frames(1);
		}
		assertTrue(App.level.won);
	}

	static LayoutEndGame endScreen() throws Exception {
		return Game.field(Game.stage(4), "layoutEndGame");
	}

	static long savedBest() {
		return Game.prefs().getLong("bestScore_arcade", -1);
	}

	@Test
	public void easyThenMediumAddUpTheScoreAndKeepTheBest() throws Exception {
		// A saved best of 300 lies above one easy win (200) and below two wins (400), so both
		// keeping and replacing the best score get exercised.
		Game.prefs().edit().putInt("currentLevel", 5).putString("LastVersion", "1.0")
				.putLong("bestScore_arcade", 300).commit();
		Game.openMode();
		Game.frames(16);
		Game.tap(Game.<StageMode>stage(1).layout.BtnArcade);
		Game.until(3, 40);
		Game.frames(16);
		Game.tap(Game.<StageDifficulty>stage(3).layout.BtnEasy);
		Game.until(4, 40);

		assertEquals(GameMode.Mode.ARCADE, GameMode.mode);
		assertEquals(GameMode.Hardness.EASY, GameMode.hardness);
		int i = indexIn(K.RAW_EASY_GEN_ELEMENTS_ARCADE_3);
		assertTrue("level " + i, i >= 1);
		assertEquals(parseLevel.level.moves, parseLevel.nb_moves);

		win();
		// (moves / nb_moves + 1) * 100 with the solution's moves
		assertEquals(200f, GameMode.score, 0);
		// This is the kept best, not the current run: 200 does not beat the stored 300, so 300
		// stays.
		assertEquals(300, Util.getScoreArcade());
		assertEquals(300, savedBest());
		Game.frames(70);
		LayoutEndGame end = endScreen();
		assertEquals(xuzhudetian.getResString(R.string.res_easy), end.btnLvl.getLabel().getText());
		assertEquals(xuzhudetian.getResString(R.string.res_medium), end.BtnNextGame.getLabel().getText());
		assertEquals(xuzhudetian.getResString(R.string.res_hard), end.BtnRetry.getLabel().getText());
		assertEquals("200", end.lblNewInfo.getText());

		// The next game moves to medium and the score carries on: 200 + 200 = 400, which now beats
		// 300 and is saved.
		Game.tap(end.BtnNextGame);
		assertEquals(GameMode.Hardness.NORMAL, GameMode.hardness);
		assertTrue(!App.level.won);
		assertTrue(indexIn(K.RAW_MEDIUM_GEN_ELEMENTS_ARCADE_4) >= 1);
		Game.frames(25);
		win();
		assertEquals(400f, GameMode.score, 0);
		assertEquals(400, Util.getScoreArcade());
		assertEquals(400, savedBest());
	}

	@Test
	public void eachDifficultyAndTimeAttackLevelReadsItsFile() {
		Game.start();
		StageGame.noreset = true;
		GameMode.Mode a = GameMode.Mode.ARCADE;
		int[][] arcade = { { 1, K.RAW_EASY_GEN_ELEMENTS_ARCADE_3 }, { 2, K.RAW_MEDIUM_GEN_ELEMENTS_ARCADE_4 },
				{ 3, K.RAW_HARD_GEN_ELEMENTS_ARCADE_5 } };
		for (int[] h : arcade) {
			parseLevel.readFile(0, a, h[0]);
			assertTrue("hardness " + h[0], indexIn(h[1]) >= 1);
		}
		// level -> file: 1 is the first file, then the difficulty (3..6) of the level picks one:
		// 10 keeps the file of 9, the same difficulty, and a new run's 2 takes its own again
		int[][] ta = { { 1, K.RAW_TIMEATTACK_GEN_ELEMENTS_2 }, { 2, K.RAW_TIMEATTACK_GEN_ELEMENTS_3 },
				{ 1, K.RAW_TIMEATTACK_GEN_ELEMENTS_2 }, { 2, K.RAW_TIMEATTACK_GEN_ELEMENTS_3 },
				{ 9, K.RAW_TIMEATTACK_GEN_ELEMENTS_4 }, { 10, K.RAW_TIMEATTACK_GEN_ELEMENTS_4 },
				{ 24, K.RAW_TIMEATTACK_GEN_ELEMENTS_5 }, { 30, K.RAW_TIMEATTACK_GEN_ELEMENTS_6 } };
		for (int[] t : ta) {
			// Set before readFile, since the time attack file is picked from this level number.
			StageGame.lvl_ta = t[0];
			parseLevel.readFile(t[0], GameMode.Mode.TIMEATTACK, 0);
			assertTrue("time attack level " + t[0], indexIn(t[1]) >= 1);
		}
	}
}
