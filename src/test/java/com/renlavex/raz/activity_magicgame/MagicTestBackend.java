package com.renlavex.raz.activity_magicgame;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.stubserver.RazServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The magic area tests' host part: the backend stand-in, the device's Wi-Fi and storage, accounts. */
public final class MagicTestBackend {

	public static RazServer server;

	/** One stand-in for the whole JVM: the app reads "raz.server" once. */
	public static synchronized void start() throws Exception {
		if (server == null) {
			server = AccountBackend.start();
		}
		Application app = AccountBackend.device();
		app.getSystemService(WifiManager.class).setWifiEnabled(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	public static JsonObject call(String path, String form) throws Exception {
		return AccountBackend.call(server, path, form);
	}

	/** Registers a phone account with its child's name; returns the token. */
	public static String account(String phone, String childName) throws Exception {
		String token = AccountBackend.account(server, phone);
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
