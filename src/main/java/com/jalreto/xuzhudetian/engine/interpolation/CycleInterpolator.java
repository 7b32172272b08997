/*
 * Traces |sin| over the given number of half-waves; with the default 2, it peaks at 0.25 and 0.75
 * and returns to 0 at 0.5 and 1.
 */
package com.jalreto.xuzhudetian.engine.interpolation;

public class CycleInterpolator implements Interpolator{

	private int cycles;
    
	public CycleInterpolator() {
		cycles = 2;
	}
	
	public CycleInterpolator(int cycles) {
		this.cycles = cycles;
	}
	
	@Override
	public float getInterpolation(float input) {
		return (float)Math.abs(Math.sin(cycles * Math.PI * input));
	}

}
