/*
 * Posts coinCost to the coin modification request in the background and parses the returned
 * profile. On the main thread it updates the cached coin preferences according to mode and
 * haveAllCoin. A null reply, or one containing "error_code", returns null and leaves every
 * preference unchanged.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/** Async task that calls the coin modification API on the server. */
class CountryPassOverModifyCoinTask extends AsyncTask<Object, Void, SoundItem> {
    private final CountryPassOverActivity activity;
    private final int coinCost;
    /**
     * 0 clears the pending added coins and lets the server balance raise the cached balance; any
     * other value skips that step.
     */
    private final int mode;
    private final boolean haveAllCoin;

    CountryPassOverModifyCoinTask(CountryPassOverActivity activity, int coinCost, int mode, boolean haveAllCoin) {
        this.activity = activity;
        this.coinCost = coinCost;
        this.mode = mode;
        this.haveAllCoin = haveAllCoin;
    }

    @Override protected void onPreExecute() { super.onPreExecute(); }

    @Override
    protected SoundItem doInBackground(Object... params) {
        String response = CommonHTTP.postRazModifyCoin(activity.context, coinCost);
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
                // This can only raise the cached balance: a server value of 120 over a cached 100
                // stores 120, while 80 keeps 100.
                if (updatedProfile.duration > CommonSharePreferences.getMyJinbi(activity.context)) {
                    CommonSharePreferences.setMyJinbi(activity.context, updatedProfile.duration);
                }
            }
            // If haveAllCoin is set, the task records that the full balance reached the server;
            // otherwise the pending added coins are cleared again.
            if (haveAllCoin) {
                CommonSharePreferences.setHaveHttpAllCoin(activity.context, true);
            } else {
                CommonSharePreferences.setClearAddCoin(activity.context);
            }
        }
    }
}
