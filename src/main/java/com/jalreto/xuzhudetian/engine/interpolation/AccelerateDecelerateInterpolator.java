/*
 * Eases in and out along a half cosine: 0 maps to 0, 0.5 to 0.5, and 1 to 1.
 */
package com.jalreto.xuzhudetian.engine.interpolation;

public class AccelerateDecelerateInterpolator implements Interpolator{

	@Override
	public float getInterpolation(float input) {
		return (float)(Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
	}

}
