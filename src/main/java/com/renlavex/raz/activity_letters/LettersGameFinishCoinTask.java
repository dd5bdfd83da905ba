/*
 * Sends a coin change to the server off the main thread and applies the reply to local
 * preferences. doInBackground hands off to modifyCoin, which posts coinCount and parses the reply
 * into a SoundItem. onPostExecute then passes that item to handleCoinResult on the main thread. A
 * null reply, or one containing "error_code", gives null, and then no preference is written.
 */
package com.renlavex.raz.activity_letters;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class LettersGameFinishCoinTask extends AsyncTask {

	final LettersGameFinishActivity activity;
	/**
	 * Only 0 causes the pending added coin to be cleared and the stored total to be raised from
	 * the reply.
	 */
	private final int addType;
	private final boolean haveHttpAllCoin;
	private final int coinCount;

	LettersGameFinishCoinTask(LettersGameFinishActivity activity, int count, int type, boolean sure) {
		this.activity = activity;
		coinCount = count;
		addType = type;
		haveHttpAllCoin = sure;
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected SoundItem modifyCoin(Object... params) {

		String data = CommonHTTP.postRazModifyCoin(activity.context, coinCount);
		// Either condition counts as failure, and the null return makes handleCoinResult skip
		// every write.
		if (data == null || data.contains("error_code")) {

			return null;
		}
		SoundItem sound = new SoundItem();
		JsonResponseParser parser = new JsonResponseParser();
		sound = parser.parseProfile(activity.context, data);
		return sound;
	}

	protected void handleCoinResult(SoundItem sound) {
		super.onPostExecute(sound);

		if (sound != null) {
			if (addType == 0) {

				CommonSharePreferences.setClearAddCoin(activity.context);

				// The stored total only grows. With 30 stored, a reply of 25 changes nothing,
				// while a reply of 40 stores 40.
				if (sound.duration > CommonSharePreferences.getMyJinbi(activity.context)) {
					CommonSharePreferences.setMyJinbi(activity.context, sound.duration);
				}
			}

			// When the flag is true, the all-coin flag is set. When it is false, the pending added
			// coin is cleared, so with addType 0 that clear runs twice.
			if (haveHttpAllCoin) {

				CommonSharePreferences.setHaveHttpAllCoin(activity.context, true);

			} else {

				CommonSharePreferences.setClearAddCoin(activity.context);
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return modifyCoin(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleCoinResult((SoundItem) result);
	}
}
