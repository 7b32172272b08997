/*
 * Drives the challenge hint flow through the running game and checks the dialogs and the level
 * state it leaves behind. hint() taps the hint button and returns the newest alert dialog.
 * lastAsked() backdates the stored time of the last solution request. The first test takes a
 * solution, watches it replay to a win, then retries and checks that no new prompt appears. The
 * second test sets the last request one hour back to get the wait message, then 25 hours back to
 * get the offer, which shows that the stored time is read when the hint is tapped.
 */
package com.jalreto.xuzhudetian.Elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

/**
 * The hint button of challenge play: the solution dialog, the replay, the 24 hour wait and a
 * solution already taken.
 */
@RunWith(RobolectricTestRunner.class)
public class HintTest {

	/**
	 * Taps the hint button; its click is read on the frame after, which posts the dialog.
	 */
	static AlertDialog hint() {
		Game.tap(299, 27);
		Game.frames(1);
		// getLatestAlertDialog returns the last alert dialog Robolectric recorded, so a tap that
		// shows nothing hands back the previous one.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void lastAsked(long hoursAgo) {
		// Stores now minus the given hours in milliseconds; for example 25 hours gives now minus
		// 90,000,000 ms. One hour back falls inside the 24 hour wait the second test expects, and
		// 25 hours back falls past it.
		Game.prefs().edit().putLong("prefLastAskedSolution", new Date().getTime() - hoursAgo * 3600000L).commit();
	}

	@Test
	public void theSolutionReplaysToAWinAndATakenOneNeedsNoAsking() {
		Context app = RuntimeEnvironment.getApplication();
		ChallengeTest.open(1, 160);
		AlertDialog ask = hint();
		assertTrue(ask.isShowing());
		assertEquals(app.getString(R.string.res_getthesolution), shadowOf(ask).getTitle());
		// Accepting does not win at once; the solution's moves play out over the frames that
		// follow.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertFalse(App.level.won);
		// One move at the replay's 2 s pace, then the slide and the end screen.
		Game.frames(130);
		// The saved solution for this level and the used daily request are both recorded once the
		// replay wins.
		assertTrue(App.level.won);
		assertEquals(1, StageGame.animTransition, 0);
		assertTrue(SolutionManager.hasSolution(App.level.getKey()));
		assertFalse(SolutionManager.canAskSolution());

		Game.tap(162, 390); // Retry
		assertEquals(1, App.level.getIndex());
		assertFalse(App.level.won);
		assertEquals(0, StageGame.moves);
		// Retry restores the starting board, with type 4 back at [2][1] and no moves counted.
		assertEquals(4, StageGame.mat[2][1].t);
		Game.frames(21); // the end screen slides out
		// The same dialog object proves the tap raised no prompt, because a level whose solution
		// was taken replays without asking.
		assertSame(ask, hint());
		Game.frames(130);
		assertTrue(App.level.won);
	}

	@Test
	public void anotherSolutionWaitsForTheDayToPass() {
		Context app = RuntimeEnvironment.getApplication();
		lastAsked(1);
		ChallengeTest.open(1, 160);
		AlertDialog wait = hint();
		assertTrue(wait.isShowing());
		// The {0} placeholder is filled with 24, the wait in hours, so the expected text is built
		// the same way.
		assertEquals(app.getString(R.string.ask_a_hint_24h).replace("{0}", "24"), shadowOf(wait).getMessage());
		wait.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Dismissing the wait message plays nothing: after 70 frames still no move has been made.
		Game.frames(70);
		assertEquals(0, StageGame.moves);

		lastAsked(25);
		AlertDialog ask = hint();
		// With the last request 25 hours back, the same tap offers the solution with its warning
		// instead.
		assertEquals(app.getString(R.string.ask_a_hint_warning).replace("{0}", "24"), shadowOf(ask).getMessage());
	}
}
