/*
 * Passes surface create, change and destroy events straight to xuzhudetian.
 */
package com.jalreto.xuzhudetian.engine;

import android.view.SurfaceHolder;


public final class GameSurfaceCallback implements SurfaceHolder.Callback {

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		xuzhudetian.onSurfaceChanged(holder, format, width, height);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		xuzhudetian.onSurfaceCreated(holder);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		xuzhudetian.onSurfaceDestroyed(holder);
	}
}
