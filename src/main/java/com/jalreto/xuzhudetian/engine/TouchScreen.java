package com.jalreto.xuzhudetian.engine;

import android.view.MotionEvent;

import java.util.LinkedList;

/**
 * Touch state of the current frame, in buffer pixels. Events are queued as they arrive and each
 * frame takes the oldest one, so every event is seen by exactly one frame, in order.
 */
public final class TouchScreen {

	public static int x, y;
	public static boolean eventDown, eventMoving, eventUp;

	private static final LinkedList<int[]> events = new LinkedList<int[]>();

	public static boolean ev(MotionEvent event) {
		int type;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			type = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			type = 1;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			type = 2;
			break;
		default:
			return true;
		}
		synchronized (events) {
			events.add(new int[] { type, (int) (event.getX() * xuzhudetian.getTouchScaleX()),
					(int) (event.getY() * xuzhudetian.getTouchScaleY()) });
		}
		xuzhudetian.requestRender();
		return true;
	}

	static void next() {
		int[] e;
		synchronized (events) {
			e = events.poll();
		}
		eventDown = eventMoving = eventUp = false;
		if (e != null) {
			x = e[1];
			y = e[2];
			eventDown = e[0] == 0;
			eventMoving = e[0] == 1;
			eventUp = e[0] == 2;
		}
	}
}
