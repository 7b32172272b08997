/*
 * Maps animation progress, which the implementations here take from 0 to 1, to an eased value.
 */
package com.jalreto.xuzhudetian.engine.interpolation;

public interface Interpolator {
	public float getInterpolation(float input);
}
