/*
 * Checks level data, saved records and graphics through the game's own readers. The replay test
 * builds each level of every file straight into StageGame's static tables, pushes the solution's
 * blocs without frames and asks checkBlocs for the win around each move. The record test saves a
 * DataLevel and reads it back with a new one, and the graphics test switches GamePak.hd and
 * compares decoded widths.
 */
package com.jalreto.xuzhudetian.Elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalreto.xuzhudetian.engine.GamePak;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The packed data read through the game's own code: levels, records and graphics.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

	@Before
	public void start() {
		Game.start();
	}

	/**
	 * Builds the board of a level with StageGame's blocs, replays its stored solution with their
	 * slide rule and checks the win only after the last move.
	 */
	static void replay(int file, int index) {
		BinLevelParser.LevelInfo info = BinLevelParser.get(file, index);
		String at = "file " + file + " level " + index;
		assertNotNull(at, info);
		assertEquals(at, info.moves, info.sol.length);
		StageGame.clearTables(7);
		// nb_r and nb_c hold the last row and column index, one less than the counts.
		StageGame.nb_r = info.row - 1;
		StageGame.nb_c = info.col - 1;
		for (int r = 0; r < info.row; r++)
			for (int c = 0; c < info.col; c++) {
				int b = info.bloc[r][c];
				// Fixed cells (1, 10 to 14) become blocs through the constructor, and elements (20
				// to 24) are loaded as movable ones, with the same type mapping the board checks
				// in ChallengeTest use.
				if (b == 1 || (b >= 10 && b <= 14))
					new StageGame.Bloc(c, r, b == 1 ? 0 : (b - 10) * 2 + 1, true);
				else if (b >= 20 && b <= 24)
					StageGame.loadBloc((b - 20) * 2 + 2, c, r);
			}
		StageGame game = Game.stage(4);
		GameMode.timeOver = true;
		for (int m = 0; m < info.moves; m++) {
			// Checked before every move, so a level that is solved early fails.
			assertFalse(at + " won before move " + m, won(game));
			int[] move = info.sol[m];
			StageGame.Bloc b = StageGame.mat[move[0]][move[1]];
			assertNotNull(at + " move " + m, b);
			StageGame.sel = b;
			b.push(move[2]);
			assertTrue(at + " move " + m + " slides", b.tgm);
			// onAction steps the slide directly until it stops, so no frames or clock are needed.
			while (b.tgm)
				b.onAction();
		}
		assertTrue(at, won(game));
		GameState.clear();
	}

	static boolean won(StageGame game) {
		// Cleared first, so the result comes only from this check of the current board.
		App.level.won = false;
		game.checkBlocs();
		return App.level.won;
	}

	@Test
	public void everyLevelReplaysItsSolutionToAWin() {
		Game.<StageGame>stage(4).onInitialize();
		// The loop treats the file ids as one contiguous range from the first challenge pack to
		// the last time attack file.
		for (int file = K.RAW_CHALLENGE_PACK0; file <= K.RAW_TIMEATTACK_GEN_ELEMENTS_6; file++) {
			int count = BinLevelParser.getCount(file);
			assertTrue("file " + file, count > (file < K.RAW_EASY_GEN_ELEMENTS_ARCADE_2 ? 99 : 1));
			for (int i = 0; i < count; i++)
				replay(file, i);
		}
	}

	@Test
	public void aLevelRecordReadsBackInANewLevel() {
		DataLevel level = App.pack.get(3).get(7);
		assertFalse(level.unlocked);
		level.unlocked = true;
		level.done = true;
		level.time = 42;
		level.moves = 9;
		level.score = 1.5f;
		level.save();
		DataLevel again = new DataLevel(App.pack.get(3), 7);
		assertTrue(again.unlocked && again.done);
		assertEquals(42, again.time);
		assertEquals(9, again.moves);
		assertEquals(1.5f, again.score, 0);
		// The neighbouring level stays locked, and the first level of pack 0 is unlocked without
		// any save.
		assertFalse(new DataLevel(App.pack.get(3), 8).unlocked);
		assertTrue(new DataLevel(App.pack.get(0), 0).unlocked);
	}

	@Test
	public void graphicsComeFromTheHDFileOnlyWhenHDIsOn() throws Exception {
		int sd = BitmapFactory.decodeStream(GamePak.getStreamEx(K.GFX_MENU_BOUTONOFF)).getWidth();
		GamePak.hd = true;
		Bitmap hd = BitmapFactory.decodeStream(GamePak.getStreamEx(K.GFX_MENU_BOUTONOFF));
		assertEquals(2 * sd, hd.getWidth());
		assertEquals(xuzhudetian.scalei(252), xuzhudetian.loadBitmap(K.GFX_MENU_BOUTONOFF).getWidth());
		assertEquals(100, BinLevelParser.getCount(K.RAW_CHALLENGE_PACK0));
		// Reset because hd is static and would otherwise carry into later tests.
		GamePak.hd = false;
		assertEquals(sd, BitmapFactory.decodeStream(GamePak.getStreamEx(K.GFX_MENU_BOUTONOFF)).getWidth());
	}
}
