/*
 * Shows a home-screen "free coins" image button whose action depends on the DesktopFreeCoinsButton
 * setting held by AdsManagerSingleton. In video mode a tap loads a rewarded video and registers
 * this view as its VideoCallback. The reward callback then posts an OnUserVideoReward event on the
 * EventBus. In offer-wall mode a tap opens the Tapjoy offer wall. The hosting Context must be a
 * MainActivity, and for onError also a MiInterfaz, because each handler casts to it.
 */
package com.fennenex.view.freecoinsbutton;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.fennenex.ads.adscapping.AdsCappingManager;
import com.fennenex.ads.fmads.VideoCallback;
import com.fennenex.ads.model.AdsManagerSingleton;
import com.fennenex.ads.model.VideoLocation;
import com.fennenex.ads.model.network.DesktopFreeCoinsButton;
import com.fennenex.busevents.usernotifications.OnUserVideoReward;
import com.fennenex.core.R;
import com.fennenex.core.mainactivity.MainActivity;
import com.fennenex.data.Lang;
import com.fennenex.data.MetricData;
import com.fennenex.error.errortype.ErrorOkWithMessage;
import com.fennenex.interfaces.MiInterfaz;

import de.greenrobot.event.EventBus;

public class FreeCoinsButtonView extends AppCompatImageView implements VideoCallback
{
	private DesktopFreeCoinsButton desktopFreeCoinsButton;
	
	public FreeCoinsButtonView(Context context)
	{
		super(context);
	}
	public FreeCoinsButtonView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public FreeCoinsButtonView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	
	
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		
		// In the layout editor the view only gets a static image, so the preview never touches the
		// ad singletons.
		if(isInEditMode())
		{
			setImageResource(R.drawable.free_coins_home_video);
		}
		else
		{
			desktopFreeCoinsButton = AdsManagerSingleton.getInstance().getDesktopFreeCoinsButton();
			// The button shows only if the setting is enabled and the capping manager allows a
			// FREE_COINS video; otherwise it is hidden and its listener is cleared.
			if(desktopFreeCoinsButton.isEnabled() && AdsCappingManager.getInstance().hasToShowVideo(VideoLocation.FREE_COINS))
			{
				this.setVisibility(View.VISIBLE);
				switch(desktopFreeCoinsButton.getType())
				{
					case VIDEOS:
						loadVideosMode();
						break;
					case TAPJOY:
						loadTapjoyMode();
						break;
					// Any type other than VIDEOS or TAPJOY hides the button and removes the click
					// handler.
					default:
						setOnClickListener(null);
						this.setVisibility(View.GONE);
						break;
				}
			}
			else
			{
				setOnClickListener(null);
				this.setVisibility(View.GONE);
			}
		}
	}
	
	
	private void loadVideosMode()
	{
		setImageResource(R.drawable.free_coins_home_video);
		// The callback is attached before loadVideo so that the loaded, reward and error results
		// reach this view; the loading indicator shown here is cleared in onVideoLoaded or
		// onError.
		this.setOnClickListener(v -> {
			((MainActivity)getContext()).showLoading();
			((MainActivity)getContext()).getFMAds().attachVideoCallback(this);
			((MainActivity)getContext()).getFMAds().loadVideo(VideoLocation.FREE_COINS_HOME_BUTTON, this);
		});
	}
	private void loadTapjoyMode()
	{
		setImageResource(R.drawable.free_coins_home_box);
		this.setOnClickListener(v -> {
			((MainActivity)getContext()).getFMAds().launchTapjoyOfferWall();
		});
	}
	
	
	public void hide()
	{
		setOnClickListener(null);
		this.setVisibility(GONE);
	}
	/**
	 * Unlike onAttachedToWindow, this re-reads the setting and picks the mode without checking
	 * isEnabled or the capping manager.
	 */
	public void show()
	{
		desktopFreeCoinsButton = AdsManagerSingleton.getInstance().getDesktopFreeCoinsButton();
		this.setVisibility(View.VISIBLE);
		switch(desktopFreeCoinsButton.getType())
		{
			case VIDEOS:
				loadVideosMode();
				break;
			case TAPJOY:
				loadTapjoyMode();
				break;
			default:
				setOnClickListener(null);
				this.setVisibility(View.GONE);
				break;
		}
	}
	
	
	
	
	
	
	
	@Override
	public void onReward(VideoLocation videoLocation, String securityToken, MetricData metricData)
	{
		((MainActivity)getContext()).getFMAds().detachVideoCallback(this);
		// Detaches first so later video events no longer reach this view. The coin amount comes
		// from the free-coins section's extra coins, and the security token and metrics are passed
		// through unchanged.
		EventBus.getDefault().post(new OnUserVideoReward(
				AdsManagerSingleton.getInstance().getVideoRewards().getSections().getFreeCoins().getExtraCoins(),
				securityToken,
				metricData));
	}
	
	/**
	 * Only clears the loading indicator; the callback stays attached until a reward or an error
	 * arrives.
	 */
	@Override
	public void onVideoLoaded()
	{
		((MainActivity)getContext()).hideLoading();
	}
	
	@Override
	public void onError()
	{
		((MainActivity)getContext()).getFMAds().detachVideoCallback(this);
		((MainActivity)getContext()).hideLoading();
		// Detaches and hides loading before showing the localized "videos not available" message,
		// so a failed load leaves no spinner and no stale callback.
		new ErrorOkWithMessage((MiInterfaz)getContext()).process(Lang.get("alertas", "info"), Lang.get("shieldcash", "videos_no_disponibles"));
	}
}
