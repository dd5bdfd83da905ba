/*
 * Sends a coin amount to the server in the background and parses the returned profile, then
 * adjusts the locally cached coin counters on the main thread. The mode and haveAllCoin values
 * fixed at construction decide which preferences change. A null or error reply returns null, and
 * then no preference is touched.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/** Async task that calls the coin modification API on the server. */
class ChangeClothesModifyCoinTask extends AsyncTask<Object, Void, SoundItem> {

    private final ChangeClothesActivity activity;
    private final int                   coins;
    /**
     * 0 clears the pending added coins and lets the server balance raise the cached balance; any
     * other value skips that step.
     */
    private final int                   mode;
    private final boolean               haveAllCoin;

    ChangeClothesModifyCoinTask(ChangeClothesActivity activity, int coins, int mode, boolean haveAllCoin) {
        this.activity = activity;
        this.coins = coins;
        this.mode = mode;
        this.haveAllCoin = haveAllCoin;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected SoundItem doInBackground(Object... params) {
        String response = CommonHTTP.postRazModifyCoin(activity.context, coins);
        SoundItem duration = null;
        if (null != response && !response.contains("error_code")) {
            duration = new SoundItem();
            duration = new JsonResponseParser().parseProfile(activity.context, response);
        } else {
            duration = null;
        }
        return duration;
    }

    @Override
    protected void onPostExecute(SoundItem updatedProfile) {
        super.onPostExecute(updatedProfile);
        if (updatedProfile != null) {
            if (mode == 0) {
                CommonSharePreferences.setClearAddCoin(activity.context);
                // This can only raise the cached balance: a server value of 80 against a cached
                // 100 keeps 100.
                if (updatedProfile.duration > CommonSharePreferences.getMyJinbi(activity.context)) {
                    CommonSharePreferences.setMyJinbi(activity.context, updatedProfile.duration);
                }
            }
            // If haveAllCoin is set, the full balance is marked as uploaded; otherwise the pending
            // added coins are cleared, even when mode 0 already did so.
            if (haveAllCoin) {
                CommonSharePreferences.setHaveHttpAllCoin(activity.context, true);
            } else {
                CommonSharePreferences.setClearAddCoin(activity.context);
            }
        }
    }
}
