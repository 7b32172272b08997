/*
 * Opens the level chooser from the mode screen and checks it through the drawn buffer and its
 * fields. shows compares icon bitmaps with the buffer to read each row's state and stars, taps on
 * rows start only unlocked levels, arrows and horizontal swipes change the pack, and vertical
 * drags scroll the list with a fling that runs on and stops at the ends.
 */
package com.jalreto.xuzhudetian.Elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.jalreto.xuzhudetian.engine.StageManager;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The level chooser (job 4), reached from the mode screen's Challenge. Rows are 60 px tall from
 * y 72; pack 1 is drawn without a left margin.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooserTest {

	static StageChoosePackLevel openChooser() {
		StageMode mode = Game.openMode();
		Game.frames(20);
		Game.tap(mode.layout.BtnChallenge);
		Game.until(5, 40);
		Game.frames(2);
		return Game.stage(5);
	}

	/**
	 * Whether every opaque pixel of icon shows in the buffer at x, y.
	 */
	static boolean shows(Bitmap icon, int x, int y) {
		// Both arrays use w as the row stride, so index i addresses the same pixel in the icon and
		// in the buffer region.
		int w = icon.getWidth(), h = icon.getHeight();
		int[] want = new int[w * h], got = new int[w * h];
		icon.getPixels(want, 0, w, 0, 0, w, h);
		xuzhudetian.getBuffer().getPixels(got, 0, w, x, y, w, h);
		for (int i = 0; i < want.length; i++)
			if (Color.alpha(want[i]) == 255 && got[i] != want[i])
				return false;
		return true;
	}

	@Test
	public void iconsAndStarsShowProgressAndOnlyUnlockedLevelsStart() {
		StageChoosePackLevel chooser = openChooser();
		assertEquals(24, App.pack.getSize());
		assertEquals(100, App.pack.get(0).getSize());
		DataLevel done = App.pack.get(0).get(0);
		// Level 0 is done with score 1, level 1 is unlocked and level 2 stays locked; the frame
		// redraws the rows.
		done.done = true;
		done.score = 1;
		App.pack.get(0).get(1).unlocked = true;
		Game.frames(1);
		// Icons sit 5 px into a row and stars at y 72 + 25 - 10 = 87, with x 262, 237 and 212 for
		// k = 1 to 3.
		int y = 72 + 5, star = 72 + 25 - 10;
		assertTrue(shows(StageChoosePackLevel.Done, 7, y));
		assertTrue(shows(StageChoosePackLevel.Unlocked, 7, y + 60));
		assertTrue(shows(StageChoosePackLevel.Locked, 7, y + 120));
		assertFalse(shows(StageChoosePackLevel.Locked, 7, y));
		for (int k = 1; k <= 3; k++) {
			// A done level with score 1 shows all three stars; the unlocked, unfinished row below
			// shows none.
			assertTrue("star " + k, shows(StageChoosePackLevel.Star, 287 - 25 * k, star));
			assertFalse("star " + k, shows(StageChoosePackLevel.Star, 287 - 25 * k, star + 60));
		}

		// y 222 lies in the third row (192 to 252), the locked level 2, so only the rule toast
		// appears and the chooser stays current; y 162 below lies in the second row.
		Game.tap(160, 72 + 150);
		Game.frames(10);
		assertEquals(ModeTest.res(R.string.puzzle_level_unlock_rule), ShadowToast.getTextOfLatestToast());
		assertEquals(5, StageManager.getStage());
		Game.tap(160, 72 + 90);
		Game.until(4, 5);
		assertSame(App.pack.get(0).get(1), App.level);
	}

	@Test
	public void arrowsAndSwipesChangePackWithinTheTwentyFour() {
		StageChoosePackLevel chooser = openChooser();
		assertFalse(chooser.layout.BtnPreviousPack.isVisible());
		Game.tap(chooser.layout.BtnNextPack);
		assertEquals(1, chooser.currentPack);
		assertTrue(chooser.layout.BtnPreviousPack.isVisible());
		Game.tap(chooser.layout.BtnPreviousPack);
		assertEquals(0, chooser.currentPack);

		// A 120 px swipe leaves the pack unchanged and a 150 px one turns it, so the switch
		// threshold lies between the two.
		Game.drag(250, 250, -120, 0, 4);
		Game.frames(10);
		assertEquals(0, chooser.currentPack);
		Game.drag(250, 250, -150, 0, 4);
		Game.frames(10);
		assertEquals(1, chooser.currentPack);
		Game.drag(50, 250, 150, 0, 4);
		Game.frames(10);
		assertEquals(0, chooser.currentPack);

		for (int i = 0; i < 23; i++)
			Game.tap(chooser.layout.BtnNextPack);
		assertEquals(23, chooser.currentPack);
		assertFalse(chooser.layout.BtnNextPack.isVisible());
		// Pack 23 is the last of 24, so a further swipe left does nothing.
		Game.drag(250, 250, -200, 0, 4);
		Game.frames(10);
		assertEquals(23, chooser.currentPack);
	}

	@Test
	public void aDragScrollsAndAFlingRunsOnWithinTheList() {
		StageChoosePackLevel chooser = openChooser();
		Game.drag(160, 400, 0, 60, 3);
		// Dragging down at the top clamps the scroll at 0.
		assertEquals(0, chooser.scrolls[0], 0);
		Game.drag(160, 400, 0, -200, 5);
		float released = chooser.scrolls[0];
		assertTrue(released >= 200);
		Game.frames(5);
		assertTrue(chooser.scrolls[0] > released);
		Game.frames(60);
		float stopped = chooser.scrolls[0];
		Game.frames(5);
		assertEquals(stopped, chooser.scrolls[0], 0);

		// The end of the list: 100 rows of icon height plus 10 px spacing, less the visible
		// height.
		int max = 100 * (StageChoosePackLevel.Unlocked.getHeight() + 10) - chooser.realH;
		for (int i = 0; i < 2; i++) {
			Game.drag(160, 400, 0, -300, 1);
			Game.frames(60);
		}
		assertEquals(max, chooser.scrolls[0], 0);
	}
}
