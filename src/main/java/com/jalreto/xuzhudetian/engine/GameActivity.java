/*
 * Routes the Android activity lifecycle, key presses and activity results of a game screen into
 * the static xuzhudetian class. Each override calls the matching xuzhudetian hook, so concrete
 * game activities only need to subclass it.
 */
package com.jalreto.xuzhudetian.engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public abstract class GameActivity extends Activity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded without calling the superclass, whatever the request code.
		xuzhudetian.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate runs first, so the activity is fully created before xuzhudetian receives
		// it.
		xuzhudetian.onActivityCreate(this);
	}

	/**
	 * Empty hook that subclasses may override to add views to the given layout; nothing here calls
	 * it.
	 */
	protected void onCreateViews(RelativeLayout rl) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		xuzhudetian.onActivityDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks the key as consumed and skips the default Activity handling, such
		// as Back finishing the activity.
		if (xuzhudetian.onActivityKeyDown(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (xuzhudetian.onActivityKeyUp(keyCode, event))
			return true;
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		xuzhudetian.onActivityPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		xuzhudetian.onActivityResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		xuzhudetian.onActivityStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		xuzhudetian.onActivityStop();
	}
}
