/*
 * Fetches the profile from the server in doInBackground, then on the UI thread uses it to adjust
 * the reward activity's coins through modifyCoin. A null response, or one containing "error_code",
 * gives a null result, and then no coins change.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * AsyncTask that fetches the learning profile from the server and updates
 * coin information.
 */
class FetchRewardProfileTask extends AsyncTask<Object, Integer, Object> {
    final RewardActivity activity;

    FetchRewardProfileTask(RewardActivity activity) {
        this.activity = activity;
    }

    protected SoundItem fetchProfile(Object... params) {
        SoundItem soundItem = null;
        String response = CommonHTTP.getRazProfile(activity.context);
        if (response != null && !response.contains("error_code")) {
            soundItem = new SoundItem();
            // The SoundItem created just above is replaced by the parser's result, which is what
            // gets returned.
            soundItem = new JsonResponseParser().parseProfile(activity.context, response);
        }
        return soundItem;
    }

    protected void applyProfile(SoundItem result) {
        super.onPostExecute(result);
        if (result != null) {
            // Uses the profile's duration field as the server coin figure. If it is zero or less
            // and the full total has not been sent yet, modifyCoin gets the stored local total
            // with true and 1. Otherwise it gets the current count plus the pending added coins
            // with false and 0; for example, coinCount 10 plus addCoin 3 gives 13.
            if (result.duration <= 0 && !CommonSharePreferences.getHaveHttpAllCoin(activity.context)) {
                activity.modifyCoin(CommonSharePreferences.getMyJinbi(activity.context), true, 1);
            } else {
                int addcoin = CommonSharePreferences.getAddCoin(activity.context);
                activity.modifyCoin(activity.coinCount + addcoin, false, 0);
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchProfile(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyProfile((SoundItem) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
