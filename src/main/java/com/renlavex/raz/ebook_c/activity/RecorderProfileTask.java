/*
 * Fetches the user profile in the background and, on the UI thread, picks the coin amount to pass
 * to the activity's submitReviewResult. A null reply, or an error reply, gives a null result, and
 * then nothing is submitted. An error code of 401 also makes the background thread send message
 * 401 to the activity's handler.
 */
package com.renlavex.raz.ebook_c.activity;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class RecorderProfileTask extends
        AsyncTask<Object, Integer, SoundItem> {

    RecorderProfileTask(RecorderFinishActivity activity) {
        this.activity = activity;
    }

    final RecorderFinishActivity activity;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected SoundItem doInBackground(Object... objects) {
        SoundItem musicProfile = null;
        String strJsonProfile = CommonHTTP
                .getRazProfile(activity.context);
        if (strJsonProfile != null && !strJsonProfile.contains("error_code")) {
            musicProfile = new SoundItem();
            musicProfile = new JsonResponseParser().parseProfile(
                    activity.context, strJsonProfile);
        } else if (strJsonProfile != null) {
            // Only the code 401 is acted on. Other error codes end with a null result and send no
            // message.
            String errorCode = new JsonResponseParser().parseErrorCode(
                    activity.context, strJsonProfile);
            if (errorCode.equals("401")) {
                // Sent from the background thread; the handler processes it on its own thread.
                activity.handler
                        .sendMessage(activity.handler.obtainMessage(401));
            }
        }
        return musicProfile;
    }

    @Override
    protected void onPostExecute(SoundItem result) {
        super.onPostExecute(result);
        if (result != null) {
            // A duration of zero or less submits the pending added coins plus coinReward with
            // false and 0 when a full sync is recorded. Without a recorded full sync, it submits
            // the whole stored total with true and 1.
            if (result.duration <= 0) {
                if (CommonSharePreferences
                        .getHaveHttpAllCoin(activity.context)) {
                    activity.submitReviewResult(
                            CommonSharePreferences
                                    .getAddCoin(activity.context)
                                    + activity.coinReward, false, 0);
                } else {
                    activity.submitReviewResult(CommonSharePreferences
                            .getMyJinbi(activity.context), true, 1);
                }
            } else {
                // A positive duration always takes the pending-plus-reward path. For example, 5
                // pending coins and a coinReward of 10 submit 15.
                activity.submitReviewResult(CommonSharePreferences
                        .getAddCoin(activity.context) + activity.coinReward, false, 0);
            }

        }
    }

}
