/*
 * Background task that uploads the local book levels as JSON and merges the server's reply back
 * into local data. LevelFetchTask starts it through LevelSync.postLevel.
 */
package com.renlavex.raz.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;

class LevelPostTask extends AsyncTask<Object, Object, String> {
	final LevelSync levelSync;
	private final Context context;
	
	LevelPostTask(LevelSync levelSync, Context context) {
		this.levelSync = levelSync;
		this.context = context;
	}

	protected String postLevelInBackground(Object... params) {
		String data = JsonResponseParser.getOneBookLevelsJson(context);
		String resultjson = null;
		// No request is made when there is nothing to send. A null reply or one containing
		// "error_code" leaves local data untouched and returns null.
		if (data != null && !data.equals("")) {
			resultjson = CommonHTTP.postRazBookLevel(context, data);
		}
		if (resultjson != null && !resultjson.contains("error_code")) {
			JsonResponseParser.mergeBookStates(context, resultjson);
		}else {
			resultjson = null;
		}
		
		return resultjson;
	}

	protected void handlePostResult(String result) {
		super.onPostExecute(result);
	}

	@Override
	protected String doInBackground(Object... params) {
		return postLevelInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handlePostResult(result);
	}
	
}
