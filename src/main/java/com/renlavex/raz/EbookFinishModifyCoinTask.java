/*
 * Posts a change of amount to the server in the background and parses a good reply into a
 * SoundItem, whose duration is compared with the stored Jinbi value. onPostExecute does nothing on
 * a null result. Otherwise, type 0 clears the pending added amount and raises the stored Jinbi
 * only if the reply is higher. allCoin then either marks the whole total as sent or clears the
 * pending added amount.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class EbookFinishModifyCoinTask extends AsyncTask<Object, Integer, SoundItem> {

    final EbookFinishActivity activity;
    private final int type;
    private final int amount;
    private final boolean allCoin;

    EbookFinishModifyCoinTask(EbookFinishActivity activity, int amount, int type, boolean allCoin) {
        super();
        this.activity = activity;
        this.amount = amount;
        this.type = type;
        this.allCoin = allCoin;
    }

    protected SoundItem doInBackground(Object... aobj) {
        SoundItem soundItem = null;
        String response = CommonHTTP.postRazModifyCoin(activity.context, amount);
        if (response != null && !response.contains("error_code")) {
            soundItem = new SoundItem();
            soundItem = (new JsonResponseParser()).parseProfile(activity.context, response);
        }
        return soundItem;
    }

    protected void onPostExecute(SoundItem soundItem) {
        super.onPostExecute(soundItem);
        if (soundItem != null) {
            if (type == 0) {
                CommonSharePreferences.setClearAddCoin(activity.context);
                // Example: with 40 stored, a reply duration of 55 stores 55 and a reply of 30
                // keeps 40, so this step never lowers the value.
                if (soundItem.duration > CommonSharePreferences.getMyJinbi(activity.context))
                    CommonSharePreferences.setMyJinbi(activity.context, soundItem.duration);
            }
            if (allCoin)
                CommonSharePreferences.setHaveHttpAllCoin(activity.context, true);
            else
                CommonSharePreferences.setClearAddCoin(activity.context);
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
