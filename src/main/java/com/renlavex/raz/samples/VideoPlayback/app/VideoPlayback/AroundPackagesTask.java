/*
 * Fetches book package data from the server on a background thread. When the reply is usable, it
 * hands the reply to JsonResponseParser on the main thread so the packages can be downloaded.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;

/**
 * 获取图书包数据的AsyncTask
 */
class AroundPackagesTask extends AsyncTask<Object, Void, String> {
	final VideoPlayback activity;

	AroundPackagesTask(VideoPlayback activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Object... params) {
		String result = CommonHTTP.getAroundPackages(VideoPlayback.context);
		// A null reply, or one containing the text error_code, becomes null, so onPostExecute
		// skips the parsing step.
		if (result != null && !result.contains("error_code")) {
			return result;
		} else {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// 将获取的图书包数据交给JsonResponseParser处理
		if (result != null) {
			JsonResponseParser cc = new JsonResponseParser();
			cc.downloadPackages(VideoPlayback.context, result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
