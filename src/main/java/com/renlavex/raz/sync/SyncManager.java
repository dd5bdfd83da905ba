/*
 * Coordinates the server sync. syncProfile starts ProfileFetchTask, which may go on to call
 * saveLevel and modifyCoin. syncAll checks connectivity before running the purchase lookup on a
 * background thread. The two public fields carry the copied level values between those tasks.
 */
package com.renlavex.raz.sync;

import android.content.Context;

import com.renlavex.raz.utils.MyToast;

public class SyncManager {

	public int selectLevel = 0;// 记录岛上停止的表情
	public int islandAllLevel = 0;// 记录岛上总星数

	public SyncManager() {
		super();
	}

	public SyncManager(int selectLevel, int islandAllLevel) {
		super();
		this.selectLevel = selectLevel;
		this.islandAllLevel = islandAllLevel;
	}

	final void modifyCoin(Context context, int coin, boolean isAllCoin) {
		new CoinModifyTask(this, context, coin, isAllCoin).execute();
	}

	final void saveLevel(Context context) {
		new LevelSaveTask(this, context).execute();
	}

	public void syncAll(Context context) {
		// Without a connection, only a toast is shown and nothing else runs.
		if (!new MyToast().hasInternetConnection(context)) {
			new MyToast().showTextToast(context, "网络异常，请先检查网络是否连接");
		} else {
			new Thread(new PurchaseRestoreRunnable(this, context)).start();
		}
	}
	/**
	 * 从服务器获取资料并同步等级和金币
	 * @param context
	 */
	public void syncProfile(Context context) {
		new ProfileFetchTask(this, context).execute();
	}
}
