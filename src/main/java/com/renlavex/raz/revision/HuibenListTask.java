/*
 * An AsyncTask that fetches the picture-book list off the UI thread, caches the raw text and
 * parses it into a BookList. onPostExecute then hands the parsed list to the activity's profile
 * field on the UI thread.
 */
package com.renlavex.raz.revision;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.BookList;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * 取回绘本列表：原文存入缓存（绘本书房从缓存读取各级别的书），各级别的本数交给书房判断是否开放。
 * 请求失败时保留原来的缓存，书房的列表仍为null。
 */
class HuibenListTask extends AsyncTask<Object, Object, BookList> {

	final BookRoomNewActivity activity;

	HuibenListTask(BookRoomNewActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BookList doInBackground(Object... params) {
		String result = CommonHTTP.getHuibenList(activity.context);
		// The check is a substring test, so any reply containing the text error_code counts as a
		// failure and skips both caching and parsing.
		if (result == null || result.contains("error_code")) {
			return null;
		}
		// The text is cached before parsing, so it is stored even if parsing then yields null.
		CommonSharePreferences.setHuibenList(activity.context, result);
		return JsonResponseParser.parseBookCategoryList(activity.context, result);
	}

	@Override
	protected void onPostExecute(BookList result) {
		super.onPostExecute(result);
		// Only a non-null list replaces profile, so a failed load keeps the earlier value.
		if (result != null) {
			activity.profile = result;
		}
	}
}
