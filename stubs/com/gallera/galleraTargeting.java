package com.gallera;

/**
 * Stand-in for the ad SDK's targeting settings: it only keeps them.
 */
public class galleraTargeting {

	static boolean testMode;
	static String keywords;

	public static void setTestMode(boolean mode) {
		testMode = mode;
	}

	public static void setKeywords(String words) {
		keywords = words;
	}
}
