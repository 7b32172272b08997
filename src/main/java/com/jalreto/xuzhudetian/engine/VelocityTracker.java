package com.jalreto.xuzhudetian.engine;

import android.os.SystemClock;

import java.util.LinkedList;

/**
 * Velocity of the latest movement, from the points added in the last WINDOW milliseconds.
 */
public final class VelocityTracker {

	static final long WINDOW = 200;

	private final LinkedList<double[]> points = new LinkedList<double[]>();
	private float yVelocity;

	public static VelocityTracker obtain() {
		return new VelocityTracker();
	}

	public void addMovement(float x, float y) {
		long now = SystemClock.uptimeMillis();
		points.add(new double[] { x, y, now });
		while (points.getFirst()[2] < now - WINDOW)
			points.removeFirst();
	}

	/**
	 * units: the time the velocity is given for, in milliseconds (1000 gives pixels per second).
	 */
	public void computeCurrentVelocity(int units) {
		yVelocity = 0;
		if (points.size() > 1) {
			double[] first = points.getFirst();
			double[] last = points.getLast();
			double dt = last[2] - first[2];
			if (dt > 0)
				yVelocity = (float) ((last[1] - first[1]) * units / dt);
		}
	}

	public float getYVelocity() {
		return yVelocity;
	}
}
