/*
 * Uploads the locally built book-level JSON in the background, merges the server's book states
 * back into local storage, and on success may log a BookFinished event. doInBackground both writes
 * activity.shareText and returns the reply. Null is its only failure signal, covering empty input,
 * a failed request or an "error_code" body.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class BookLevelTask extends AsyncTask<Object, Integer, String> {

    final EbookRecordFinishActivity activity;

    BookLevelTask(EbookRecordFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Object... params) {

        String TheString = null;
        activity.shareText = JsonResponseParser.getOneBookLevelsJson(activity.context);
        // With no local level data to send, no request is made and the task ends as a failure.
        if (activity.shareText != null && !activity.shareText.equals("")) {
            TheString = CommonHTTP.postRazBookLevel(activity.context, activity.shareText);
        } else {
            TheString = null;
        }
        if (!(TheString == null) && !(TheString.contains("error_code"))) {
            JsonResponseParser.mergeBookStates(activity.context, TheString);
        } else {
            TheString = null;
        }
        return TheString;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String TheString) {
        super.onPostExecute(TheString);
        if (TheString != null) {
            // The event needs the activity's level to be recorded as passed, and a progress of
            // exactly 1 skips it.
            if (CommonSharePreferences
                    .getOneBookPassOverByGuankaid(activity.context,
                            activity.level)) {
                if (activity.progress != 1) {
                    EventTracker.logEventWithValue(activity.context, "BookFinished",
                            activity.bookName);
                }
            }
        }
    }

}
