package com.jalreto.mmusia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

/**
 * Stand-in for the more-games SDK: launching it opens the stand-in more-games screen.
 */
public class MMUSIA {

	public void Init(Activity activity, String lang, String ref) {
	}

	public static void launch(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, MMUSIAMoreGamesActivity.class), requestCode);
	}

	public static void launchBeforeExit(Context context, int requestCode) {
		launch((Activity) context, requestCode);
	}
}
