package com.crforme.myinterface;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for an outside interface SDK that the game activity sets up at start: it only logs the
 * calls.
 */
public class mcinterface {

	public void setmyinterfaceP3(Activity activity, int mode) {
		Log.i("mcinterface", "P3 " + mode);
	}

	public void setmyinterfaceeS3(Activity activity) {
		Log.i("mcinterface", "S3");
	}
}
