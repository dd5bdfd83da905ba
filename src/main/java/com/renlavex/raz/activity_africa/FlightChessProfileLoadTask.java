/*
 * Fetches the profile from the server in the background, then on the main thread calls the
 * activity's moveAsync with a coin amount chosen from shared preferences. An error response with
 * code 401 is reported to the activity's handler as message 401, sent from the background thread.
 */
package com.renlavex.raz.activity_africa;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class FlightChessProfileLoadTask extends AsyncTask<Object, Void, SoundItem> {
    final FlightChessAfricaActivity activity;

    FlightChessProfileLoadTask(FlightChessAfricaActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected SoundItem fetchProfile(Object... voids) {
        SoundItem profile = null;
        String response = CommonHTTP.getRazProfile(activity.context);
        // Any response containing error_code returns null, so onPostExecute takes no action for
        // it.
        if (response != null && !response.contains("error_code")) {
            profile = new SoundItem();
            profile = new JsonResponseParser().parseProfile(activity.context, response);
        } else if (response != null) {
            String code = new JsonResponseParser().parseErrorCode(activity.context, response);
            if (code.equals("401")) {
                activity.mainHandler.sendMessage(activity.mainHandler.obtainMessage(401));
            }
        }
        return profile;
    }

    @Override
    protected SoundItem doInBackground(Object... voids) {
        return fetchProfile(voids);
    }

    @Override
    protected void onPostExecute(SoundItem result) {
        super.onPostExecute(result);
        if (result != null) {
            // A non-positive duration with no full upload recorded sends the whole stored Jinbi
            // with true and 1. Otherwise the added-coin value plus 50 goes with false and 0; for
            // example, a stored 30 becomes 80.
            if (result.duration <= 0 && !CommonSharePreferences.getHaveHttpAllCoin(activity.context)) {
                activity.moveAsync(CommonSharePreferences.getMyJinbi(activity.context), true, 1);
            } else {
                activity.moveAsync(CommonSharePreferences.getAddCoin(activity.context) + 50, false, 0);
            }
        }
    }
}
