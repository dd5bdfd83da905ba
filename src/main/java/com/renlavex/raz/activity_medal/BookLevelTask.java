/*
 * Syncs book levels in the background and logs a finish event on the UI thread. doInBackground
 * reads a tag string from JsonResponseParser.getOneBookLevelsJson and posts it with
 * postRazBookLevel. A good reply is merged into local book states. onPostExecute then passes the
 * reply, or null on any failure, to onBookLevelResult.
 */
package com.renlavex.raz.activity_medal;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class BookLevelTask extends AsyncTask {

	final RandomGoldEbookFinishActivity activity;

	BookLevelTask(RandomGoldEbookFinishActivity activity) {
		this.activity = activity;
	}

	protected String fetchBookLevel(Object... bookVoids) {

		// The tag is stored on the shared activity as a side effect, so other code reading bookTag
		// sees the value from the latest run.
		activity.bookTag = JsonResponseParser.getOneBookLevelsJson(activity.appContext);

		String returnString = null;
		// A null or empty tag skips the network call entirely, so the result is null and no event
		// is logged.
		if (activity.bookTag != null && !activity.bookTag.equals("")) {
			returnString = CommonHTTP.postRazBookLevel(activity.appContext, activity.bookTag);
		} else
			returnString = null;

		// A reply containing error_code counts as failure and becomes null, so mergeBookStates is
		// skipped and onBookLevelResult logs nothing.
		if (returnString != null && !returnString.contains("error_code")) {

			JsonResponseParser.mergeBookStates(activity.appContext, returnString);
		} else
			returnString = null;

		return returnString;
	}

	protected void onBookLevelResult(String returnString) {
		super.onPostExecute(returnString);

			// All three must hold: the sync succeeded, preferences report this level as passed,
			// and levelState is not 1.
			if (
					returnString != null
							&& CommonSharePreferences.getOneBookPassOverByGuankaid(activity.appContext, activity.level)
							&& activity.levelState != 1) {
				EventTracker.logEventWithValue(activity.appContext, "BookFinished", activity.partName);
		}
	}

	@Override
    protected Object doInBackground(Object... bookVoids) {
		return fetchBookLevel(bookVoids);
	}

	@Override
    protected void onPostExecute(Object returnString) {
		onBookLevelResult((String) returnString);
	}

	@Override
    protected void onPreExecute() {
		super.onPreExecute();
	}

}
