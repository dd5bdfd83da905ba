/*
 * Posts a coin count to the server on a worker thread, parses the reply as a profile, and on the
 * UI thread updates the coin values kept in preferences. A reply that is null or contains
 * error_code gives null, and then nothing is stored. mode and markAllCoin, fixed at construction,
 * decide which stored values change.
 */
package com.renlavex.raz.activity_medal;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class PassOverCoinUpdateTask extends AsyncTask<Object, Void, SoundItem> {
    final RandomGoldPassOverActivity activity;
    /**
     * Amount sent to postRazModifyCoin, unchanged.
     */
    private final int coinCount;
    private final int mode;
    private final boolean markAllCoin;

    PassOverCoinUpdateTask(RandomGoldPassOverActivity activity, int coinCount, int mode, boolean markAllCoin) {
        this.activity = activity;
        this.coinCount = coinCount;
        this.mode = mode;
        this.markAllCoin = markAllCoin;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected SoundItem updateCoinInBackground(Object... params) {
        String result = CommonHTTP.postRazModifyCoin(activity.context, coinCount);
        if (result != null && !result.contains("error_code")) {
            SoundItem item = new SoundItem();
            item = new JsonResponseParser().parseProfile(activity.context, result);
            return item;
        }
        return null;
    }

    protected void applyCoinUpdateResult(SoundItem item) {
        super.onPostExecute(item);
        if (item != null) {
            if (mode == 0) {
                CommonSharePreferences.setClearAddCoin(activity.context);
                // In mode 0 the added coins are cleared, and the server's duration value replaces
                // getMyJinbi only if it is larger: a server value of 120 over a local 100 stores
                // 120, while 80 keeps 100.
                if (item.duration > CommonSharePreferences.getMyJinbi(activity.context)) {
                    CommonSharePreferences.setMyJinbi(activity.context, item.duration);
                }
            }
            // When markAllCoin is true, setHaveHttpAllCoin is recorded and the added coins stay as
            // they are, except when mode 0 already cleared them; when it is false they are
            // cleared, which in mode 0 is a second clear.
            if (markAllCoin) {
                CommonSharePreferences.setHaveHttpAllCoin(activity.context, true);
            } else {
                CommonSharePreferences.setClearAddCoin(activity.context);
            }
        }
    }

    @Override
    protected SoundItem doInBackground(Object... params) {
        return updateCoinInBackground(params);
    }

    @Override
    protected void onPostExecute(SoundItem item) {
        applyCoinUpdateResult(item);
    }
}
