/*
 * Sends coinCount to the server on a background thread, parses the reply into a SoundItem, then
 * updates locally stored coin values on the main thread. A null reply, or one containing
 * error_code, yields null, and onPostExecute then changes nothing. When mode is 0, the added-coin
 * count is cleared and the returned total is stored if it is larger than the saved one. addAll
 * then chooses between marking all coins as synced and clearing the added count.
 */
package com.renlavex.raz.activity_starBase;

import android.os.AsyncTask;

import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * 修改金币数据的异步任务
 *
 */
class SuccessModifyCoinTask extends AsyncTask<Object, Object, Object> {
    final SuccessActivity activity;
    private final int coinCount;
    private final int mode;
    private final boolean addAll;

    SuccessModifyCoinTask(SuccessActivity activity, int coinCount, int mode, boolean addAll) {
        this.activity = activity;
        this.coinCount = coinCount;
        this.mode = mode;
        this.addAll = addAll;
    }

    protected Object doInBackground(Object... params) {
        SoundItem item = null;
        String jsonData = CommonHTTP.postRazModifyCoin(activity.context,
                coinCount);
        // Any reply text that contains error_code, even inside another value, is treated as
        // failure.
        if (jsonData == null || jsonData.contains("error_code")) {
            return null;
        }
        item = new SoundItem();
        JsonResponseParser jParser;
        jParser = new JsonResponseParser();
        item = jParser.parseProfile(activity.context, jsonData);
        return item;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result != null) {
            // duration holds the server's coin total here. For example, 120 from the server
            // against a stored 100 saves 120, while 80 leaves 100.
            SoundItem soundItem = (SoundItem) result;
            // 当为0的时候清空本地数据
            if (mode == 0) {
                // 只清除增加的值
                CommonSharePreferences.setClearAddCoin(activity.mContext);
                // 本地保存数据
                if (soundItem.duration > CommonSharePreferences
                        .getMyJinbi(activity.mContext)) {
                    // 只保存更大的数据
                    CommonSharePreferences.setMyJinbi(activity.mContext,
                            soundItem.duration);
                }
            }
            // 当需要同步完成所有的，记录同步完成
            if (addAll) {
                // With addAll true, the added-coin count is cleared only when mode is 0 above.
                CommonSharePreferences.setHaveHttpAllCoin(activity.context, true);
            } else {
                // 当不需要同步所有的结束的时候清空本地的增加数据
                CommonSharePreferences.setClearAddCoin(activity.mContext);
            }
        }
    }
}
