/*
 * Robolectric tests for the main screen, run against a local HTTP server that answers every path
 * with the video file under stubs and records the last request's path plus body. They cover the
 * home free-coins button under several ads configs, the full video flow driven through the page
 * bridge, the error alert and promotion parsing. settle polls a condition while draining the main
 * looper, because ad requests finish on background threads.
 */
package com.fennenex.core.mainactivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetSocketAddress;
import java.nio.file.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.fennenex.ads.model.AdsManagerSingleton;
import com.fennenex.busevents.usernotifications.OnUserVideoReward;
import com.fennenex.core.R;
import com.fennenex.model.promotions.NormalPromotion;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;
import io.presage.byte_.KyoKusanagi;
import io.presage.char_.ChangKoehan;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private final Path adFile = Paths.get("stubs/adserver/video");
	private String request;
	private MainActivity activity;
	private OnUserVideoReward reward;

	@Before
	public void setUp() throws Exception
	{
		// Port 0 lets the system choose a free port; it is read back below to form the base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			request = exchange.getRequestURI() + new String(exchange.getRequestBody().readAllBytes());
			// A length of 0 makes the server send a chunked body of any size.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(Files.readAllBytes(adFile));
			exchange.close();
		});
		server.start();
		activity = Robolectric.setupActivity(MainActivity.class);
		// Set after the activity starts, so it overrides the adServer value read from config.json.
		ChangKoehan.a().k().a("http://127.0.0.1:" + server.getAddress().getPort() + "/");
		// Subscribes onEvent so that a reward posted on the default bus is captured in reward.
		EventBus.getDefault().register(this);
	}

	public void onEvent(OnUserVideoReward reward)
	{
		this.reward = reward;
	}

	@Test
	public void homeButtonFollowsAdsConfig()
	{
		assertEquals(R.drawable.free_coins_home_video, image());
		// image gives 0 for a hidden button, so the sum is 0 only if all three configs hide it:
		// NONE, VIDEOS with FREE_COINS capped, and VIDEOS with enabled: false appended after
		// enabled: true.
		assertEquals(0, show("NONE", "") + show("VIDEOS", "FREE_COINS") + show("VIDEOS, enabled: false", ""));
		// This TAPJOY config stays loaded for the click that follows.
		assertEquals(R.drawable.free_coins_home_box, show("TAPJOY", ""));
		button().performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void videoForCoins() throws Exception
	{
		KyoKusanagi bridge = tapForAd();
		// Calls the bridge as the ad page's script would.
		bridge.onFormatEvent("loaded");
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		// Parameter values come back JSON-encoded, hence the quotes around token-1.
		assertEquals("\"token-1\"", bridge.get("security_token"));
		// A file written inside the activity cache dir returns its content in an ok envelope.
		assertEquals("{\"status\":\"ok\",\"value\":\"ad\"}", bridge.getUrl(Files.writeString(activity.getCacheDir().toPath().resolve("ad"), "ad").toUri().toString(), 9000));
		// A file outside the cache dir gives a reply mentioning Security instead of its content.
		assertTrue(bridge.getUrl(adFile.toUri().toString(), 9000).contains("Security"));
		// An unusable URL still gives status ok, with a null value.
		assertEquals("{\"status\":\"ok\",\"value\":null}", bridge.getUrl("-", 9000));
		assertEquals("{\"status\":\"ok\",\"value\":\"\"}", bridge.sendVideoTrack("start"));
		// The tracking request leaves on another thread, so the test waits until the server has
		// seen it.
		settle(() -> request.startsWith("/videotracking"));
		// The payload carries ids from the served ad JSON: campaign c-1, ad ad-1 and advertiser
		// adv-1.
		assertEquals("/videotracking{\"content\":{\"event\":\"start\",\"campaign_id\":\"c-1\",\"advert_id\":\"ad-1\",\"advertiser_id\":\"adv-1\"}}", request);
		// The base URL with 0 instead of 9000 as the second argument must report a timeout.
		assertTrue(bridge.getUrl(ChangKoehan.a().n(), 0).contains("Timeout"));
		bridge.onFormatEvent("completed");
		// Completion must post one reward pairing the coin amount with the ad's security token.
		assertEquals("50 token-1", reward.getExtraCoins() + " " + reward.getSecurityToken());
		bridge.execute("close");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void videoErrorShowsAlert() throws Exception
	{
		// A format error must surface as an alert with the configured title and message.
		tapForAd().onFormatError("format", "broken");
		ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Info Vídeos no disponibles", alert.getTitle() + " " + alert.getMessage());
	}

	@Test
	public void promotionFromJson() throws Exception
	{
		// The keys are unquoted, which org.json's lenient parser accepts.
		NormalPromotion p = NormalPromotion.newInstance(new JSONObject("{description: d, reward: {coins: 9}, image_overlay_uri: o, is_league: true}"));
		assertEquals("d {\"coins\":9} o true", p.getDescription() + " " + p.getReward() + " " + p.getImageOverlayUri() + " " + p.isLeague());
	}

	private ImageView button()
	{
		return activity.findViewById(R.id.free_coins_button);
	}

	private int image()
	{
		// Returns 0 for a hidden button, otherwise the resource id its drawable came from, so
		// results can be compared or summed.
		return button().isShown() ? shadowOf(button().getDrawable()).getCreatedFromResId() : 0;
	}

	private int show(String type, String capped)
	{
		// Replaces the ads config, then inflates the layout again so the button is rebuilt from
		// the new config.
		AdsManagerSingleton.load("{desktopFreeCoinsButton: {enabled: true, type: " + type + "}, adsCapping: {capped: [" + capped + "]}}");
		activity.setContentView(R.layout.main);
		return image();
	}

	private KyoKusanagi tapForAd() throws Exception
	{
		button().performClick();
		// Waits for two shown dialogs, because the ad dialog arrives only after a background
		// request; the ad is then the latest.
		settle(() -> ShadowDialog.getShownDialogs().size() == 2);
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		// Takes the WebView the ad dialog set as content and fetches the object added under the
		// name Android.
		return (KyoKusanagi) shadowOf((WebView) content.getChildAt(0)).getJavascriptInterface("Android");
	}

	private static void settle(java.util.function.BooleanSupplier done) throws Exception
	{
		// Gives up silently after 100 rounds of 50 ms, about 5 seconds, leaving the next assertion
		// to fail.
		for(int i = 0; i < 100 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(50);
			// Runs tasks posted to the main thread, such as runOnUiThread work from request
			// threads.
			ShadowLooper.idleMainLooper();
		}
	}
}
