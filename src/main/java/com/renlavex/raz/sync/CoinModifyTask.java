/*
 * Background task that posts a coin amount to the server, parses the reply as a profile and, on
 * success, updates the local coin state. A null reply, or one containing "error_code", gives a
 * null item, and then nothing is changed. doInBackground and onPostExecute only delegate to the
 * two helper methods.
 */
package com.renlavex.raz.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class CoinModifyTask extends AsyncTask<Object, Object, SoundItem> {
	final SyncManager syncManager;
	private final Context context;
	private final int coinAmount;
	private final boolean fromAllCoin;
	
	CoinModifyTask(SyncManager syncManager, Context context, int coinAmount, boolean fromAllCoin) {
		this.syncManager = syncManager;
		this.context = context;
		this.coinAmount = coinAmount;
		this.fromAllCoin = fromAllCoin;
	}

	protected SoundItem modifyCoinInBackground(Object... params) {
		SoundItem item = null;
		// Runs on the background thread. coinAmount is either the added coins or the whole local
		// count, depending on which branch of the caller created the task.
		String resultjson =CommonHTTP.postRazModifyCoin(context, coinAmount);
        if(resultjson != null && !resultjson.contains("error_code")){
            item = new SoundItem();// 记录服务器star值
            item = new JsonResponseParser().parseProfile(context, resultjson);
        }
        return item;
	}

	protected void handleModifyResult(SoundItem item) {
		super.onPostExecute(item);
		
		// With fromAllCoin, only a flag is set to record that the full count has reached the
		// server. Otherwise the server count in item.duration replaces the local count only if it
		// is larger: server 120 against local 100 stores 120, while server 80 keeps 100.
		if (item != null) {
			// 如果是全新的金币数量则保存到网络中
			if (fromAllCoin) {
				CommonSharePreferences.setHaveHttpAllCoin(context, true);
			} else {// 如果不是全新的金币数量就保存本地金币数量
				int myCoin = CommonSharePreferences.getMyJinbi(context);
				if (item.duration > myCoin) {
					CommonSharePreferences.setMyJinbi(context, item.duration);
				}
			}
		}
	}

	@Override
	protected SoundItem doInBackground(Object... params) {
		return modifyCoinInBackground(params);
	}

	@Override
	protected void onPostExecute(SoundItem result) {
		handleModifyResult(result);
	}
	
}
