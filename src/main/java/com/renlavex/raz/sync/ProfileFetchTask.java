/*
 * Starts a profile sync. In the background it copies the local select level and island star total
 * into SyncManager, then fetches and parses the server profile. On the main thread it compares the
 * server and local values and, depending on which is ahead, stores the merged value and calls
 * SyncManager.saveLevel and modifyCoin. The copied fields are what LevelSaveTask later sends.
 */
package com.renlavex.raz.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonSharePreferences;

class ProfileFetchTask extends AsyncTask<Object, Object, SoundItem> {
	final SyncManager syncManager;
	private final Context context;
	
	ProfileFetchTask(SyncManager syncManager, Context context) {
		this.syncManager = syncManager;
		this.context = context;
	}

	protected SoundItem fetchProfileInBackground(Object... params) {
		// Read on the background thread before the request, so the comparison below uses the local
		// values from the moment the sync started.
		syncManager.selectLevel = new BaseCommon().getSelectLevel(context);// 记录本地表情值
		syncManager.islandAllLevel = CommonSharePreferences.getIslandAllLevel(context);// 记录岛上星数
		SoundItem item = null;
		String resultjson = CommonHTTP.getRazProfile(context);
        if(resultjson != null && !resultjson.contains("error_code")){
            item = new SoundItem();// 记录服务器star值
            item = new JsonResponseParser().parseProfile(context, resultjson);
        }
		return item;
	}

	protected void handleProfileResult(SoundItem item) {
		super.onPostExecute(item);
		// 处理服务器返回的数据item
		if (item != null) {
			// A positive startY takes the island branch; otherwise startX is compared with
			// selectLevel.
			if (item.startY > 0) {// 岛上返回
				// Only a differing island total causes a merge; an equal one makes no calls. For
				// example, server 30 against local 25 merges with 30, then saves and updates
				// coins. LevelSaveTask also calls modifyCoin when it succeeds, so this path can
				// start two coin updates.
				if (item.startY != syncManager.islandAllLevel) {// 星数没有交换
					CommonSharePreferences.addNetAndLocalIslandLevel(context, item.startY);
					syncManager.saveLevel(context);// 返回数据给服务器

					// Same rule as in LevelSaveTask: if there are server coins or a full count was
					// already uploaded, send only the added coins; otherwise send the whole local
					// count once.
					if (item.duration > 0 || CommonSharePreferences.getHaveHttpAllCoin(context)) {
						syncManager.modifyCoin(context, CommonSharePreferences.getAddCoin(context), false);
					} else {
						// 如果是首次登陆使用新家在金币数量
						int coin = CommonSharePreferences.getMyJinbi(context);
						syncManager.modifyCoin(context, coin, true);
					}
				}
			} else {
				// An equal or higher server value wins. For example, server 5 against local 3
				// stores 5 as the select level, then updates coins and saves. The two calls start
				// separate background tasks whose completion order is not fixed.
				if (item.startX >= syncManager.selectLevel) {// 表情要大于原值
					CommonSharePreferences.addNetLevelAndIslandLevel(context, item.startX);
					new BaseCommon().spSelectLevel(context, item.startX);

					if (item.duration > 0 || CommonSharePreferences.getHaveHttpAllCoin(context)) {
						syncManager.modifyCoin(context, CommonSharePreferences.getAddCoin(context), false);
					} else {
						// 如果是首次登陆使用新家在金币数量
						int coin = CommonSharePreferences.getMyJinbi(context);
						syncManager.modifyCoin(context, coin, true);
					}
					syncManager.saveLevel(context);// 返回数据给服务器
				} else if (item.startX < syncManager.selectLevel) {// 同步本地表情到服务器
					CommonSharePreferences.addNetLevelAndIslandLevel(context, syncManager.selectLevel);
					syncManager.saveLevel(context);// 返回数据给服务器
				}
			}
		}

	}

	@Override
	protected SoundItem doInBackground(Object... params) {
		return fetchProfileInBackground(params);
	}

	@Override
	protected void onPostExecute(SoundItem result) {
		handleProfileResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
}
