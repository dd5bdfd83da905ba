/*
 * Sends a coin amount to the server off the UI thread, then updates local coin preferences on the
 * UI thread when the parsed reply is non-null. The mode decides whether a larger server total may
 * overwrite the stored one. The flag decides between setting the full-total-sent mark and clearing
 * the pending added coins. Null or error replies change nothing, so the pending added coins are
 * kept.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * AsyncTask that posts the coin change to the server in the background.
 * If mode is 0, it also clears the temporary addCoin cache and keeps the larger coin count.
 */
class ModifyCoinTask extends AsyncTask<Object, Integer, Object> {
    private final int coinAmount;
    /**
     * 0 clears the pending added coins and lets a larger server total replace the local one; any
     * other value skips that step.
     */
    private final int mode;
    /**
     * true marks the whole coin total as sent; false clears the pending added coins instead.
     */
    private final boolean allCoinFlag;
    final RewardActivity activity;

    ModifyCoinTask(RewardActivity activity, int coin, int mode, boolean flag) {
        this.activity = activity;
        this.coinAmount = coin;
        this.mode = mode;
        this.allCoinFlag = flag;
    }

    protected SoundItem postCoinChange(Object... params) {
        SoundItem soundItem = null;
        String response = CommonHTTP.postRazModifyCoin(activity.context, coinAmount);
        if (response != null && !response.contains("error_code")) {
            soundItem = new SoundItem();
            soundItem = new JsonResponseParser().parseProfile(activity.context, response);
        }
        return soundItem;
    }

    protected void applyCoinChange(SoundItem result) {
        super.onPostExecute(result);
        if (result != null) {
            if (mode == 0) {
                CommonSharePreferences.setClearAddCoin(activity.context);
                // Keeps the larger total: a server duration of 120 against a local 100 stores 120,
                // while 80 against 100 leaves 100.
                if (result.duration > CommonSharePreferences.getMyJinbi(activity.context)) {
                    CommonSharePreferences.setMyJinbi(activity.context, result.duration);
                }
            }
            if (allCoinFlag) {
                CommonSharePreferences.setHaveHttpAllCoin(activity.context, true);
            } else {
                CommonSharePreferences.setClearAddCoin(activity.context);
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return postCoinChange(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyCoinChange((SoundItem) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
