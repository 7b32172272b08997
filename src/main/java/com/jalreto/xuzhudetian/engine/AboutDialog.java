package com.jalreto.xuzhudetian.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.jalreto.xuzhudetian.Elements.K;
import com.jalreto.xuzhudetian.Elements.R;
import com.jalreto.xuzhudetian.Elements.Util;

public final class AboutDialog {

	/**
	 * Shows the about text, followed by the changelog when withChangelog is set. Safe to call from
	 * any thread.
	 */
	public static void show(final boolean withChangelog) {
		final Activity a = xuzhudetian.getContext();
		a.runOnUiThread(new Runnable() {
			public void run() {
				View view = View.inflate(a, R.layout.about, null);
				String html = a.getString(R.string.about);
				if (withChangelog) {
					try {
						html += "<pre>" + TextUtils.htmlEncode(
								Util.generateString(GamePak.getStreamEx(K.LOG_CHANGELOG)).trim()) + "</pre>";
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				((WebView) view.findViewById(R.id.webAbout)).loadDataWithBaseURL(null, html,
						"text/html", "utf-8", null);
				new AlertDialog.Builder(a)
						.setTitle(String.format(a.getString(R.string.about_title), a.getString(R.string.app_name)))
						.setView(view).setPositiveButton(R.string.close, null).show();
			}
		});
	}
}
