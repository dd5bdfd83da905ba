/*
 * Loads the profile in the background and decides how EbookFinishActivity submits its award. A
 * good reply becomes a SoundItem. A reply whose error code is 401 sends message 401 to the
 * activity's handler straight from the worker thread and yields null, so nothing is submitted.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class EbookFinishProfileTask extends AsyncTask<Object, Integer, SoundItem> {

    final EbookFinishActivity activity;

    EbookFinishProfileTask(EbookFinishActivity activity) {
        super();
        this.activity = activity;
    }

    protected SoundItem doInBackground(Object... aobj) {
        SoundItem soundItem = null;
        String response = CommonHTTP.getRazProfile(activity.context);
        if (response != null && !response.contains("error_code")) {
            soundItem = new SoundItem();
            soundItem = (new JsonResponseParser()).parseProfile(activity.context, response);
        } else if (response != null && (new JsonResponseParser()).parseErrorCode(activity.context, response).equals("401"))
            activity.handler.sendMessage(activity.handler.obtainMessage(401));
        return soundItem;
    }

    protected void onPostExecute(SoundItem soundItem) {
        super.onPostExecute(soundItem);
        // A positive duration or the all-coin flag submits the pending added amount plus coinsWon
        // with false and 0. Otherwise the stored Jinbi goes with true and 1; for example, pending
        // 5 plus coinsWon 10 submits 15.
        if (soundItem != null)
            if (soundItem.duration > 0 || CommonSharePreferences.getHaveHttpAllCoin(activity.context))
                activity.submitAward(CommonSharePreferences.getAddCoin(activity.context) + activity.coinsWon, false, 0);
            else
                activity.submitAward(CommonSharePreferences.getMyJinbi(activity.context), true, 1);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
