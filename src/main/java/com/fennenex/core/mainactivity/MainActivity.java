/*
 * Main screen that reads assets/config.json once on creation and hands out its parts: "lang" goes
 * to Lang, "ads" to AdsManagerSingleton and "adServer" as the ad client's base URL. Only after
 * that does it inflate the main layout. It owns one FMAds bound to itself and a progress dialog
 * shown and hidden on request.
 */
package com.fennenex.core.mainactivity;

import java.util.Scanner;

import org.json.JSONObject;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.fennenex.ads.fmads.FMAds;
import com.fennenex.ads.model.AdsManagerSingleton;
import com.fennenex.core.R;
import com.fennenex.data.Lang;
import com.fennenex.interfaces.MiInterfaz;

import io.presage.char_.ChangKoehan;

public class MainActivity extends Activity implements MiInterfaz
{
	private final FMAds fmAds = new FMAds(this);
	private ProgressDialog loading;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			// The \A delimiter makes next() return the whole asset as one token.
			JSONObject config = new JSONObject(new Scanner(getAssets().open("config.json")).useDelimiter("\\A").next());
			Lang.load(config.getJSONObject("lang"));
			AdsManagerSingleton.load(config.getString("ads"));
			ChangKoehan.a().k().a(config.getString("adServer"));
		}
		catch (Exception e)
		{
			// Any read or parse failure is rethrown unchecked, so creation fails rather than
			// continuing half-configured.
			throw new RuntimeException(e);
		}
		// Inflated after the config loads, since views in the layout may read Lang and the ads
		// config.
		setContentView(R.layout.main);
	}

	public void showLoading()
	{
		loading = ProgressDialog.show(this, null, null);
	}
	public void hideLoading()
	{
		// Needs an earlier showLoading; before that, loading is null.
		loading.dismiss();
	}

	public FMAds getFMAds()
	{
		return fmAds;
	}
}
