/*
 * Holds the ads configuration parsed from one JSON string: the free-coins button setup, the video
 * reward amounts and the capping list. load swaps in a freshly parsed instance rather than
 * mutating the old one, so references taken earlier keep the previous values.
 */
package com.fennenex.ads.model;

import com.fennenex.ads.adscapping.AdsCappingManager;
import com.fennenex.ads.model.network.DesktopFreeCoinsButton;
import com.fennenex.ads.model.network.VideoRewards;
import com.google.gson.Gson;

public class AdsManagerSingleton
{
	private static AdsManagerSingleton instance;
	private DesktopFreeCoinsButton desktopFreeCoinsButton;
	private VideoRewards videoRewards;
	private AdsCappingManager adsCapping;

	public static AdsManagerSingleton getInstance()
	{
		// Null until load has been called.
		return instance;
	}
	public static void load(String config)
	{
		// Gson fills the private fields by name; keys absent from the JSON leave their fields
		// null.
		instance = new Gson().fromJson(config, AdsManagerSingleton.class);
	}

	public DesktopFreeCoinsButton getDesktopFreeCoinsButton()
	{
		return desktopFreeCoinsButton;
	}
	public VideoRewards getVideoRewards()
	{
		return videoRewards;
	}
	public AdsCappingManager getAdsCapping()
	{
		return adsCapping;
	}
}
