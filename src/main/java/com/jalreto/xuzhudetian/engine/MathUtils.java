package com.jalreto.xuzhudetian.engine;

import android.graphics.Color;

import com.jalreto.xuzhudetian.engine.interpolation.AccelerateInterpolator;
import com.jalreto.xuzhudetian.engine.interpolation.DecelerateInterpolator;
import com.jalreto.xuzhudetian.engine.interpolation.Interpolator;

import java.util.Random;

public final class MathUtils {

	private static final Random random = new Random();
	private static final Interpolator accelerate = new AccelerateInterpolator();
	private static final Interpolator decelerate = new DecelerateInterpolator();

	/**
	 * from at t = 0, to at t = 1.
	 */
	public static float lerpLinear(float from, float to, float t) {
		return from + (to - from) * t;
	}

	public static float lerpAccelerate(float from, float to, float t) {
		return lerpLinear(from, to, accelerate.getInterpolation(t));
	}

	public static float lerpDecelerate(float from, float to, float t) {
		return lerpLinear(from, to, decelerate.getInterpolation(t));
	}

	/**
	 * 0 to n - 1.
	 */
	public static int randomi(int n) {
		return random.nextInt(n);
	}

	/**
	 * alpha from 0 to 1, the colours from 0 to 255.
	 */
	public static int argb(float alpha, int r, int g, int b) {
		return Color.argb((int) (alpha * 255), r, g, b);
	}
}
