/*
 * Fetches the WeChat subscribe-message configuration in the background and, on the main thread,
 * saves the template id, reserved value and scene in preferences. It then requests the
 * subscription through ActivityBiz and finishes the gift activity. A null response, or one
 * containing "error_code", leaves the screen open.
 */
package com.renlavex.raz.activity_actions;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.data.TextEntry;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class WeixinConfigTask extends AsyncTask<Object, Object, Object> {
	final GiftPacksToLoginActivity activity;

	WeixinConfigTask(GiftPacksToLoginActivity activity) {
		this.activity = activity;
	}

	protected TextEntry fetchConfig(Object... params) {

		String json = CommonHTTP.getWeixinopenGetconfig(activity.context);
		TextEntry textEntry = null;
		if (json != null && !json.contains("error_code")) {
			textEntry = new TextEntry();
			// The parsed entry replaces the new TextEntry. As applyConfig uses them, first is the
			// template id, second is the scene as text, and third is the reserved value.
			textEntry = JsonResponseParser.parseTemplateInfo(json);
		}
		return textEntry;
	}

	protected void applyConfig(TextEntry textEntry) {
		super.onPostExecute(textEntry);
		if (textEntry != null) {
			CommonSharePreferences.setWeixinString(activity.context,
					"templateID", textEntry.first);
			CommonSharePreferences.setWeixinString(activity.context,
					"reserved", textEntry.third);
			CommonSharePreferences.setWeixinInt(activity.context, "scene",
					Integer.parseInt(textEntry.second));
			ActivityBiz.applyDingyueToWx(activity.context,
					Integer.parseInt(textEntry.second), textEntry.first,
					textEntry.third);
			activity.finish();
		}
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return fetchConfig(params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		applyConfig((TextEntry)result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
}
