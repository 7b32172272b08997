/*
 * Keeps a ring of up to 50 particles that fly out from a point and fade as they age. Each call to
 * at stores one particle's start point, jittered direction and birth time in parallel arrays, and
 * overwrites the oldest slot once the ring is full. onRender works out every position and alpha
 * from elapsed time rather than stepping any state, so drawing alone animates them. All particles
 * use the one image picked by the most recent color given to at.
 */
package com.jalreto.xuzhudetian.Elements;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

import java.util.Random;

public final class Particules extends GameObject {

	static final int max = 50;
	public static Random random = new Random();
	static final Bitmap[] img = new Bitmap[6];

	static {
		// Loaded once when the class initialises, so every instance shares these bitmaps.
		img[0] = xuzhudetian.loadBitmap(K.GFX_PARTICULE_PARTICULE_FEU);
		img[1] = xuzhudetian.loadBitmap(K.GFX_PARTICULE_PARTICULE_BOIS);
		img[2] = xuzhudetian.loadBitmap(K.GFX_PARTICULE_PARTICULE_EAU);
		img[3] = xuzhudetian.loadBitmap(K.GFX_PARTICULE_PARTICULE_METAL);
		img[4] = xuzhudetian.loadBitmap(K.GFX_PARTICULE_PARTICULE_NATURE);
	}

	int[] xPositions = new int[max];
	int[] yPositions = new int[max];
	float[] xSpeeds = new float[max];
	float[] ySpeeds = new float[max];
	long[] ticks = new long[max];
	int[] kinds = new int[max];
	/**
	 * count is the number of filled slots, capped at max; current is the next slot to write and
	 * wraps to 0.
	 */
	int count = 0;
	int current = 0;
	int _color;

	public void at(int x, int y, float dx, float dy, int color) {
		at(x, y, dx, dy, color, false);
	}

	public void at(int x, int y, float dx, float dy, int color,
			boolean typed) {

		// Maps even color codes to image slots, e.g. 4 -> 2 and 10 -> 3; any other code leaves
		// _color as it was.
		if (color == 2)
			_color = 0;
		else if (color == 4)
			_color = 2;
		else if (color == 6)
			_color = 1;
		else if (color == 8)
			_color = 4;
		else if (color == 10)
			_color = 3;

		int quantity = 1;
		// Scales the direction to length 1.25 (1/0.8); e.g. (3,4) has magnitude 5 and becomes
		// (0.75, 1.0).
		float magnitude = (float) Math.sqrt(dx * dx + dy * dy);
		dx = dx / (0.8f * magnitude);
		dy = dy / (0.8f * magnitude);
		int cdx = (int) Math.signum(dx);
		int cdy = (int) Math.signum(dy);
		float variance = 1;
		int dec = typed ? 3 : 0;

		for (int i = 0; i < quantity; i++) {
			count = Math.min(count + 1, max);

			// Jitter of up to ±0.5 goes across the motion: x-speed varies only when the y
			// direction is nonzero, and y-speed only when x is nonzero.
			float realDX = dx + (cdy * variance * (random.nextFloat() - 0.5f));
			float realDY = dy + (cdx * variance * (random.nextFloat() - 0.5f));

			xPositions[current] = x;
			yPositions[current] = y;
			xSpeeds[current] = realDX;
			ySpeeds[current] = realDY;
			ticks[current] = SystemClock.elapsedRealtime();
			kinds[current] = (random.nextInt(3)) + dec;

			current = (current + 1) % max;
		}
	}

	public void onAction() {
	}

	public void onRender() {
		onRender(false);
	}

	/**
	 * Time of the last frame, reused while paused so particles freeze in place.
	 */
	long lastTime;

	public void onRender(boolean pause) {
		long time = SystemClock.elapsedRealtime();
		if (pause)
			time = lastTime;
		lastTime = time;
		for (int i = 0; i < count; i++) {
			// Skips particles stamped later than a frozen pause time.
			if (ticks[i] <= time) {
				int x = xPositions[i];
				int y = yPositions[i];

				// Age in 5 ms units, and each unit moves half the speed; at speed 1.25 a particle
				// 100 ms old has moved 12.5 px before truncation to int.
				long livetime = (time - ticks[i]) / 5;

				x += (xSpeeds[i] * (livetime)) / 2f;
				y += (ySpeeds[i] * (livetime)) / 2f;

				x -= img[_color].getWidth() / 2;
				y -= img[_color].getHeight() / 2;

				// Alpha starts at 80 and drops one step per 5 ms, reaching 0 after 400 ms.
				int a = (int)(80 - livetime);
				if (a<0)
					a=0;
				xuzhudetian.drawBitmapAlpha(img[_color], x, y, a);
			}
		}
	}
	public boolean die=false;
}
