/*
 * Ties one activity to reward-video loading and to the Tapjoy offer wall. loadVideo moves every ad
 * event to the UI thread. The caller's own callback hears only "loaded". Every attached callback
 * hears "completed" as a reward carrying the ad's security_token parameter, and "error" as
 * onError.
 */
package com.fennenex.ads.fmads;

import java.util.ArrayList;

import android.app.Activity;

import com.fennenex.ads.model.VideoLocation;
import com.fennenex.data.MetricData;
import com.tapjoy.Tapjoy;

import io.presage.ads.NewAd;

public class FMAds
{
	private final Activity activity;
	private final ArrayList<VideoCallback> videoCallbacks = new ArrayList<>();

	public FMAds(Activity activity)
	{
		this.activity = activity;
	}

	public void attachVideoCallback(VideoCallback videoCallback)
	{
		videoCallbacks.add(videoCallback);
	}
	public void detachVideoCallback(VideoCallback videoCallback)
	{
		videoCallbacks.remove(videoCallback);
	}

	public void loadVideo(VideoLocation videoLocation, VideoCallback videoCallback)
	{
		NewAd.load(activity, (ad, event) -> activity.runOnUiThread(() -> {
			if(event.equals("loaded"))
			{
				videoCallback.onVideoLoaded();
			}
			// A copy is iterated so a callback can attach or detach during delivery without a
			// ConcurrentModificationException.
			for(VideoCallback attached : new ArrayList<>(videoCallbacks))
			{
				if(event.equals("completed"))
				{
					// The ad is null on errors raised inside NewAd.load, so it is read only for
					// "completed".
					attached.onReward(videoLocation, ad.getOverridedParameter("security_token"), new MetricData());
				}
				else if(event.equals("error"))
				{
					attached.onError();
				}
			}
		}));
	}

	public void launchTapjoyOfferWall()
	{
		Tapjoy.showOfferWall(activity);
	}
}
