/*
 * Static helpers: a strict mobile-number check and a step that adds the platform to request
 * params.
 */
package com.Tools.UtilTool;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {

	/**
	 * A mainland mobile number: 11 digits, 1 then 3 to 9.
	 */
	public static boolean checkPhoneNumStrict(String num) {
		// The whole string must fit, so "13712345678" passes, "12345678901" fails on its second
		// digit, and null gives false.
		return num != null && num.matches("1[3-9]\\d{9}");
	}

	/**
	 * Adds the platform to a request's params.
	 */
	public static JSONObject getStatisticalData(JSONObject map) {
		try {
			map.put("device", "android");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The caller's object is changed in place and the same object comes back.
		return map;
	}
}
