/*
 * Pauses challenge play with Back and works through the pause panel's buttons by tapping screen
 * coordinates. banner() reads the visibility of the second child of the game view's parent.
 * pause() presses Back and waits out the panel's 21 frame slide, after which both StageGame and
 * GameMode must report paused.
 */
package com.jalreto.xuzhudetian.Elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Back during challenge play and the pause menu's four buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	static int banner() {
		return ((ViewGroup) Game.view().getParent()).getChildAt(1).getVisibility();
	}

	/**
	 * Back, then the frames of the pause panel's slide.
	 */
	static void pause() {
		Game.back();
		Game.frames(21);
		assertTrue(StageGame.paused);
		assertTrue(GameMode.paused);
	}

	@Test
	public void backPausesAndTheMenuContinuesRestartsAndLeaves() {
		ChallengeTest.open(1, 160);
		ChallengeTest.slide(2, 1, 1);
		// After one slide, the element that started at [2][1] sits at [5][1], which Restart must
		// undo.
		assertEquals(4, StageGame.mat[5][1].t);

		Game.back();
		Game.frames(10);
		assertTrue(StageGame.paused);
		// The banner appears only once the slide is over: it is hidden at frame 10 and visible by
		// frame 21.
		assertEquals(View.GONE, banner());
		Game.frames(11);
		assertEquals(View.VISIBLE, banner());
		Game.tap(162, 135); // Continue
		assertFalse(StageGame.paused);
		assertFalse(GameMode.paused);
		// On Continue the banner hides again after the panel's 21 frames.
		Game.frames(21);
		assertEquals(View.GONE, banner());

		pause();
		Game.tap(162, 195); // Restart
		assertFalse(StageGame.paused);
		assertEquals(0, StageGame.moves);
		assertNull(StageGame.mat[5][1]);
		assertEquals(4, StageGame.mat[2][1].t);

		pause();
		Game.tap(162, 315); // More games
		assertEquals(MMUSIAMoreGamesActivity.class.getName(),
				shadowOf(Game.activity).getNextStartedActivity().getComponent().getClassName());
		Game.frames(5);
		// Opening more games leaves the game paused.
		assertTrue(StageGame.paused);

		Game.tap(162, 377); // Back to menu
		Game.until(5, 5);
	}
}
