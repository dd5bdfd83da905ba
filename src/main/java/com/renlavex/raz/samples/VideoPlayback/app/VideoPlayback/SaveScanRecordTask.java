/*
 * Reconciles the scan records of card record set 1. The server copy is fetched and saved locally.
 * The stored local string is then compared with it and uploaded if it differs. Finally
 * onPostExecute rebuilds the card record and redraws the list on the UI thread.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;

/**
 * 扫卡记录：合并服务器记录，本地记录与服务器不同时上传，完成后刷新卡片列表。
 */
class SaveScanRecordTask extends AsyncTask<Object, Void, String> {
	final MofaNewActivity activity;

	SaveScanRecordTask(MofaNewActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Object... params) {
		String info = CommonHTTP.getScanCardData(activity.context);
		// A null reply or any reply containing error_code ends the task with null, so
		// onPostExecute does nothing.
		if (info == null || info.contains("error_code")) {
			return null;
		}
		// state[1] is the set-1 record from the server, so the parser must return at least two
		// entries.
		String[] state = JsonResponseParser.parseScanCardStates(activity.context, info);
		ConstantMagicGame.saveScanCardRecord1(activity.context, state[1], 1);
		String result = CommonSharePreferences.spGeScanCard1(activity.context);
		// The upload happens only when the local string is non-empty and differs from the server
		// copy. It is read after saveScanCardRecord1 has run.
		if (!result.equals("") && !result.equals(state[1])) {
			CommonHTTP.saveScanCardData(activity.context, 1, result);
		}
		// The local string is returned even when empty, so only a failed fetch skips the refresh.
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A non-null result rebuilds the record, clears Constant.isUpdate, and then notifies the
		// adapter.
		if (result != null) {
			ConstantMagicGame.gameCardRecordInt1(activity.context, result);
			Constant.isUpdate = false;
			activity.adapter.notifyDataSetChanged();
		}
	}
}
