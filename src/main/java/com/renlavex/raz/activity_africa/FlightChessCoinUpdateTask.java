/*
 * Sends a coin change of coinAmount to the server on a background thread and parses the profile
 * that comes back. On the main thread, it then updates shared preferences according to mode and
 * addAllCoin. The activity's context is used for the request and for every preference write.
 */
package com.renlavex.raz.activity_africa;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class FlightChessCoinUpdateTask extends AsyncTask<Object, Void, SoundItem> {
    final FlightChessAfricaActivity activity;
    private final int coinAmount;
    private final int mode;
    private final boolean addAllCoin;

    FlightChessCoinUpdateTask(FlightChessAfricaActivity activity, int coinAmount, int mode, boolean addAllCoin) {
        this.activity = activity;
        this.coinAmount = coinAmount;
        this.mode = mode;
        this.addAllCoin = addAllCoin;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * A null response, or one containing the text error_code, yields null, and onPostExecute then
     * skips every preference write. The SoundItem built first is replaced by the parser's result.
     */
    protected SoundItem postCoinModify(Object... voids) {
        SoundItem profile = null;
        String response = CommonHTTP.postRazModifyCoin(activity.context, coinAmount);
        if (response != null && !response.contains("error_code")) {
            profile = new SoundItem();
            profile = new JsonResponseParser().parseProfile(activity.context, response);
        }
        return profile;
    }

    @Override
    protected SoundItem doInBackground(Object... voids) {
        return postCoinModify(voids);
    }

    @Override
    protected void onPostExecute(SoundItem result) {
        super.onPostExecute(result);
        if (result != null) {
            // Mode 0 clears the added-coin record and raises the stored Jinbi only when the
            // returned duration is larger. For example, duration 120 over a stored 100 writes 120,
            // while 80 leaves 100.
            if (mode == 0) {
                CommonSharePreferences.setClearAddCoin(activity.context);
                if (result.duration > CommonSharePreferences.getMyJinbi(activity.context)) {
                    CommonSharePreferences.setMyJinbi(activity.context, result.duration);
                }
            }
            if (addAllCoin) {
                CommonSharePreferences.setHaveHttpAllCoin(activity.context, true);
            } else {
                CommonSharePreferences.setClearAddCoin(activity.context);
            }
        }
    }
}
