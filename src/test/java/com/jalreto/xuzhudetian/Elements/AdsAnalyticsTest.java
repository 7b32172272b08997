/*
 * Launches the game with a saved level and checks, through Robolectric's log and the game's views,
 * that start-up fills the shared ads JSON and logs analytics events. It also checks that the
 * banner is hidden on home, shown on the mode screen and hidden again once the game stage is
 * current.
 */
package com.jalreto.xuzhudetian.Elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gallera.ModCommon;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Job 14: the banner shows on menus and hides in play, the ads' link check runs at start and
 * events are tracked.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAnalyticsTest {

	/**
	 * True when any log line under the analytics tag equals event exactly; order and count of the
	 * entries do not matter.
	 */
	static boolean tracked(String event) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("sylafenAnalytics"))
			if (item.msg.equals(event))
				return true;
		return false;
	}

	@Test
	public void bannerOnMenusNotInPlayLinkCheckedEventsTracked() throws Exception {
		Game.prefs().edit().putString("LastVersion", "1.0").putInt("currentLevel", 5).commit();
		// Cleared first, so the JSON parse below proves that start itself filled it.
		ModCommon.defaultjson = null;
		Game.start();
		JSONObject json = new JSONObject(ModCommon.defaultjson);
		assertEquals("nid", json.getString("nid"));
		assertEquals("key", json.getString("key"));
		assertTrue(tracked("start GameActivity"));
		assertEquals(View.GONE, HomeTest.banner().getVisibility());

		Game.tap(Game.<StageHome>stage(2).layout.BtnPlay);
		assertTrue(tracked("menu/play"));
		Game.until(1, 20);
		Game.frames(16);
		assertEquals(View.VISIBLE, HomeTest.banner().getVisibility());

		Game.tap(Game.<StageMode>stage(1).layout.BtnChrono);
		Game.until(4, 20);
		Game.frames(5);
		assertEquals(View.GONE, HomeTest.banner().getVisibility());
	}
}
