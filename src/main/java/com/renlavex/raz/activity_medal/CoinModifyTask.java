/*
 * Sends a coin change of amount to the server in the background and parses the returned profile.
 * On the UI thread it then updates the stored coin preferences from that result. mode and
 * markAllCoin are fixed at construction and decide which preferences change. A null result, from a
 * failed call or an error_code reply, leaves every preference untouched.
 */
package com.renlavex.raz.activity_medal;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class CoinModifyTask extends AsyncTask {
    private final int amount;
    /**
     * When true, a successful reply sets the have-all-coin flag instead of calling setClearAddCoin
     * in the final step.
     */
    private final boolean markAllCoin;
    /**
     * Only mode 0 compares the server count with the stored one; other values skip that step.
     */
    private final int mode;
    final RandomGoldActivity activity;

    CoinModifyTask(RandomGoldActivity activity, int amount, int mode, boolean markAllCoin) {
        this.activity = activity;
        this.amount = amount;
        this.mode = mode;
        this.markAllCoin = markAllCoin;
    }

    protected SoundItem postCoinChange(Object... voids) {
        SoundItem s = null;
        String returnString = CommonHTTP.postRazModifyCoin(activity.appContext, amount);
        if (returnString != null && !returnString.contains("error_code")) {
            s = new SoundItem();
            // The SoundItem built on the line above is replaced at once by parseProfile's result.
            // Its duration is what applyCoinResult compares with the stored getMyJinbi value.
            s = new JsonResponseParser().parseProfile(activity.appContext, returnString);
        }
        return s;
    }

    protected void applyCoinResult(SoundItem s) {
        super.onPostExecute(s);
        if (s != null) {
            if (mode == 0) {
                CommonSharePreferences.setClearAddCoin(activity.appContext);
                // The stored count only rises here. For example, with 100 stored, a server value
                // of 120 stores 120, while 80 leaves 100.
                if (s.duration > CommonSharePreferences.getMyJinbi(activity.appContext))
                    CommonSharePreferences.setMyJinbi(activity.appContext, s.duration);
            }
            if (markAllCoin)
                CommonSharePreferences.setHaveHttpAllCoin(activity.appContext, true);
            else
                CommonSharePreferences.setClearAddCoin(activity.appContext);
        }
    }

    @Override
    protected Object doInBackground(Object... voids) {
        return postCoinChange(voids);
    }

    @Override
    protected void onPostExecute(Object object) {
        applyCoinResult((SoundItem) object);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
