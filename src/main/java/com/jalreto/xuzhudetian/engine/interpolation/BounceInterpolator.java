/*
 * Produces a damped cosine wobble around 1 whose swing shrinks linearly to zero as the input
 * reaches 1.
 */
package com.jalreto.xuzhudetian.engine.interpolation;

public final class BounceInterpolator  implements Interpolator {

	private boolean bounce;
	private float stiffness;
	private float amplitude;
	private float mass;
	private float phase;

	public BounceInterpolator() {
		this.bounce = false;
		this.stiffness = 12f;
		this.amplitude = 1.0f;
		this.mass = 0.09f;
		this.phase = 0.0f;
	}
	
	@Override
	public float getInterpolation(float v) {
		
        // The angular speed is sqrt(12 / 0.09) ≈ 11.5 radians per unit of input; at 0 the term is
        // −cos(π) = 1, so the output starts at 0.
        final float temp = (float) (-Math.cos(v * Math.sqrt(stiffness / mass) + phase + Math.PI) * (1.0f - v) * amplitude);
    	if (bounce) {
            return 1.0f - Math.abs(temp);
        } else {
            return 1.0f - temp;
        }
	}

}
