/*
 * Limits solution requests to one per interval and remembers which levels have had their solution
 * revealed, keeping both in the default shared preferences. canAskSolution checks the stored time
 * of the last request against the interval from getNextTime. setAskedSolutionDate records a new
 * request and flags the level id. Both dialogs put the interval, in hours, into a localized
 * message, and only the continue button of doSolutionDialog goes on to StageGame.doSolution.
 */
package com.jalreto.xuzhudetian.Elements;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalreto.xuzhudetian.engine.DateTimeUtils;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

import java.util.Date;

public final class SolutionManager {

	/**
	 * Replaces every {0} placeholder in the string resource with a.
	 */
	private static String getString(Context c, int id, String a) {
		return c.getString(id).replace("{0}", a);
	}

	private static long getNextTime() {
		// The required wait between requests, built by DateTimeUtils.MakeTime; the dialogs show it
		// in hours through DateTimeUtils.getHours.
		return DateTimeUtils.MakeTime((byte) 0, (byte) 1, (byte) 0, (byte) 0);
	}

	public static boolean canAskSolution() {
		boolean ret = true;
		long t = lastAskedSolution();
		// A stored 0 means no request was ever recorded, so asking is allowed.
		if (t != 0) {
			long nextTime = getNextTime();
			long n = new Date().getTime();
			// Blocked while the last request lies within the interval before now; with a 24-hour
			// interval, a request 23 hours ago blocks and one 25 hours ago allows.
			if (t >= n - nextTime) {
				ret = false;
			}
		}
		return ret;
	}

	private static long lastAskedSolution() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(xuzhudetian.getContext());
		// Same key that setAskedSolutionDate writes.
		return prefs.getLong("prefLastAskedSolution", 0);
	}

	public static void setAskedSolutionDate(int uid) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(xuzhudetian.getContext());
		SharedPreferences.Editor editor = prefs.edit();
		// Wall-clock milliseconds, the same clock canAskSolution reads through new Date().
		editor.putLong("prefLastAskedSolution", new Date().getTime());
		// Per-level flag keyed by uid, read back by hasSolution.
		editor.putBoolean("prefsol" + uid, true);
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	public static boolean hasSolution(int uid) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(xuzhudetian.getContext());
		return prefs.getBoolean("prefsol" + uid, false);
	}

	public static void doNoSolutionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(xuzhudetian
				.getContext());
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle(R.string.res_getthesolution);
		builder.setMessage(getString(xuzhudetian.getContext(),
				R.string.ask_a_hint_24h, DateTimeUtils.getHours(getNextTime()) + ""));
		// OK only closes the dialog.
		builder.setPositiveButton(R.string.res_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.show();
	}

	public static void doSolutionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(xuzhudetian
				.getContext());
		builder.setCancelable(true);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle(R.string.res_getthesolution);
		builder.setMessage(getString(xuzhudetian.getContext(),
				R.string.ask_a_hint_warning, DateTimeUtils.getHours(getNextTime())
						+ ""));
		builder.setPositiveButton(R.string.res_continue,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Only this button proceeds; cancel or back just closes the dialog.
						StageGame.doSolution();
					}
				});
		builder.setNegativeButton(R.string.res_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.show();
	}
}
