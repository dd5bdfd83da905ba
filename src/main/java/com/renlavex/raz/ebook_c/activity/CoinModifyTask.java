/*
 * Posts a coin change in the background and parses the profile the server returns. On the UI
 * thread it then reconciles the locally stored coin values. A null reply, or one that contains
 * error_code, gives a null result and leaves local storage untouched.
 */
package com.renlavex.raz.ebook_c.activity;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class CoinModifyTask extends
        AsyncTask<Object, Integer, SoundItem> {

    /**
     * Sent to the server as given; its sign and range are not checked.
     */
    private final int coinAmount;
    /**
     * 0 selects the path that clears pending added coins and may raise the stored total. Any other
     * value skips that path.
     */
    private final int coinMode;
    /**
     * True records that a full coin sync reached the server. False clears the pending added coins
     * instead.
     */
    private final boolean syncAllFlag;

    CoinModifyTask(RecorderFinishActivity activity, int coinAmount,
                   int coinMode, boolean syncAllFlag) {
        this.activity = activity;
        this.coinAmount = coinAmount;
        this.coinMode = coinMode;
        this.syncAllFlag = syncAllFlag;
    }

    final RecorderFinishActivity activity;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected SoundItem doInBackground(Object... objects) {
        SoundItem musicProfile = null;
        String strJsonProfile = CommonHTTP.postRazModifyCoin(
                activity.context, coinAmount);
        if (strJsonProfile != null && !strJsonProfile.contains("error_code")) {
            musicProfile = new SoundItem();
            musicProfile = new JsonResponseParser().parseProfile(
                    activity.context, strJsonProfile);
        }
        return musicProfile;
    }

    @Override
    protected void onPostExecute(SoundItem result) {
        super.onPostExecute(result);
        if (result != null) {
            if (coinMode == 0) {
                CommonSharePreferences
                        .setClearAddCoin(activity.context);
                // The local total is only ever raised to the profile's duration, never lowered.
                // For example, duration 120 against a stored 100 stores 120, while 80 against 100
                // keeps 100.
                if (result.duration > CommonSharePreferences
                        .getMyJinbi(activity.context))
                    CommonSharePreferences.setMyJinbi(
                            activity.context, result.duration);
            }
            if (syncAllFlag) {
                CommonSharePreferences.setHaveHttpAllCoin(
                        activity.context, true);
            } else {
                CommonSharePreferences
                        .setClearAddCoin(activity.context);
            }
        }
    }

};
