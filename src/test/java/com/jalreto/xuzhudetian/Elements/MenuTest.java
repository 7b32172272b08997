/*
 * Covers the game activity's options menu and the dialogs raised at start: the about dialog and
 * the rating prompt. dialog() returns the last alert dialog Robolectric recorded, so assertSame
 * against an earlier one proves a start showed nothing new. The preferences committed before each
 * Game.start decide what appears. A LastVersion of 1.0 keeps the about dialog away. prefGameCount,
 * prefAskedMarketCount and prefAsk4RateNeverAskAgain decide the rating prompt.
 */
package com.jalreto.xuzhudetian.Elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;
import com.jalreto.xuzhudetian.engine.GamePak;
import com.jalreto.xuzhudetian.engine.StageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Jobs 11 and 12: the activity's options menu and the dialogs shown at start.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void menuQuitsToHomeThenExitsAndOpensMoreGamesAndAbout() {
		Game.prefs().edit().putString("LastVersion", "1.0").commit();
		Game.start();
		// With LastVersion already current, no dialog has been shown at all, so the latest is
		// null.
		assertNull(dialog());
		Game.tap(Game.<StageHome>stage(2).layout.BtnPlay);
		Game.until(1, 20);
		// Menu item 0 during play returns to home without finishing; the same item on home, at the
		// end, finishes the activity.
		shadowOf(Game.activity).clickMenuItem(0);
		assertEquals(2, StageManager.getStage());
		assertFalse(Game.activity.isFinishing());
		shadowOf(Game.activity).clickMenuItem(2);
		assertEquals(MMUSIAMoreGamesActivity.class.getName(),
				shadowOf(Game.activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(Game.activity).clickMenuItem(3);
		assertTrue(dialog().isShowing());
		assertEquals("About Elements", shadowOf(dialog()).getTitle().toString());
		shadowOf(Game.activity).clickMenuItem(0);
		assertTrue(Game.activity.isFinishing());
	}

	@Test
	public void aboutDialogShowsOncePerVersion() throws Exception {
		Game.start();
		AlertDialog about = dialog();
		assertTrue(about.isShowing());
		String html = shadowOf((WebView) about.findViewById(R.id.webAbout)).getLastLoadDataWithBaseURL().data;
		// The changelog comes from the game's pack and is HTML-escaped, because the dialog's page
		// holds it encoded after the about text.
		String log = Util.generateString(GamePak.getStreamEx(K.LOG_CHANGELOG)).trim();
		assertTrue(log.length() > 0);
		assertTrue(html.startsWith(Game.activity.getString(R.string.about)));
		assertTrue(html.contains(TextUtils.htmlEncode(log)));
		// Showing the dialog records the version, which is why the second start raises none.
		assertEquals("1.0", Game.prefs().getString("LastVersion", null));
		Game.start();
		assertSame(about, dialog());
	}

	static void answerRating(int button, boolean never) {
		AlertDialog ask = dialog();
		assertTrue(ask.isShowing());
		((CheckBox) ask.findViewById(R.id.chkNeverAskAgain)).setChecked(never);
		ask.findViewById(button).performClick();
		assertFalse(ask.isShowing());
	}

	@Test
	public void ratingPromptEveryTenthWinUntilYesOrNeverAgain() {
		// A game count of 10 with no prompt asked yet makes this start show the rating prompt.
		Game.prefs().edit().putString("LastVersion", "1.0").putInt("prefGameCount", 10)
				.putInt("prefAskedMarketCount", 0).commit();
		Game.start();
		answerRating(R.id.btnAskYes, false);
		Intent market = shadowOf(Game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=" + Game.activity.getPackageName(), market.getDataString());
		// Yes opens the store page and also sets never-ask, even with the box unticked.
		assertTrue(Game.prefs().getBoolean("prefAsk4RateNeverAskAgain", false));

		Game.prefs().edit().putInt("prefGameCount", 20).putBoolean("prefAsk4RateNeverAskAgain", false).commit();
		Game.start();
		answerRating(R.id.btnAskNo, false);
		assertFalse(Game.prefs().getBoolean("prefAsk4RateNeverAskAgain", true));
		// The asked counter stands at 2 after the second prompt. A further start at the same game
		// count shows no new dialog.
		assertEquals(2, Game.prefs().getInt("prefAskedMarketCount", 0));
		AlertDialog later = dialog();
		Game.start();
		assertSame(later, dialog());

		Game.prefs().edit().putInt("prefGameCount", 30).commit();
		Game.start();
		// No with the box ticked sets never-ask, so even a game count of 40 brings no prompt.
		answerRating(R.id.btnAskNo, true);
		assertTrue(Game.prefs().getBoolean("prefAsk4RateNeverAskAgain", false));
		AlertDialog never = dialog();
		Game.prefs().edit().putInt("prefGameCount", 40).commit();
		Game.start();
		assertSame(never, dialog());
	}
}
