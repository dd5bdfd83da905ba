/*
 * Downloads the magic game data in the background and parses it into StepCounter entries, stored
 * in the activity's rankingList. doInBackground runs fetchMagicGameData. onPostExecute forwards to
 * deliverMagicGameData, which only makes the base call. The parsed list reaches the activity only
 * through the field written on the worker thread.
 */
package com.renlavex.raz.activity_magicgame;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.StepCounter;
import com.renlavex.raz.server.CommonHTTP;

import java.util.ArrayList;

class MagicGameDataTask extends AsyncTask<Object, Object, ArrayList<StepCounter>> {
	final MagicGamePinduMainActivity activity;

	MagicGameDataTask(MagicGamePinduMainActivity activity) {
		this.activity = activity;
	}

	protected ArrayList<StepCounter> fetchMagicGameData(Object[] arrayOfObject) {
		String str = CommonHTTP.getMagicGameData(this.activity.context);
		// A null body or an "error_code" response returns null and leaves rankingList unchanged.
		// Unlike the ranking tasks, there is no cached fallback here.
		if ((str != null) && (!str.contains("error_code"))) {
			this.activity.rankingList = new ArrayList<StepCounter>();
			this.activity.rankingList = new JsonResponseParser().parseCardGameStates(this.activity.context, str);
			return this.activity.rankingList;
		}
		return null;

	}

	protected void deliverMagicGameData(ArrayList<StepCounter> result) {
		super.onPostExecute(result);
	}

	@Override
	protected ArrayList<StepCounter> doInBackground(Object[] params) {
		return fetchMagicGameData(params);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(ArrayList<StepCounter> result) {
		deliverMagicGameData(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
