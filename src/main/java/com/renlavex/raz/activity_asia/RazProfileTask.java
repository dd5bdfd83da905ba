/*
 * Fetches the profile in the background, parses it, and on the UI thread asks the activity to
 * update its coins. An error reply whose code parses as 401 is instead forwarded to the activity's
 * handler as message 401. In that case the result stays null, so no coin update follows.
 */
package com.renlavex.raz.activity_asia;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class RazProfileTask extends AsyncTask<Object, Void, SoundItem> {

    final FlightChessAsiaActivity activity;

    RazProfileTask(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    protected SoundItem doInBackground(Object... params) {
        String info = CommonHTTP.getRazProfile(activity.context);

        SoundItem item = null;
        if (info != null && !info.contains("error_code")) {
            item = new SoundItem();
            item = new JsonResponseParser().parseProfile(activity.context, info);
        } else if (info != null && new JsonResponseParser().parseErrorCode(activity.context, info).equals("401")) {
            activity.handler.sendMessage(activity.handler.obtainMessage(401));
        }
        return item;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(SoundItem result) {
        super.onPostExecute(result);
        if (result != null) {
            // A non-positive server count with no recorded all-coin grant calls updateCoin with
            // the locally stored count, true and 1. Otherwise it passes the stored added coins
            // plus 50, false and 0. For example, 20 stored added coins passes 70.
            if (result.duration <= 0 && !CommonSharePreferences.getHaveHttpAllCoin(activity.context)) {
                activity.updateCoin(CommonSharePreferences.getMyJinbi(activity.context), true, 1);
            } else {
                activity.updateCoin(CommonSharePreferences.getAddCoin(activity.context) + 50, false, 0);
            }
        }
    }
}
