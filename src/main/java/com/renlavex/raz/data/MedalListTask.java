/*
 * Fetches the medal list off the UI thread: doInBackground calls fetchMedalList, which sets
 * MedalManager.appContext and, for a logged-in user, sets unlockState[0][1] before calling
 * CommonHTTP.getMetalList. A reply without "error_code" is saved through JsonResponseParser and
 * returned. Any other outcome loads the locally stored medals and returns null.
 */
package com.renlavex.raz.data;

import android.content.Context;
import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.base.User;
import com.renlavex.raz.server.CommonHTTP;

/**
 * @Description: 读取勋章的线程类。
 */
class MedalListTask extends AsyncTask<Object, Integer, String> {

    private final Context context;
    long startTime;

    MedalListTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
	super.onPreExecute();
    }

    protected String fetchMedalList(Object... params) {
	startTime = System.currentTimeMillis();
	String result = null;
	MedalManager.appContext = context;
	if (User.isLogin(context))
	    MedalManager.unlockState[0][1] = 1;
	result = CommonHTTP.getMetalList(context);
	System.out.println("------getMedalList--result-----------" + result);
	if (result != null && (!result.contains("error_code"))) {
	    // 保存服务器返回的勋章解锁信息。
	    JsonResponseParser parser = new JsonResponseParser();
	    parser.saveMedalResult(context, result);
	    long endTime = System.currentTimeMillis();
	    System.out.println("--------time-------------:" + (endTime - startTime));
	}
	// 如果服务器访问失败，则读取本地保存的解锁状态。
	else {
	    // Only a non-null error reply whose code parses to "401" sends message 401 to
	    // MedalManager.handler. A null reply skips that message and goes straight to loading local
	    // medals.
	    if ((result != null)
		    && (new JsonResponseParser()
			    .parseErrorCode(context, result).equals("401")))

		MedalManager.handler.sendMessage(MedalManager.handler
			.obtainMessage(401));
	    new JsonResponseParser();
	    JsonResponseParser.loadMedals(context);
	    result = null;
	}

	return result;
    }

    protected void finishLoad(String result) {
	super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(Object... params) {
	return fetchMedalList(params);
    }

    @Override
    protected void onPostExecute(String result) {
	finishLoad(result);
    }

}
