/*
 * Surface-backed game view whose touch input goes either to the current stage or to TouchScreen.
 */
package com.jalreto.xuzhudetian.engine;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceView;

public final class GameView extends SurfaceView {

	public GameView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Defaults to true, so a touch is reported as consumed even when there is no active stage.
		boolean b = true;
		// touch mode 2: forward events to the active stage
		if (xuzhudetian._touchmode == 2) {
			IGameStage curr = StageManager._currentStage;
			if (curr != null && curr.isActive())
				b = curr.onTouchEvent(event);
		} else {
			b = TouchScreen.ev(event);
		}
		return b;
	}

}
