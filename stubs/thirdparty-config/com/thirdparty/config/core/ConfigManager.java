// Stand-in for the remote-config SDK's ConfigManager: loads and applies a remote configuration; there is no config service here, so nothing is loaded or applied.
package com.thirdparty.config.core;

import android.util.Log;

public class ConfigManager {

	private static final String TAG = "ConfigManager";
	private static final ConfigManager INSTANCE = new ConfigManager();

	private ConfigManager() {
	}

	public static ConfigManager getInstance() {
		return INSTANCE;
	}

	public void loadConfig() {
		Log.d(TAG, "no config service: nothing loaded");
	}

	public void applyConfig() {
		Log.d(TAG, "no config loaded: nothing applied");
	}
}
