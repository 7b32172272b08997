package com.jalreto.xuzhudetian.engine.thirdparty;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the analytics service: each event is written to the log under the tag
 * "sylafenAnalytics"; nothing is sent.
 */
public final class sylafenAnalytics {

	static final String TAG = "sylafenAnalytics";

	public static void start(Activity activity) {
		Log.i(TAG, "start " + activity.getClass().getSimpleName());
	}

	public static void track(String event) {
		Log.i(TAG, event);
	}

	public static void trackAndDispatch(String event) {
		Log.i(TAG, event);
	}
}
