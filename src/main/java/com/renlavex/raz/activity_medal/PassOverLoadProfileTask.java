/*
 * Fetches the player profile on a worker thread and, on the UI thread, starts the activity's coin
 * upload with arguments that depend on the reply. A reply that is null, the text null, or contains
 * error_code or errCode gives no profile, and then nothing is uploaded. In that failure case a
 * parsed error code of 401 is sent to the activity's handler as message 401 from the worker
 * thread.
 */
package com.renlavex.raz.activity_medal;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class PassOverLoadProfileTask extends AsyncTask<Object, Void, SoundItem> {
    final RandomGoldPassOverActivity activity;

    PassOverLoadProfileTask(RandomGoldPassOverActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected SoundItem loadProfileInBackground(Object... params) {
        String result = CommonHTTP.getRazProfile(activity.context);
        if (result != null && !result.contains("error_code") && !result.contains("errCode") && !result.equals("null")) {
            SoundItem item = new SoundItem();
            item = new JsonResponseParser().parseProfile(activity.context, result);
            return item;
        } else {
            // Only a non-null reply that is not the text null is parsed for an error code, so
            // parseErrorCode is not given those two values.
            if (result != null && !result.equals("null")) {
                String code = new JsonResponseParser().parseErrorCode(activity.context, result);
                if (code.equals("401")) {
                    activity.handler.sendMessage(activity.handler.obtainMessage(401));
                }
            }
            return null;
        }
    }

    protected void applyProfileResult(SoundItem item) {
        super.onPostExecute(item);
        if (item != null) {
            // A profile whose duration is 0 or less, when setHaveHttpAllCoin was never recorded,
            // uploads the full getMyJinbi total with true and 1. Otherwise it uploads getAddCoin
            // plus this run's goldCoins with false and 0; for example, 5 + 10 gives 15.
            if (item.duration <= 0 && !CommonSharePreferences.getHaveHttpAllCoin(activity.context)) {
                activity.startUploadTask(CommonSharePreferences.getMyJinbi(activity.context), true, 1);
            } else {
                activity.startUploadTask(CommonSharePreferences.getAddCoin(activity.context) + activity.goldCoins, false, 0);
            }
        }
    }

    @Override
    protected SoundItem doInBackground(Object... params) {
        return loadProfileInBackground(params);
    }

    @Override
    protected void onPostExecute(SoundItem item) {
        applyProfileResult(item);
    }
}
