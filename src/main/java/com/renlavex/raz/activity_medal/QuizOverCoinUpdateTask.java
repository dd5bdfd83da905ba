/*
 * Sends a coin count to the server in the background, parses a good reply into a profile, and on
 * the UI thread updates the coin values in preferences. A null reply, or one that contains
 * error_code, becomes null and changes nothing. The constructor's mode and markAllCoin pick which
 * values are written.
 */
package com.renlavex.raz.activity_medal;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class QuizOverCoinUpdateTask extends AsyncTask<Object, Void, SoundItem> {
    final RandomGoldQuizOverActivity activity;
    /**
     * Sent as is to postRazModifyCoin.
     */
    private final int coinCount;
    private final int mode;
    private final boolean markAllCoin;

    QuizOverCoinUpdateTask(RandomGoldQuizOverActivity activity, int coinCount, int mode, boolean markAllCoin) {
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
                // In mode 0 the added coins are cleared first, and the local getMyJinbi value only
                // grows: a server duration of 200 over a local 150 stores 200, while 90 leaves
                // 150.
                if (item.duration > CommonSharePreferences.getMyJinbi(activity.context)) {
                    CommonSharePreferences.setMyJinbi(activity.context, item.duration);
                }
            }
            // markAllCoin true records setHaveHttpAllCoin; false clears the added coins, so with
            // mode 0 the clear runs twice, which has the same result.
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
