package com.renlavex.raz.activity_magicgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlavex.raz.stubserver.RazServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The magic area tests' host part: the backend stand-in, the device's Wi-Fi and storage, accounts. */
public final class MagicTestBackend {

	public static RazServer server;

	/** One stand-in for the whole JVM: the app reads "raz.server" once. */
	public static synchronized void start() throws Exception {
		if (server == null) {
			server = RazServer.start(0);
			System.setProperty("raz.server", server.baseUrl());
			for (String scheme : new String[] { "http", "https" }) {
				System.setProperty(scheme + ".proxyHost", "127.0.0.1");
				System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
			}
		}
		Application app = RuntimeEnvironment.getApplication();
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		app.getSystemService(WifiManager.class).setWifiEnabled(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	public static JsonObject call(String path, String form) throws Exception {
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

	/** Registers a phone account with its child's name; returns the token. */
	public static String account(String phone, String childName) throws Exception {
		String client = "&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET";
		call("oauth2/authcode?", "phone=" + phone + "&client_id=YOUR_CLIENT_ID");
		String code = server.lastSmsCode();
		call("users/register?access_token=", "type=phone&email=&password=&phone=" + phone + "&authcode=" + code);
		String token = call("oauth2/access_token?", "grant_type=phone&phone=" + phone + "&authcode=" + code + client)
				.get("access_token").getAsString();
		call("raz/user/update_baby_profile?access_token=" + token, "name=" + childName + "&gender=1&birthday=1420070400");
		return token;
	}

	/** Signs the app in with the account, the way the login screens leave it. */
	public static void signIn(String phone, String token) {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("sp_access_token", Context.MODE_PRIVATE).edit().putString("access_token", token).commit();
		app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("phone", phone).commit();
	}

	private MagicTestBackend() {
	}
}
