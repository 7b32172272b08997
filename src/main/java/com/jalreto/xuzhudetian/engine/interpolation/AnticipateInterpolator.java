/*
 * Dips below zero before rising to 1; with the default tension 2, an input of 0.25 gives 0.0625 ×
 * (0.75 − 2) ≈ −0.078, and 1 gives 1.
 */
package com.jalreto.xuzhudetian.engine.interpolation;

public class AnticipateInterpolator implements Interpolator {

	private float tension;

	public AnticipateInterpolator() {
		this.tension = 2.0f;
	}
	
	public AnticipateInterpolator(float tension) {
		this.tension = tension;
	}
	
	@Override
	public float getInterpolation(float input) {
	    return input * input * ((tension + 1) * input - tension);
	}

}
