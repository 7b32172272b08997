/*
 * Posts engine requests (show or hide ads, show a toast) as Messages to this Handler's thread,
 * where xuzhudetian.handleMessage decodes the codes.
 */
package com.jalreto.xuzhudetian.engine;

import android.os.Handler;
import android.os.Message;

public final class GameMessageHandler extends Handler {

	// Message codes below are interpreted by xuzhudetian.handleMessage
	@Override
	public void handleMessage(Message msg) {
		xuzhudetian.handleMessage(msg);
	}
	
	public void hideAds() {
		sendEmptyMessage(1);
	}
	
	public void hideAds(final AdLayout view) {
		// The view travels as msg.obj, and arg1 and arg2 are both zero.
		sendMessage(obtainMessage(65538, 0, 0, view));
	}
	
	public void pushToast(final String text) {
		sendMessage(obtainMessage(7, 0, 0, text));
	}
	public void showAds() {
		sendEmptyMessage(0);
	}

	public void showAds(final AdLayout view) {
		sendMessage(obtainMessage(65537, 0, 0, view));
	}
}
