package com.gallera;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's common module: holds the default configuration JSON and makes it
 * from a network id and a key.
 */
public class ModCommon {

	public static String defaultjson;

	public String makeJSON(String nid, String key) {
		try {
			return new JSONObject().put("nid", nid).put("key", key).toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
