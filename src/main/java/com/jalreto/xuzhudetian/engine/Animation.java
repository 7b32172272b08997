package com.jalreto.xuzhudetian.engine;

import com.jalreto.xuzhudetian.engine.interpolation.Interpolator;

/**
 * Moves its object's x from one value to another over FRAMES frames of the object's onAction,
 * after a delay counted in frames.
 */
public class Animation {

	static final int FRAMES = 15;

	private final float from;
	private final float to;
	private final Interpolator interpolator;
	private final int delay;
	private int frame = -1;

	public Animation(float from, float to, Interpolator interpolator, int delay) {
		this.from = from;
		this.to = to;
		this.interpolator = interpolator;
		this.delay = delay;
	}

	public void start() {
		frame = 0;
	}

	public boolean hasFinish() {
		return frame >= delay + FRAMES;
	}

	void onAction(GameObject o) {
		if (frame < 0 || hasFinish())
			return;
		frame++;
		if (frame > delay)
			o.x = MathUtils.lerpLinear(from, to,
					interpolator.getInterpolation((frame - delay) / (float) FRAMES));
	}
}
