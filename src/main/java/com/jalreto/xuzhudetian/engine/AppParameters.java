package com.jalreto.xuzhudetian.engine;

import android.graphics.Color;

import com.gallera.ModCommon;

/**
 * Settings the game hands to the engine before it starts.
 */
public class AppParameters {
	public static final ModCommon gallera = new ModCommon();

	public int DEFAULT_BUTTON_SOUND;
	public int DEFAULT_BUTTON_TEXT_COLOR = Color.WHITE;

	public String gallera_ID;
	public String gallera_DEFAULT_NID;
	public String gallera_DEFAULT_ADMOBKEY;
	public int gallera_DIP_HEIGHT = 50;
	public boolean gallera_TESTING_MODE;
	public boolean gallera_VERBOSE_LOG;

	public boolean GGADS_TESTING;
	public String GGADS_COMPANY_NAME;
	public String GGADS_APP_NAME;
	public String GGADS_CHANNEL_ID;
	public String GGADS_EXPAND_DIRECTION;
	public String GGADS_KEYWORDS;

	public int KREACTIVE_APP_ID;
	public String LINK_MARKET_CUSTOM = "";
}
