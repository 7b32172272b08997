package com.gallera.adapters;

/**
 * Stand-in for the ad SDK's AdSense adapter settings: it only keeps them.
 */
public class galleraAdapter {

	static String companyName, appName, channel, expandDirection;

	public static void setyitianbixieAdSenseCompanyName(String name) {
		companyName = name;
	}

	public static void setyitianbixieAdSenseAppName(String name) {
		appName = name;
	}

	public static void setyitianbixieAdSenseChannel(String id) {
		channel = id;
	}

	public static void setyitianbixieAdSenseExpandDirection(String direction) {
		expandDirection = direction;
	}
}
