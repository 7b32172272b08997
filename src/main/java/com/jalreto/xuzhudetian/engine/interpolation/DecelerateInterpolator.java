/*
 * Slows toward 1 using 1 − (1 − input)^(2·factor), the mirror image of AccelerateInterpolator;
 * with factor 1, an input of 0.5 gives 0.75.
 */
package com.jalreto.xuzhudetian.engine.interpolation;

public class DecelerateInterpolator implements Interpolator {

	private float factor;
	
	public DecelerateInterpolator() {
		this.factor = 1.0f;
	}
	
	public DecelerateInterpolator(float factor) {
		this.factor = factor;
	}

	@Override
	public float getInterpolation(float input) {
		return factor == 1.0f
		        ? 1.0f - (1.0f - input) * (1.0f - input)
		        : (float)(1.0f - Math.pow(1.0f - input, 2.0f * factor));
	}

}
