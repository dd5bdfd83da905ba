/*
 * AsyncTask that uploads the locally stored island level to the server and parses the reply into a
 * SoundItem. doInBackground reads the level from shared preferences into the activity's
 * layerCountB, posts it, and returns the parsed profile. It returns null if the reply is null or
 * contains "error_code". onPostExecute passes the result to onSaveLevelResult, which only calls
 * the base implementation.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class LevelSaveTask extends AsyncTask {
	
	final OpeningAnimationActivity activity;
	
	LevelSaveTask(OpeningAnimationActivity activity) {
		this.activity = activity;
	}

	protected SoundItem postSaveLevel(Object... params) {
		SoundItem soundRecord = null;
		activity.layerCountB = CommonSharePreferences
				.getIslandAllLevel(activity.activityContext);
		String result = CommonHTTP.postRazSaveLevel(activity.activityContext,
				"" + activity.layerCountB, true);
		if (result != null && !result.contains("error_code")) {
			soundRecord = new SoundItem();
			JsonResponseParser parser = new JsonResponseParser();
			soundRecord = parser.parseProfile(activity.activityContext, result);
		}
		return soundRecord;
	}

	protected void onSaveLevelResult(SoundItem soundRecord) {
		super.onPostExecute(soundRecord);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return postSaveLevel(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onSaveLevelResult((SoundItem) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
