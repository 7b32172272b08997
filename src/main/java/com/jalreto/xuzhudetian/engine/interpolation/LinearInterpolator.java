/*
 * Returns progress unchanged, so the animation moves at a constant rate.
 */
package com.jalreto.xuzhudetian.engine.interpolation;

public class LinearInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		return input;
	}
}
