/*
 * Nested Gson model of video reward settings, read as sections.freeCoins.extraCoins. Any missing
 * level leaves its getter null, and a missing extraCoins reads as 0.
 */
package com.fennenex.ads.model.network;

public class VideoRewards
{
	private Sections sections;

	public Sections getSections()
	{
		return sections;
	}

	public static class Sections
	{
		private FreeCoins freeCoins;

		public FreeCoins getFreeCoins()
		{
			return freeCoins;
		}
	}

	public static class FreeCoins
	{
		private int extraCoins;

		public int getExtraCoins()
		{
			return extraCoins;
		}
	}
}
