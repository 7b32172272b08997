/*
 * Passes 1 and then settles back on it; with tension 2, an input of 0.75 gives 0.0625 × (−0.75 +
 * 2) + 1 ≈ 1.078, and 1 gives 1.
 */
package com.jalreto.xuzhudetian.engine.interpolation;

public class OvershootInterpolator implements Interpolator {

	private float tension;
	
	public OvershootInterpolator() {
		this.tension = 2.0f;
	}
    
	public OvershootInterpolator(float tension) {
		this.tension = tension;
	}
	
	@Override
	public float getInterpolation(float input) {
		input -= 1.0f;
	    return input * input * ((tension + 1) * input + tension) + 1.0f;
	}

}
