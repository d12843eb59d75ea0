/*
 * Static store for UI texts. get looks up a key inside a named section object and gives "" when
 * the key is missing.
 */
package com.fennenex.data;

import org.json.JSONObject;

public class Lang
{
	private static JSONObject texts;

	public static void load(JSONObject texts)
	{
		Lang.texts = texts;
	}

	public static String get(String section, String key)
	{
		return texts.optJSONObject(section).optString(key);
	}
}
