/*
 * Posts itemsJson to the server in the background, stores the raw reply in preferences and parses
 * it into the activity's cardData, which is also returned. A null reply, or one containing
 * "errCode", returns null and leaves both the stored copy and cardData unchanged. The post-execute
 * step does nothing beyond the superclass call.
 */
package com.renlavex.raz.activity_letters;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.LevelBundle;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class LettersMagicCardSaveTask extends AsyncTask {

	final LettersMargicCardActivity activity;
	private final String itemsJson;

	LettersMagicCardSaveTask(LettersMargicCardActivity activity, String json) {
		this.activity = activity;
		itemsJson = json;
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected LevelBundle saveItems(Object... params) {

		String data = CommonHTTP.postRazSaveItems(activity.context, itemsJson);
		// Failure here is detected by the "errCode" key, not the "error_code" key that the other
		// tasks test.
		if (data == null || data.contains("errCode")) {
			return null;
		}
		CommonSharePreferences.setBuyClothesJson(activity.context, data);
		System.out.println("cloth" + data);
		activity.cardData = new LevelBundle();
		// cardData ends up holding whatever parseLailaiData returns for the reply.
		activity.cardData = new JsonResponseParser().parseLailaiData(data);
		return activity.cardData;
	}

	protected void handleSaveResult(LevelBundle bundle) {
		super.onPostExecute(bundle);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return saveItems(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleSaveResult((LevelBundle) result);
	}
}
