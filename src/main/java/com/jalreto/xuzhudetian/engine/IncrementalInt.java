/*
 * Animates a displayed counter toward a target and builds its label. add stores the pending change
 * in seed, each onAction call moves part of it into value, and realize applies what is left at
 * once. toString caches the prefixed and suffixed text and its measured width.
 */
package com.jalreto.xuzhudetian.engine;

import android.graphics.Paint;

public class IncrementalInt {
	private int format;
	/**
	 * Amount still to be moved into value; zero means the counter has reached its target.
	 */
	private int seed;
	private int value;
	private String prefix;
	private String suffix;
	private Paint paint;
	private float width;
	private String string;
	private int last;

	public IncrementalInt() {
	}

	public IncrementalInt(String prefix) {
		this(prefix, null);
	}

	public IncrementalInt(String prefix, String suffix) {
		this.prefix = prefix;
		this.suffix = suffix;
	}

	/**
	 * Only the pending amount grows; value starts changing on later onAction calls.
	 */
	public void add(int v) {
		this.seed += v;
	}

	public int getFormat() {
		return this.format;
	}

	public Paint getPaint() {
		return this.paint;
	}

	public String getPrefix() {
		return this.prefix;
	}

	public String getSuffix() {
		return this.suffix;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Only updated inside toString, so it is zero until toString has been called with a paint set.
	 */
	public float getWidth() {
		return this.width;
	}

	/**
	 * The step is 100 while more than 100 is pending, 10 while more than 10 is pending, else 1.
	 * For seed 250: two steps of 100 leave 50, four steps of 10 leave 10, then ten steps of 1,
	 * which is 16 calls in all.
	 */
	public void onAction() {
		int v;
		if (seed != 0) {
			v = Math.abs(seed);
			if (v > 100) {
				if (seed > 0) {
					value += 100;
					seed -= 100;
				} else {
					value -= 100;
					seed += 100;
				}
			} else if (v > 10) {
				if (seed > 0) {
					value += 10;
					seed -= 10;
				} else {
					value -= 10;
					seed += 10;
				}
			} else {
				if (seed > 0) {
					value += 1;
					seed -= 1;
				} else {
					value -= 1;
					seed += 1;
				}
			}
		}
	}

	public void realize() {
		value += seed;
		seed = 0;
	}

	public void setFormat(int format) {
		this.format = format;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setValue(int value) {
		this.value = value;
	}


	@Override
	public String toString() {
		// The cache is rebuilt only when value changes, so new prefix, suffix or paint settings
		// show up only after the next change of value.
		if (value != last || string == null) {
			last = value;
			if (prefix != null && suffix != null) {
				string = prefix + String.valueOf(value) + suffix;
			} else if (prefix != null) {
				string = prefix + String.valueOf(value);
			} else if (suffix != null) {
				string = String.valueOf(value) + suffix;
			} else {
				string = String.valueOf(value);
			}
			width = paint != null ? paint.measureText(string) : 0;
		}

		return string;
	}
}
