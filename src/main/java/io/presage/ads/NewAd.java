/*
 * Fetches one video ad description from the ad server's "video" endpoint on a background thread.
 * It then shows that ad in a dialog whose WebView loads format_url with JavaScript on and a bridge
 * exposed as "Android". Page events reach the listener through onFormatEvent, onFormatError and
 * onExecuteAction. A failed request or an unparsable body reports "error" with a null ad. The
 * getters read fields of the same ad JSON.
 */
package io.presage.ads;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import io.presage.byte_.KyoKusanagi;
import io.presage.char_.ChangKoehan;

import java.util.Scanner;

import org.json.JSONObject;

public class NewAd extends Dialog
{
	public interface Listener
	{
		void onAdEvent(NewAd ad, String event);
	}

	private final JSONObject json;
	private final Listener listener;

	private NewAd(Activity activity, JSONObject json, Listener listener)
	{
		super(activity);
		this.json = json;
		this.listener = listener;
		WebView webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		// The page script calls back into this dialog through this object under the name Android.
		webView.addJavascriptInterface(new KyoKusanagi(this), "Android");
		setContentView(webView);
		webView.loadUrl(json.optString("format_url"));
	}

	public static void load(Activity activity, Listener listener)
	{
		// Sends JSON headers with method 0, so no body is written, to the base URL plus "video".
		// Both callbacks run on the request thread.
		ChangKoehan.a().k().a(ChangKoehan.a().k().d("video"), ChangKoehan.a().k().b().b(), 0, "", response -> {
			try {
				JSONObject json = new JSONObject(new Scanner(response.f().c()).useDelimiter("\\A").next());
				// The dialog must be built and shown on the UI thread, so only parsing happens on
				// the request thread.
				activity.runOnUiThread(() -> new NewAd(activity, json, listener).show());
			} catch (Exception e) {
				// Parse failures and network failures alike reach the listener as "error" with a
				// null ad, still on the request thread.
				listener.onAdEvent(null, "error");
			}
		}, e -> listener.onAdEvent(null, "error"));
	}

	public String getId()
	{
		return json.optString("id");
	}

	public String getLinkUrl()
	{
		return json.optString("link_url");
	}

	public String getCampaignId()
	{
		return json.optString("campaign_id");
	}

	public String getClientTrackerPattern()
	{
		return json.optString("client_tracker_pattern");
	}

	public Advertiser getAdvertiser()
	{
		// The nested object is wrapped; Advertiser getters give "" for missing keys.
		return new Advertiser(json.optJSONObject("advertiser"));
	}

	public String getOverridedParameter(String key)
	{
		// The null default means a missing key gives null rather than "", which matters for the
		// security token.
		return json.optJSONObject("params").optString(key, null);
	}

	public void onFormatEvent(String event)
	{
		listener.onAdEvent(this, event);
	}

	public void onFormatError(String type, String message)
	{
		// Every format error closes the ad and is reported as a plain "error"; type and message
		// are dropped.
		dismiss();
		listener.onAdEvent(this, "error");
	}

	public void onExecuteAction(String action)
	{
		// Only "close" has an effect; other actions are ignored.
		if (action.equals("close")) {
			dismiss();
		}
	}

	public static class Advertiser
	{
		private final JSONObject json;

		Advertiser(JSONObject json)
		{
			this.json = json;
		}

		public String getId()
		{
			return json.optString("id");
		}

		public String getName()
		{
			return json.optString("name");
		}
	}
}
