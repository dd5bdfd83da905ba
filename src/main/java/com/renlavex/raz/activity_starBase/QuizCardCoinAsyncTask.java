/*
 * Sends a coin amount to the server in the background, then updates the coin values kept in shared
 * preferences. doInBackground posts coinAmount and parses the reply into a SoundItem.
 * onPostExecute then applies it according to mode and syncedAllCoin. A null reply, or one
 * containing error_code, yields null, and nothing local changes.
 */
package com.renlavex.raz.activity_starBase;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class QuizCardCoinAsyncTask extends AsyncTask {
    private final int coinAmount;
    private final int mode;
    private final boolean syncedAllCoin;
    final QuizCardActivity activity;

    QuizCardCoinAsyncTask(QuizCardActivity activity, int coinAmount, int mode, boolean syncedAllCoin) {
        this.activity = activity;
        this.coinAmount = coinAmount;
        this.mode = mode;
        this.syncedAllCoin = syncedAllCoin;
    }

    /**
     * Runs off the UI thread and ignores params. Every input comes from the constructor and the
     * activity context.
     */
    protected SoundItem modifyCoin(Object... params) {
        String response = CommonHTTP.postRazModifyCoin(this.activity.context, this.coinAmount);
        if (response == null || response.contains("error_code")) {
            return null;
        }
        new SoundItem();
        return new JsonResponseParser().parseProfile(this.activity.context, response);
    }

    /**
     * Runs on the UI thread. In mode 0 the stored value only ever grows: with 120 stored, a reply
     * duration of 150 stores 150, and a reply of 100 leaves 120.
     */
    protected void applyCoinResult(SoundItem soundItem) {
        super.onPostExecute(soundItem);
        if (soundItem != null) {
            if (this.mode == 0) {
                CommonSharePreferences.setClearAddCoin(this.activity.mContext);
                if (soundItem.duration > CommonSharePreferences.getMyJinbi(this.activity.mContext)) {
                    CommonSharePreferences.setMyJinbi(this.activity.mContext, soundItem.duration);
                }
            }
            // When syncedAllCoin is true, the all-coin flag is recorded. Otherwise the pending
            // added coins are cleared, so in mode 0 they are cleared on both paths.
            if (this.syncedAllCoin) {
                CommonSharePreferences.setHaveHttpAllCoin(this.activity.context, true);
            } else {
                CommonSharePreferences.setClearAddCoin(this.activity.mContext);
            }
        }
    }

    protected Object doInBackground(Object... params) {
        return modifyCoin(params);
    }

    protected void onPostExecute(Object obj) {
        applyCoinResult((SoundItem) obj);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
