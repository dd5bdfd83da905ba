/*
 * Reads the cached country level in the background, stores it in activity.extraTag, posts it to
 * the server and saves a successful reply through JsonResponseParser. On the main thread, a
 * successful post logs a CountryFinished event for the activity's countryName when that country
 * index counts as completed and the play is not a repeat.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonUtil;

/** Async task that posts the cached country level to the server and stores the response. */
class CountryPassOverLevelTask extends AsyncTask<Object, Void, String> {
    private final CountryPassOverActivity activity;

    CountryPassOverLevelTask(CountryPassOverActivity activity) {
        this.activity = activity;
    }

    @Override protected void onPreExecute() { super.onPreExecute(); }

    @Override
    protected String doInBackground(Object... params) {
        activity.extraTag = new CacheSp().spGetCountryLevel(activity.context);
        String response = null;
        // A null or empty cached level skips the request, and the task returns null.
        if (activity.extraTag == null || activity.extraTag.equals("")) response = null;
        else response = CommonHTTP.postRazCountryLevel(activity.context, activity.extraTag);
        if (response != null && !response.contains("error_code")) {
            JsonResponseParser.saveCountryLevel(activity.context, response);
        } else response = null;
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A negative countryIndex disables the event check.
        if (result != null && activity.countryIndex >= 0) {
            if (CommonUtil.isCompleted(activity.context, activity.countryIndex) && !activity.isRepeatPlay) {
                EventTracker.logEventWithValue(activity.context, "CountryFinished", activity.countryName);
            }
        }
    }
}
