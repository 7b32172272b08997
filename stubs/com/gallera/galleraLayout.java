package com.gallera;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner view: a plain visible box that says "Ad", so showing and
 * hiding it can be seen. It loads and shows no ad.
 */
public class galleraLayout extends TextView {

	public galleraLayout(Activity activity, String id) {
		super(activity);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 220, 90));
	}

	public void killAdsenseAndAdmobWebViewOnDestroy(Activity activity) {
	}

	public void onWindowVisibilityChanged2(int visibility) {
	}
}
