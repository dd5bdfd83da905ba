/*
 * Loads the user's profile off the main thread, then starts the activity's coin task with
 * arguments chosen from the profile's duration and the stored coin preferences. A 401 error code
 * sends message 401 so the activity can send the user to login.
 */
package com.renlavex.raz.activity_ep;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class ProfileLoadTask extends AsyncTask {
    final FlightChessActivity activity;

    ProfileLoadTask(FlightChessActivity chessActivity) {
        super();
        activity = chessActivity;
    }

    /**
     * Runs on the background thread. It returns a parsed profile only for a non-null response
     * without error_code, and null in every other case.
     */
    protected SoundItem fetchProfile(Object... params) {
        String response = CommonHTTP.getRazProfile(activity.context);
        SoundItem soundItem = null;
        if (response != null && !response.contains("error_code")) {
            new SoundItem();
            soundItem = (new JsonResponseParser()).parseProfile(activity.context, response);
        } else if (response != null) {
            String errorCode = (new JsonResponseParser()).parseErrorCode(activity.context, response);
            if (errorCode.equals("401")) {
                // Handler.sendMessage can be called from this worker thread, and the message is
                // handled on the handler's own thread.
                activity.handler.sendMessage(activity.handler.obtainMessage(401));
            }
        }
        return soundItem;
    }

    protected void applyProfile(SoundItem soundItem) {
        super.onPostExecute(soundItem);
        // A null profile starts no coin task.
        if (soundItem != null) {
            // When duration is not above 0 and all-coins has not been recorded, the stored coin
            // total is sent with true and 1. Otherwise the pending added coins plus 50 are sent
            // with false and 0, so 20 pending sends 70.
            if (soundItem.duration <= 0
                    && !CommonSharePreferences.getHaveHttpAllCoin(activity.context))
                activity.startChessTask(CommonSharePreferences.getMyJinbi(activity.context), true, 1);
            else
                activity.startChessTask(CommonSharePreferences.getAddCoin(activity.context) + 50,
                        false, 0);
        }
    }

    protected Object doInBackground(Object... params) {
        return fetchProfile(params);
    }

    protected void onPostExecute(Object result) {
        applyProfile((SoundItem) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
