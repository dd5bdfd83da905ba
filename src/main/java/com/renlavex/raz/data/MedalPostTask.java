/*
 * Posts medal JSON after an experience and then acts on the UI thread. postMedal sends medalJson
 * through CommonHTTP. A reply without "error_code" becomes a MedalResult from JsonResponseParser,
 * and any other reply gives null. onMedalPosted opens GetMedalActivity with the medal ids only
 * when the result is non-null and showMedal is set.
 */
package com.renlavex.raz.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.activity_medal.GetMedalActivity;
import com.renlavex.raz.server.CommonHTTP;

/**
 * @Description: 体验结束后提交勋章的线程类。
 */
class MedalPostTask extends AsyncTask<Object, Integer, MedalResult> {

	private final Context context;
	private final boolean showMedal;
	private final String medalJson;
	private final boolean finishAfter;

	MedalPostTask(Context context, String medalJson, boolean showMedal, boolean finishAfter) {
		this.context = context;
		this.medalJson = medalJson;
		this.showMedal = showMedal;
		this.finishAfter = finishAfter;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected MedalResult postMedal(Object... params) {
		MedalResult medalResult = new MedalResult();
		String resultjson = null;
		MedalManager.appContext = context;
		System.out.println("-----postMedalData-----medalIdJson---" + medalJson);
		resultjson = CommonHTTP.postMedalJsonData(context, medalJson);

		if (resultjson != null && (!resultjson.contains("error_code"))) {
			System.out.println("--------postMedalData---resultjson--22-------:" + resultjson);
			JsonResponseParser jsonResponseParser = new JsonResponseParser();
			// 解析服务器返回的是否要显示勋章的列表
			medalResult = jsonResponseParser.parseMedalUpdate(context, resultjson);
		}
		// 请求失败时返回 null。
		else {
			// An error reply coded "401" is forwarded to MedalManager.handler as message 402, not
			// 401.
			if ((resultjson != null)
					&& (new JsonResponseParser().parseErrorCode(context, resultjson).equals("401")))
				MedalManager.handler.sendMessage(MedalManager.handler
						.obtainMessage(402));
			medalResult = null;
		}

		return medalResult;
	}

	protected void onMedalPosted(MedalResult result) {
		super.onPostExecute(result);
		if (result != null && showMedal) {
			context.startActivity(new Intent(context, GetMedalActivity.class).putExtra(
					"medal_id", result.medalIds));
		}
		// Runs whether or not the post succeeded, and the cast needs context to be an Activity
		// whenever finishAfter is true.
		if(finishAfter) {
			((Activity) context).finish();
		}
	}

	@Override
	protected MedalResult doInBackground(Object... params) {
		return postMedal(params);
	}

	@Override
	protected void onPostExecute(MedalResult result) {
		onMedalPosted(result);
	}
}
