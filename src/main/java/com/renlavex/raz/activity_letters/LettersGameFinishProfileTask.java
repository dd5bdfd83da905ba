/*
 * Fetches the user profile in the background, then chooses on the main thread which coin amount to
 * submit. requestProfile returns null on any failure. When the parsed error code is "401", it also
 * sends message 401 so the activity's handler logs the user out. handleProfileResult then calls
 * activity.submitScore with one of two argument sets, chosen from the profile and a stored flag.
 */
package com.renlavex.raz.activity_letters;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class LettersGameFinishProfileTask extends AsyncTask {

	final LettersGameFinishActivity activity;

	LettersGameFinishProfileTask(LettersGameFinishActivity activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected SoundItem requestProfile(Object... params) {

		String data = CommonHTTP.getRazProfile(activity.context);
		if (data == null || data.contains("error_code")) {

			// The data != null check is needed because the outer test also lets null through. The
			// message is sent from the background thread and handled on the handler's own thread.
			if (data != null && new JsonResponseParser().parseErrorCode(activity.context, data).equals("401")) {
				activity.handler.sendMessage(activity.handler.obtainMessage(401));
			}
			return null;
		}
		SoundItem sound = new SoundItem();
		JsonResponseParser parser = new JsonResponseParser();
		sound = parser.parseProfile(activity.context, data);
		return sound;
	}

	protected void handleProfileResult(SoundItem sound) {
		super.onPostExecute(sound);

		if (sound != null) {
			// Worked example: with 5 added coins pending and activity.reward at 3, a positive
			// duration or a set flag submits 8 with false and 0. A duration of 0 with the flag
			// unset submits the stored total with true and 1.
			if (sound.duration > 0 || CommonSharePreferences.getHaveHttpAllCoin(activity.context)) {

				activity.submitScore(CommonSharePreferences.getAddCoin(activity.context) + activity.reward, false, 0);

			} else {
				activity.submitScore(CommonSharePreferences.getMyJinbi(activity.context), true, 1);
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestProfile(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleProfileResult((SoundItem) result);
	}
}
