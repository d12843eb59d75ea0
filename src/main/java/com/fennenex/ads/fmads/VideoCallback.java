/*
 * Receives video ad outcomes from FMAds: a loaded notice for the requester, and reward or error
 * notices for attached listeners.
 */
package com.fennenex.ads.fmads;

import com.fennenex.ads.model.VideoLocation;
import com.fennenex.data.MetricData;

public interface VideoCallback
{
	void onReward(VideoLocation videoLocation, String securityToken, MetricData metricData);
	void onVideoLoaded();
	void onError();
}
