/*
 * Copies ad settings from an AppParameters object into static fields of the com.gallera library.
 * It then builds that library's default JSON from the default ID and key, and sets its test mode.
 */
package com.jalreto.xuzhudetian.engine;

import com.gallera.ModCommon;
import com.gallera.obj.Extra2;
import com.gallera.galleraTargeting;

final class Wrapperyitianbi {

	/**
	 * Throws unless the runtime reports a package named com.gallera.
	 */
	protected final static void check(AppParameters parameter) {
		Package pack = Package.getPackage("com.gallera");
		if (pack == null) {
			throw new RuntimeException("gallera NOT LINKED !");
		} else {
			Extra2.extraLinkMarketCustom = parameter.LINK_MARKET_CUSTOM;
			Extra2.kreativeAppID = parameter.KREACTIVE_APP_ID;
			Extra2.sylafenTestMode = parameter.GGADS_TESTING;
			Extra2.verboselog = parameter.gallera_VERBOSE_LOG;
			// The Extra2 fields are assigned before this null check, so a call that throws here
			// still leaves them changed.
			if (parameter.gallera_DEFAULT_NID == null
					|| parameter.gallera_DEFAULT_ADMOBKEY == null) {
				throw new RuntimeException("gallera NOT SET !");
			}
			ModCommon.defaultjson = AppParameters.gallera.makeJSON(
					parameter.gallera_DEFAULT_NID,
					parameter.gallera_DEFAULT_ADMOBKEY);
			galleraTargeting.setTestMode(parameter.gallera_TESTING_MODE);
		}
	}

}
