/*
 * Answers whether a video location may show a video: it may unless the location is in the capped
 * list that Gson fills from the ads config.
 */
package com.fennenex.ads.adscapping;

import java.util.List;

import com.fennenex.ads.model.AdsManagerSingleton;
import com.fennenex.ads.model.VideoLocation;

public class AdsCappingManager
{
	private List<VideoLocation> capped;

	public static AdsCappingManager getInstance()
	{
		return AdsManagerSingleton.getInstance().getAdsCapping();
	}

	public boolean hasToShowVideo(VideoLocation videoLocation)
	{
		return !capped.contains(videoLocation);
	}
}
