/*
 * Fetches the profile in the background and, on the UI thread, starts the activity's coin upload
 * with arguments chosen from the reply. Only error_code marks a failed reply here; a null reply or
 * a failed one gives no profile and no upload.
 */
package com.renlavex.raz.activity_medal;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class QuizOverLoadProfileTask extends AsyncTask<Object, Void, SoundItem> {
    final RandomGoldQuizOverActivity activity;

    QuizOverLoadProfileTask(RandomGoldQuizOverActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected SoundItem loadProfileInBackground(Object... params) {
        SoundItem item = null;
        String result = CommonHTTP.getRazProfile(activity.context);
        if (result != null && !result.contains("error_code")) {
            item = new SoundItem();
            item = new JsonResponseParser().parseProfile(activity.context, result);
        } else if (result != null) {
            String code = new JsonResponseParser().parseErrorCode(activity.context, result);
            if (code.equals("401")) {
                activity.handler.sendMessage(activity.handler.obtainMessage(401));
            }
        }
        return item;
    }

    protected void applyProfileResult(SoundItem item) {
        super.onPostExecute(item);
        if (item != null) {
            // Duration 0 or less, with setHaveHttpAllCoin not yet recorded, uploads the getMyJinbi
            // total with true and 1. Any other profile uploads getAddCoin plus goldCoins with
            // false and 0; for example, 2 + 8 gives 10.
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
