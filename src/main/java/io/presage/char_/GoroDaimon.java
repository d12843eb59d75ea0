/*
 * Keeps a base URL and performs HTTP requests against full URLs. d appends an endpoint to the
 * base. The four-argument a opens the connection, sets each header, writes the body only for
 * method 1 and wraps the response stream. The six-argument a runs that on a new thread and hands
 * the response or the exception to the callbacks.
 */
package io.presage.char_;

import for_.JhunHoon;
import for_.ShingoYabuki;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

import org.json.JSONObject;

public class GoroDaimon
{
	private String a;

	public void a(String a)
	{
		this.a = a;
	}

	public String d(String endpoint)
	{
		return a + endpoint;
	}

	public BenimaruNikaido b()
	{
		return new BenimaruNikaido();
	}

	public JhunHoon a(String url, ShingoYabuki headers, int method, String body) throws Exception
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		headers.forEach(connection::setRequestProperty);
		// Any method other than 1 writes no body and so stays a GET; setDoOutput makes
		// HttpURLConnection send a POST.
		if (method == 1) {
			connection.setDoOutput(true);
			connection.getOutputStream().write(body.getBytes());
		}
		// getInputStream throws for statuses of 400 and up, which the threaded variant reports
		// through failure.
		return new JhunHoon(connection.getInputStream());
	}

	public void a(String url, ShingoYabuki headers, int method, String body, Consumer<JhunHoon> success, Consumer<Exception> failure)
	{
		new Thread(() -> {
			try {
				JhunHoon response = a(url, headers, method, body);
				// A null callback is allowed and just skips that outcome.
				if (success != null) {
					success.accept(response);
				}
			} catch (Exception e) {
				if (failure != null) {
					// Exceptions thrown by success itself also arrive here.
					failure.accept(e);
				}
			}
		}).start();
	}

	public static class BenimaruNikaido
	{
		public JSONObject a()
		{
			return new JSONObject();
		}

		public ShingoYabuki b()
		{
			// Builds a new header map on each call, holding only Content-Type: application/json.
			return new ShingoYabuki.KyoKusanagi().a("Content-Type", "application/json").a();
		}
	}
}
