package com.renlavex.raz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.base.SecurityCode;
import com.renlavex.raz.base.User;
import com.renlavex.raz.stubserver.RazServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The account area's tests share this: the backend stand-in on loopback (the app's server setting
 * and the placeholder hosts point at it; a later start reuses the port the setting already names,
 * since the app reads the setting once), Wi-Fi on, and a wait that runs the main looper while the
 * app's own threads work. A test class that extends Host has the stand-in as its server for its
 * tests.
 */
public final class AccountBackend {

	private AccountBackend() {
	}

	/** The stand-in, started before the tests of the class that extends this and stopped after them. */
	public abstract static class Host {

		protected static RazServer server;

		@BeforeClass
		public static void startBackend() throws Exception {
			server = start();
		}

		@AfterClass
		public static void stopBackend() {
			server.stop();
		}
	}

	public static RazServer start() throws Exception {
		String prev = System.getProperty("raz.server");
		int port = prev == null ? 0 : Integer.parseInt(prev.replaceAll(".*:(\\d+)/?$", "$1"));
		RazServer server = RazServer.start(port);
		System.setProperty("raz.server", server.baseUrl());
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
		}
		return server;
	}

	/** Wi-Fi on, as the screens check before they call the server. */
	public static Application device() {
		Application app = RuntimeEnvironment.getApplication();
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		return app;
	}

	/** Wi-Fi switched on but not connected, the device on mobile data. */
	public static void mobileData(Application app) {
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Runs the main looper in short steps until the condition holds (false after ten seconds). */
	public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(20);
		}
		return false;
	}

	/** Waits until a toast with this text has shown. */
	public static boolean waitForToast(String text) throws InterruptedException {
		return waitFor(() -> ShadowToast.showedToast(text));
	}

	/** Logs the phone in through the app's own account calls, as the login screen does. */
	public static void login(Context context, RazServer server, String phone) {
		SecurityCode.securityCodeInfo(context, phone);
		String code = server.lastSmsCode();
		AccessToken token = new AccessToken();
		if ("404".equals(token.getPhoneAccessTokenData(context, phone, code))) {
			new User(context).register(context, "phone", "", "", phone, code);
			token.getPhoneAccessTokenData(context, phone, code);
		}
		new User(context).getUserInfo(context, "", "", phone);
	}

	/** Calls the stand-in straight (form null: a GET) and returns its JSON answer. */
	public static JsonObject call(RazServer server, String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection(java.net.Proxy.NO_PROXY);
		if (form != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = c.getResponseCode();
		try (InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** Registers a phone account on the stand-in through its own calls; returns the token. */
	public static String account(RazServer server, String phone) throws Exception {
		String client = "&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET";
		call(server, "oauth2/authcode?", "phone=" + phone + "&client_id=YOUR_CLIENT_ID");
		String code = server.lastSmsCode();
		call(server, "users/register?access_token=", "type=phone&email=&password=&phone=" + phone + "&authcode=" + code);
		return call(server, "oauth2/access_token?", "grant_type=phone&phone=" + phone + "&authcode=" + code + client)
				.get("access_token").getAsString();
	}

	public static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

}
