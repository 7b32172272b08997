package com.jalreto.xuzhudetian.engine;

import android.view.MotionEvent;

/**
 * A screen of the game. The engine calls onInitialize once, onEnter on each entry, then onAction
 * and onRender every frame while it is the current stage.
 */
public interface IGameStage extends IGameEvents {
	public void onInitialize();

	public void onEnter();

	public void onBackButton();

	public boolean enterOnResume();

	public void onCall(int callbackId);

	public boolean isActive();

	public boolean onTouchEvent(MotionEvent event);
}
