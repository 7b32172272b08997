/*
 * Holds public static settings that any code can reassign at runtime: ad color strings, logging
 * and test flags, and integer ad parameters.
 */
package com.gallera.obj;

/*
 * Additional params
 */
public class Extra2 {
	/**
	 * Colors are hex RGB strings in #RRGGBB form; background and border both default to white.
	 */
	public static String adsenseColorBackground = "#FFFFFF";
	public static String adsenseColorText       = "#000000"; 
	public static String adsenseColorUrl        = "#0000FF"; 
	public static String adsenseColorBorder     = "#FFFFFF";
	public static String adsenseColorLink 		= "#0000FF";
	
	public static boolean verboselog 			= false;
	public static String extraLinkMarketCustom  = "";
	public static String sylafenAdSenseWebEquivalentUrl = "";
	public static boolean sylafenTestMode  = false;
	public static boolean kreativeTest  = false;
	public static int kreativeAppID = 181;
	public static int kreativeCat = 2;
	public static int kreativeW = 320;
	public static int kreativeH = 50;
}
