/*
 * Posts a coin change to the server off the main thread, then applies the returned profile to the
 * stored coin preferences. mode controls whether the local coin total is raised, and allCoins
 * selects which preference marks the change as done.
 */
package com.renlavex.raz.activity_ep;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class CoinUpdateTask extends AsyncTask {
    final FlightChessActivity activity;
    private final int coinDelta;
    private final int mode;
    private final boolean allCoins;

    CoinUpdateTask(FlightChessActivity chessActivity, int delta, int taskMode,
                   boolean all) {
        super();
        activity = chessActivity;
        coinDelta = delta;
        mode = taskMode;
        allCoins = all;
    }

    /**
     * Returns null when there is no response or the response contains error_code. Otherwise the
     * result is the profile parsed from the response.
     */
    protected SoundItem postCoins(Object... params) {
        String response = CommonHTTP.postRazModifyCoin(activity.context, coinDelta);
        SoundItem soundItem = null;
        if (response != null && !response.contains("error_code")) {
            new SoundItem();
            soundItem = (new JsonResponseParser()).parseProfile(activity.context, response);
        }
        return soundItem;
    }

    /**
     * Runs on the main thread after postCoins. A null profile leaves every preference untouched,
     * so the pending coins are kept.
     */
    protected void applyCoins(SoundItem soundItem) {
        super.onPostExecute(soundItem);
        if (soundItem != null) {
            if (mode == 0) {
                CommonSharePreferences.setClearAddCoin(activity.context);
                // In mode 0 the stored total only ever goes up to the server's duration value and
                // is never lowered.
                if (soundItem.duration > CommonSharePreferences
                        .getMyJinbi(activity.context))
                    CommonSharePreferences.setMyJinbi(activity.context,
                            soundItem.duration);
            }
            // allCoins sets the flag that ProfileLoadTask checks. Otherwise the pending added
            // coins are cleared, which mode 0 has already done.
            if (allCoins)
                CommonSharePreferences.setHaveHttpAllCoin(activity.context, true);
            else
                CommonSharePreferences.setClearAddCoin(activity.context);
        }
    }

    protected Object doInBackground(Object... params) {
        return postCoins(params);
    }

    protected void onPostExecute(Object result) {
        applyCoins((SoundItem) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
