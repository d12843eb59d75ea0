/*
 * Bridges a WebView's JavaScript to one NewAd: each @JavascriptInterface method either forwards an
 * event or action to the ad or returns one of its fields as a string. sendVideoTrack builds a
 * tracking payload and hands it to the ChangKoehan chain to send. getUrl fetches text on a
 * background thread within a caller-given timeout. Both return a JSON string with "status" and
 * "value" for the script to parse.
 */
package io.presage.byte_;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import for_.JhunHoon;
import for_.ShingoYabuki;

import io.presage.ads.NewAd;
import io.presage.char_.ChangKoehan;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class KyoKusanagi
{
    private NewAd ad;

    public KyoKusanagi(NewAd ad)
    {
        this.ad = ad;
    }

    @JavascriptInterface
    public void onFormatEvent(String event_name)
    {
        this.ad.onFormatEvent(event_name);
    }

    @JavascriptInterface
    public void onFormatError(String error_type, String error_msg)
    {
        this.ad.onFormatError(error_type, error_msg);
    }

    @JavascriptInterface
    public String getId()
    {
        return this.ad.getId();
    }

    @JavascriptInterface
    public String getLinkUrl()
    {
        return this.ad.getLinkUrl();
    }

    @JavascriptInterface
    public String getCampaignId()
    {
        return this.ad.getCampaignId();
    }

    @JavascriptInterface
    public String getClientTrackerPattern()
    {
        return this.ad.getClientTrackerPattern();
    }

    @JavascriptInterface
    public String getAdvertiserId()
    {
        return this.ad.getAdvertiser().getId();
    }

    @JavascriptInterface
    public String getAdvertiserName()
    {
        return this.ad.getAdvertiser().getName();
    }

    /**
     * Gson turns whatever the ad returns for the key into JSON text, so a string comes back quoted
     * and a null comes back as the text null.
     */
    @JavascriptInterface
    public String get(String key)
    {
        return new Gson().toJson(this.ad.getOverridedParameter(key));
    }
    
    @JavascriptInterface
    public void execute(String action)
    {
        this.ad.onExecuteAction(action);
    }

    @JavascriptInterface
    public String sendVideoTrack(String event)
    {
        JsonObject result = new JsonObject();
        JSONObject jsonevent = new JSONObject();
        // The payload object comes from the ChangKoehan chain; the event, campaign, advert and
        // advertiser ids are nested under its "content" key.
        JSONObject payload = ChangKoehan.a().k().b().a();
        try {
            jsonevent.put("event", event);
            jsonevent.put("campaign_id", this.ad.getCampaignId());
            jsonevent.put("advert_id", this.ad.getId());
            jsonevent.put("advertiser_id", this.ad.getAdvertiser().getId());
            payload.put("content", jsonevent);
        } catch (JSONException e) {
            // A JSON failure is only logged; the request is still sent with whatever was put so
            // far.
            e.printStackTrace();
        }
        ShingoYabuki headers = ChangKoehan.a().k().b().b();
        ChangKoehan.a().k().a(ChangKoehan.a().n());
        // Sends the payload string with the headers fetched above to the address looked up under
        // "videotracking"; the result always reports status ok, since no send outcome is read.
        ChangKoehan.a().k().a(ChangKoehan.a().k().d("videotracking"), headers, 1, payload.toString(), null, null);

        result.addProperty("status", "ok");
        result.addProperty("value", "");

        return result.toString();
    }

    @JavascriptInterface
    public String getUrl(String urlString, long timeout) {
        JsonObject result = new JsonObject();
        FutureTask<String> future = new FutureTask<String>(new UrlContentCallable(urlString));

        new Thread(future).start();

        try {
            String content = future.get(timeout, TimeUnit.MILLISECONDS);
            result.addProperty("status", "ok");
            result.addProperty("value", content);
        } catch (InterruptedException e) {
            result.addProperty("status", "error");
            result.addProperty("value", e.toString());
            e.printStackTrace();
        } catch (ExecutionException e) {
            result.addProperty("status", "error");
            result.addProperty("value", e.toString());
            e.printStackTrace();
        } catch (TimeoutException e) {
            result.addProperty("status", "error");
            result.addProperty("value", e.toString());
            e.printStackTrace();
        }

        return result.toString();
    }

    private class UrlContentCallable implements Callable<String> {
        private String urlString;

        public UrlContentCallable(String urlString) {
            this.urlString = urlString;
        }

        public String call() throws Exception {
            return readContent();
        }

        public String readContent() throws Exception {
            URL url;
            BufferedReader bufferedReader = null;
            String aux = "";
            String output = "";

            try {
                url = new URL(this.urlString);
            } catch (MalformedURLException e) {
                return null;
            }

            try {
                // file URLs are read only when the canonical path lies under the app cache
                // directory. Canonicalizing resolves ".." and symbolic links first, so a path like
                // cache/../files/x falls outside and is rejected.
                if (url.getProtocol().equals("file")){
                    File file = new File(url.getPath()).getCanonicalFile();
                    if (!file.toPath().startsWith(ad.getContext().getCacheDir().getCanonicalFile().toPath())) {
                        throw new SecurityException();
                    }
                    bufferedReader = new BufferedReader(new FileReader(file));
                } else {
                    // Other protocols are fetched through the ChangKoehan chain with a text/xml
                    // Content-Type header; aux is still the empty string here and is passed as the
                    // body argument.
                    ShingoYabuki headers =  new ShingoYabuki.KyoKusanagi().a("Content-Type", "text/xml").a();
                    JhunHoon connection = ChangKoehan.a().k().a(this.urlString, headers, 0, aux);
                    bufferedReader = new BufferedReader(new InputStreamReader(connection.f().c()));
                }

                // Lines are joined without their line breaks, so "a\nb" comes back as "ab".
                while ((aux = bufferedReader.readLine()) != null) {
                    output += aux;
                }
            } finally {
                // The reader is closed on every path that opened it, and a failure while closing
                // is ignored so it cannot replace the result or the original exception.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception e) {
                    }
                }
            }

            return output;
        }
    }
}
