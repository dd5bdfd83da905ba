/*
 * Background task that sends the island star total to the server and parses the reply as a
 * profile. On success it goes on to a coin update through SyncManager.modifyCoin.
 */
package com.renlavex.raz.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class LevelSaveTask extends AsyncTask<Object, Object, SoundItem> {
	final SyncManager syncManager;
	private final Context context;
	
	LevelSaveTask(SyncManager syncManager, Context context) {
		this.syncManager = syncManager;
		this.context = context;
	}
	
	
	protected SoundItem saveLevelInBackground(Object... params) {
		SoundItem item = null;
		// islandAllLevel is read when the task runs. ProfileFetchTask fills it in its background
		// step, before its result handler calls saveLevel.
		String resultjson = CommonHTTP.postRazSaveLevel(context, syncManager.islandAllLevel + "", true);
        if(resultjson != null && !resultjson.contains("error_code")){
            item = new SoundItem();// 记录服务器star值
            item = new JsonResponseParser().parseProfile(context, resultjson);
        }
        
        return item;
	}

	protected void handleSaveResult(SoundItem item) {
		super.onPostExecute(item);
		
		if (item != null) {

			// If the server reports coins (duration above 0), or a full count was already
			// uploaded, only the added coins are sent with isAllCoin false. Otherwise the whole
			// local count is sent with isAllCoin true, so CoinModifyTask sets the uploaded flag.
			if (item.duration > 0 || CommonSharePreferences.getHaveHttpAllCoin(context)) {
				syncManager.modifyCoin(context, CommonSharePreferences.getAddCoin(context), false);
			} else {
				// 如果是首次登陆使用新家在金币数量
				int coin = CommonSharePreferences.getMyJinbi(context);
				syncManager.modifyCoin(context, coin, true);
			}
		}
	}

	@Override
	protected SoundItem doInBackground(Object... params) {
		return saveLevelInBackground(params);
	}

	@Override
	protected void onPostExecute(SoundItem result) {
		handleSaveResult(result);
	}
	
}
