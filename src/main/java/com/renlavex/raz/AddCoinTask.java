/*
 * Sends a coin change to the server off the main thread and updates the locally stored coin state
 * from the reply on the UI thread. doInBackground posts the coin amount and parses the reply into
 * a SoundItem. It returns null when the reply is null or contains "error_code". In that case
 * onPostExecute changes nothing, so the pending local coins stay as they were.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class AddCoinTask extends AsyncTask<Object, Integer, SoundItem> {

    final EbookRecordFinishActivity activity;
    private final int coin;
    private final int type;
    private final boolean haveAllCoin;

    AddCoinTask(EbookRecordFinishActivity activity, int coin, int type, boolean haveAllCoin) {
        this.activity = activity;
        this.coin = coin;
        this.type = type;
        this.haveAllCoin = haveAllCoin;
    }

    @Override
    protected SoundItem doInBackground(Object... params) {

        String TheString = null;
        SoundItem profileItem = null;
        TheString = CommonHTTP.postRazModifyCoin(activity.context, coin);
        if (!(TheString == null) && !(TheString.contains("error_code"))) {
            profileItem = new SoundItem();
            JsonResponseParser jParser = new JsonResponseParser();
            profileItem = jParser.parseProfile(activity.context, TheString);
        } else {
            profileItem = null;
        }

        return profileItem;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(SoundItem profileItem) {
        super.onPostExecute(profileItem);
        if (profileItem != null) {
            if (type == 0) {
                CommonSharePreferences.setClearAddCoin(activity.context);
                // Only raises the stored total: the reply's duration is taken as the server count
                // and kept when larger, e.g. stored 120 with a reply of 100 leaves 120.
                if (profileItem.duration > CommonSharePreferences.getMyJinbi(activity.context)) {
                    CommonSharePreferences.setMyJinbi(activity.context, profileItem.duration);
                }
            }
            // With haveAllCoin set, the full total is marked as sent; otherwise the pending
            // additions are cleared.
            if (haveAllCoin) {
                CommonSharePreferences.setHaveHttpAllCoin(activity.context, true);
            } else {
                CommonSharePreferences.setClearAddCoin(activity.context);
            }
        }
    }

}
