/*
 * Fetches the user profile in the background and then, on the UI thread, has RandomGoldActivity
 * submit a coin total. An error reply whose parsed code is 401 posts message 401 to the activity's
 * handler from the background thread. That case and every other failure return null, which skips
 * submitMedal.
 */
package com.renlavex.raz.activity_medal;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class RandomGoldProfileTask extends AsyncTask {

	final RandomGoldActivity activity;

	RandomGoldProfileTask(RandomGoldActivity activity) {
		this.activity = activity;
	}

	protected SoundItem fetchProfile(Object... voids) {
		SoundItem soundItem = null;
		String jinbiReturnString = CommonHTTP.getRazProfile(activity.appContext);
		if (jinbiReturnString != null && !jinbiReturnString.contains("error_code")) {
			soundItem = new SoundItem();
			soundItem = new JsonResponseParser().parseProfile(activity.appContext, jinbiReturnString);
		} else if (jinbiReturnString != null && new JsonResponseParser().parseErrorCode(activity.appContext, jinbiReturnString).equals("401"))
			activity.handler.sendMessage(activity.handler.obtainMessage(401));
		return soundItem;
	}

	protected void applyCoinResult(SoundItem soundItem) {
		super.onPostExecute(soundItem);
		if (soundItem != null) {
			// A positive server duration, or the stored all-coin flag, submits the pending added
			// coins plus goldCount with false and 0; for example, 20 added and goldCount 8 gives
			// 28. Otherwise the stored getMyJinbi value is sent with true and 1.
			if (soundItem.duration > 0 || CommonSharePreferences.getHaveHttpAllCoin(activity.appContext)) {
				activity.submitMedal(CommonSharePreferences.getAddCoin(activity.appContext) + activity.goldCount, false, 0);
			} else {
				activity.submitMedal(CommonSharePreferences.getMyJinbi(activity.appContext), true, 1);
			}
		}
	}

	@Override
    protected Object doInBackground(Object... voids) {
		return fetchProfile(voids);
	}

	@Override
    protected void onPostExecute(Object soundItem) {
		applyCoinResult((SoundItem) soundItem);
	}

	@Override
    protected void onPreExecute() {
		super.onPreExecute();
	}

}
