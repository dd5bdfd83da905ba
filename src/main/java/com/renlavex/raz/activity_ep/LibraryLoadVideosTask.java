/*
 * Loads the video list in the background through CommonHTTP.getRazVideos, with the preference
 * cache as a second source, then saves the result to that cache and parses it into
 * activity.videoList. Post-execution does nothing beyond the base class.
 */
package com.renlavex.raz.activity_ep;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class LibraryLoadVideosTask extends AsyncTask<Object, Object, String> {
	final LibraryActivity activity;

	LibraryLoadVideosTask(LibraryActivity owner) {
		activity = owner;
	}

	@Override
	protected String doInBackground(Object... params) {
		return loadVideos(params);
	}

	protected String loadVideos(Object... params) {
		// videoList is cleared first, so it stays null when neither the request nor the cache
		// yields data.
		activity.videoList = null;
		String result = CommonHTTP.getRazVideos(activity.coNtext);
		if (result == null || result.contains("error_code")) {
			// fall back to the cached copy when the request fails
			result = CommonSharePreferences.getEbookClassroom(activity.coNtext);
			// A missing or empty cache ends the task with a null result and nothing parsed.
			if (result == null || result.equals("")) {
				return null;
			}
		}
		// A successful response replaces the cached copy; a cached result is simply written back.
		CommonSharePreferences.setEbookClassroom(activity.coNtext, result);
		JsonResponseParser parser = new JsonResponseParser();
		activity.videoList = parser.parseResourceList(activity.coNtext, result, activity.downLoadType);
		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		onVideosLoaded(result);
	}

	protected void onVideosLoaded(String result) {
		super.onPostExecute(result);
	}
}
