/*
 * Background task that downloads book levels and merges them into local data. The merge's boolean
 * result is stored in levelSync.synced. Back on the main thread, a successful fetch whose merge
 * returned false triggers postLevel, which uploads the local levels.
 */
package com.renlavex.raz.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;

class LevelFetchTask extends AsyncTask<Object, Object, String> {
	final LevelSync levelSync;
	private final Context context;
	
	LevelFetchTask(LevelSync levelSync, Context context) {
		this.levelSync = levelSync;
		this.context = context;
	}

	protected String fetchLevelInBackground(Object... params) {
		String resultjson = CommonHTTP.getRazBookLevel(context);
		if (resultjson != null && !resultjson.contains("error_code")) {
			levelSync.synced = JsonResponseParser.mergeBookStates(context, resultjson);
		} else {
			resultjson = null;
		}
		return resultjson;
	}

	protected void handleLevelResult(String result) {
		super.onPostExecute(result);
		// result is null on failure, so a failed fetch never triggers an upload, even though
		// synced keeps its earlier value.
		if (result != null && !levelSync.synced) {
			levelSync.postLevel(context);
		}
	}

	@Override
	protected String doInBackground(Object... params) {
		return fetchLevelInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleLevelResult(result);
	}
	
}
