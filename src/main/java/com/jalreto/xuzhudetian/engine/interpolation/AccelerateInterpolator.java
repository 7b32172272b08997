/*
 * Speeds up from 0 to 1 by raising the input to the power of twice the factor.
 */
package com.jalreto.xuzhudetian.engine.interpolation;

public class AccelerateInterpolator implements Interpolator {
	  
	private float factor;
	private float doubleFactor;
	 
	public AccelerateInterpolator() {  
	    this.factor = 1.0f;  
	    this.doubleFactor = 2 * factor;  
	}  
	 
	public AccelerateInterpolator(float factor) {  
	    this.factor = factor;  
	    this.doubleFactor = 2 * factor;  
	}  
	  
	@Override
	public float getInterpolation(float input) {
	    // The default factor uses a plain square, so 0.5 gives 0.25; a factor of 2 raises to the
	    // fourth power, so 0.5 gives 0.0625.
	    if (factor == 1.0f) {  
	        return input * input;  
	    } else {  
	        return (float) Math.pow(input, doubleFactor);  
	    }  
	}
}
