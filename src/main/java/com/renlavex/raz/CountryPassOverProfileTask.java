/*
 * Fetches the profile in the background and treats null, the literal "null", "error_code" and
 * "errCode" replies as failure. On the main thread it then passes a coin amount to
 * activity.submitAward. A 401 error code is sent from the background thread to the activity
 * handler, which finishes the screen.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/** Async task that fetches the user profile and then submits the coins won. */
class CountryPassOverProfileTask extends AsyncTask<Object, Void, SoundItem> {
    private final CountryPassOverActivity activity;

    CountryPassOverProfileTask(CountryPassOverActivity activity) {
        this.activity = activity;
    }

    @Override protected void onPreExecute() { super.onPreExecute(); }

    @Override
    protected SoundItem doInBackground(Object... params) {
        String profileJson = CommonHTTP.getRazProfile(activity.context);
        SoundItem profileBean = null;
        if (null != profileJson && !profileJson.contains("error_code") && !profileJson.contains("errCode")
                && !profileJson.equals("null")) {
            profileBean = new SoundItem();
            profileBean = new JsonResponseParser().parseProfile(activity.context, profileJson);
        } else {
            // The literal "null" reply is not parsed for an error code.
            if (profileJson != null && !profileJson.equals("null")) {
                String errorCode = new JsonResponseParser().parseErrorCode(activity.context, profileJson);
                if (errorCode.equals("401")) {
                    activity.handler.sendMessage(activity.handler.obtainMessage(401));
                }
            }
            profileBean = null;
        }
        return profileBean;
    }

    @Override
    protected void onPostExecute(SoundItem profile) {
        super.onPostExecute(profile);
        if (profile != null) {
            // If the server balance is zero or less and the full balance was never uploaded, the
            // cached balance is resubmitted. Otherwise the pending added coins plus coinsWon are
            // sent; for example, 5 pending and 10 won submits 15.
            if (profile.duration <= 0 && !CommonSharePreferences.getHaveHttpAllCoin(activity.context)) {
                activity.submitAward(CommonSharePreferences.getMyJinbi(activity.context), true, 1);
            } else {
                int currentDuration = CommonSharePreferences.getAddCoin(activity.context) + activity.coinsWon;
                activity.submitAward(currentDuration, false, 0);
            }
        }
    }
}
