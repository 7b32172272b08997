package com.jalreto.xuzhudetian.engine;

import android.view.MotionEvent;

public abstract class GameStage implements IGameStage {

	public void onInitialize() {
	}

	public void onEnter() {
	}

	public void onAction() {
	}

	public void onRender() {
	}

	public void onBackButton() {
	}

	public void onCall(int callbackId) {
	}

	public boolean isActive() {
		return StageManager._currentStage == this;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return TouchScreen.ev(event);
	}

	/**
	 * Runs onCall(callbackId) on the main thread, where dialogs and toasts can be made.
	 */
	public void call(int callbackId) {
		xuzhudetian.call(this, callbackId);
	}
}
