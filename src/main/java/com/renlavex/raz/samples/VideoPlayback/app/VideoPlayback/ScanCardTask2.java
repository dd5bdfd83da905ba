/*
 * Syncs one slot of scan-card records with the server in the background. It downloads the server's
 * card states and reads the local record for the slot. It uploads the local value when that value
 * is non-empty and differs from the server's entry at the same index. For slot 1, the server value
 * is first saved locally through ConstantMagicGame, and the local record is read back afterward.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantMagicGame;

/**
 * 同步扫卡记录的AsyncTask
 */
class ScanCardTask2 extends AsyncTask<Object, Void, String> {
	final VideoPlayback activity;

	/**
	 * Slot number used both to pick the local record and as the index into the parsed server
	 * array.
	 */
	private final int slot;

	ScanCardTask2(VideoPlayback activity, int slot) {
		this.activity = activity;

		this.slot = slot;
	}

	@Override
	protected String doInBackground(Object... params) {
		String result = CommonHTTP.getScanCardData(VideoPlayback.context);
		if (result != null && !result.contains("error_code")) {
			String SpCache[] = new String[30];
			for (int i = 0; i < 30; i++) {
				SpCache[i] = "";
			}
			String[] serverCards = JsonResponseParser.parseScanCardStates(VideoPlayback.context,
					result);

			String cs = "";
			// Any slot other than 1 or 2 leaves cs empty, so the comparison below skips the
			// upload.
			if (slot == 1) {
				ConstantMagicGame.saveScanCardRecord1(VideoPlayback.context,
						serverCards[slot], slot);
				cs = CommonSharePreferences.spGeScanCard1(VideoPlayback.context);
			} else if (slot == 2) {
				cs = CommonSharePreferences.spGeScanCard2(VideoPlayback.context);
			}

			// 本地记录与服务器不同时上传
			if (!cs.equals("") && !cs.equals(serverCards[slot])) {
				CommonHTTP.saveScanCardData(VideoPlayback.context, slot,
						cs);
			}
			return cs;
		} else {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
