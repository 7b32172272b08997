package com.jalreto.xuzhudetian.engine;

public final class DateTimeUtils {

	/**
	 * A span in milliseconds: MakeTime(0, 1, 0, 0) is one day.
	 */
	public static long MakeTime(byte weeks, byte days, byte hours, byte minutes) {
		return (((weeks * 7L + days) * 24 + hours) * 60 + minutes) * 60000L;
	}

	public static long getHours(long time) {
		return time / 3600000L;
	}
}
