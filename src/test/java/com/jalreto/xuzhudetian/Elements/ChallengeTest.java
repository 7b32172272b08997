/*
 * Plays challenge levels the way a player reaches them: open seeds the saved level, goes through
 * Play and Challenge and taps a chooser row, and the tests then check drags, Undo, the win and the
 * end screen on the game stage (id 4). assertBoard compares the loaded grids cell by cell with the
 * level file, and solve replays the stored solution. The second test finishes a pack's last level
 * and follows Next pack onto the end-pack screen (id 6), its rate and share intents and the way
 * back to the chooser (id 5).
 */
package com.jalreto.xuzhudetian.Elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalreto.xuzhudetian.Elements.layouts.LayoutEndGame;
import com.jalreto.xuzhudetian.Elements.layouts.LayoutEndPack;
import com.jalreto.xuzhudetian.engine.StageManager;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Challenge play from the level chooser: the board, slides, Undo, the win, the end screen and
 * what follows a level and a pack.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

	/**
	 * Starts the game with the given saved level and opens the chooser row at y (buffer pixels)
	 * the way a player does: Play, Challenge, a tap on the row.
	 */
	static StageGame open(int currentLevel, int y) {
		// Written before openMode, whose start reads them at launch.
		Game.prefs().edit().putString("LastVersion", "1.0").putInt("currentLevel", currentLevel).commit();
		Game.openMode();
		DataLevel l = App.pack.get(0).get(currentLevel);
		// Unlocked and saved so the tapped row starts a level instead of showing the locked toast.
		l.unlocked = true;
		l.save();
		// The chooser's fling tracker is static: drop the points an earlier test left at times
		// that the restarted clock may see again.
		try {
			Field tracker = StageChoosePackLevel.class.getDeclaredField("_tracker");
			tracker.setAccessible(true);
			tracker.set(null, null);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		Game.frames(16);
		Game.tap(Game.<StageMode>stage(1).layout.BtnChallenge);
		Game.until(5, 40);
		Game.tap(160, y);
		Game.until(4, 3);
		return Game.stage(4);
	}

	/**
	 * Drags the element in cell (c, r) from its centre by two cells in direction dir, then lets
	 * the slide finish.
	 */
	static void slide(int c, int r, int dir) {
		// Checked first, so a wrong cell fails with its coordinates instead of a null dereference
		// inside Game.slide.
		assertNotNull("element at " + c + "," + r, StageGame.mat[c][r]);
		Game.slide(c, r, dir, 4);
		Game.frames(12);
	}

	/**
	 * Plays the level's stored solution with drags and runs the frames until the end screen's
	 * counters have landed.
	 */
	static void solve() {
		for (int[] m : parseLevel.level.sol)
			slide(m[0], m[1], m[2]);
		Game.frames(65);
	}

	/**
	 * The grids hold exactly the level's cells: walls, targets and elements.
	 */
	static void assertBoard(BinLevelParser.LevelInfo info) {
		int elements = 0;
		for (int r = 0; r < info.row; r++)
			for (int c = 0; c < info.col; c++) {
				int b = info.bloc[r][c];
				// mat holds the movable elements and low the fixed cells; both are indexed
				// [column][row], while the file's grid is [row][column].
				StageGame.Bloc m = StageGame.mat[c][r], l = StageGame.low[c][r];
				String at = c + "," + r;
				if (b >= 20 && b <= 24) {
					// Codes 20 to 24 map to even element types: 20 gives 2, 22 gives 6, 24 gives
					// 10.
					assertEquals(at, (b - 20) * 2 + 2, m.t);
					elements++;
				} else
					assertNull(at, m);
				// Code 1 is a fixed cell of type 0; codes 10 to 14 give odd types, for example 12
				// gives (12 - 10) * 2 + 1 = 5.
				if (b == 1 || (b >= 10 && b <= 14))
					assertEquals(at, b == 1 ? 0 : (b - 10) * 2 + 1, l.t);
				else
					assertNull(at, l);
			}
		// The element count must also match the list of moving blocs, so no bloc exists outside
		// the grid.
		assertEquals(elements, StageGame.blocs.size());
	}

	@Test
	public void theFirstLevelTeachesSlidesUndoAndWinsIntoTheNext() throws Exception {
		StageGame game = open(0, 100);
		assertEquals(0, App.level.getIndex());
		assertBoard(BinLevelParser.get(K.RAW_CHALLENGE_PACK0, 0));
		assertTrue(StageGame.tutorial.visible);
		// 110 frames of 33 ms each (about 3.6 s) let the tutorial hide, and they also push the
		// elapsed time past the 3000 ms checked later.
		Game.frames(110);
		assertFalse(StageGame.tutorial.visible);
		StageGame.Bloc fire = StageGame.mat[2][5];
		// The sprite's pixel at (16, 16) must appear 16 px into the element's cell.
		assertEquals("the element's placeholder is drawn", xuzhudetian.getBitmap(K.GFX_ROUGE).getPixel(16, 16),
				xuzhudetian.getBuffer().getPixel(fire.x + 16, fire.y + 16));

		// The fire element at (2, 5) slides up until the wall of row 0 stops it.
		slide(2, 5, 0);
		assertNull(StageGame.mat[2][5]);
		assertEquals(2, StageGame.mat[2][1].t);
		assertEquals(1, StageGame.moves);
		// Undo puts the element back in its start cell and sets the move count back to zero.
		Game.tap(game.btnUndo);
		assertEquals(2, StageGame.mat[2][5].t);
		assertNull(StageGame.mat[2][1]);
		assertEquals(0, StageGame.moves);
		assertFalse(App.level.won);

		slide(2, 5, 1);
		assertTrue(App.level.won);
		Game.frames(65);
		assertEquals(1, StageGame.animTransition, 0);
		LayoutEndGame end = Game.field(game, "layoutEndGame");
		assertEquals("1", end.lblMovesInfo.getText());
		assertEquals(GameMode.timeToString((int) (GameMode.elapsedTime() / 1000)), end.lblTimeInfo.getText());
		assertTrue(GameMode.elapsedTime() > 3000);
		assertEquals(1, GameMode.score, 0);
		// A fresh DataLevel reads from storage, so this checks the saved record, not the one in
		// memory.
		DataLevel saved = new DataLevel(App.pack.get(0), 0);
		assertTrue(saved.done);
		assertEquals(1, saved.score, 0);

		Game.tap(162, 327); // Next level
		// The game stage stays current and loads level 1, which the win unlocked and stored as the
		// saved current level.
		assertEquals(4, StageManager.getStage());
		assertEquals(1, App.level.getIndex());
		assertFalse(App.level.won);
		assertBoard(BinLevelParser.get(K.RAW_CHALLENGE_PACK0, 1));
		assertTrue(new DataLevel(App.pack.get(0), 1).unlocked);
		assertEquals(1, Game.prefs().getInt("currentLevel", 0));
	}

	@Test
	public void thePacksLastLevelLeadsToTheEndPackScreen() throws Exception {
		// The chooser scrolls to the saved level 100, whose row then lies at y 366 to 426.
		StageGame game = open(99, 396);
		assertEquals(99, App.level.getIndex());
		solve();
		assertTrue(App.level.won);
		LayoutEndGame end = Game.field(game, "layoutEndGame");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.res_next_pack), end.BtnNextGame.getLabel().getText());
		assertTrue(new DataLevel(App.pack.get(1), 0).unlocked);

		Game.tap(162, 327); // Next pack
		assertEquals(6, StageManager.getStage());
		assertEquals(0, StageEndPack.packNumber);
		LayoutEndPack pack = Game.field(Game.stage(6), "layout");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.res_end_pack, "1", "24"), pack.lblProgress.getText());

		Game.tap(pack.BtnRate);
		// Rate opens a market view for this package, Share opens a chooser and Next returns to the
		// level chooser.
		Intent market = shadowOf(Game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=" + Game.activity.getPackageName(), market.getDataString());
		Game.tap(pack.BtnShare);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(Game.activity).getNextStartedActivity().getAction());
		Game.tap(pack.BtnNext);
		assertEquals(5, StageManager.getStage());
	}
}
