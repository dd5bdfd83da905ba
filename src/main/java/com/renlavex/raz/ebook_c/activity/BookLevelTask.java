/*
 * Runs in the background and builds the level JSON for one book into the activity's shareTitle
 * field. It posts that JSON and merges the server's reply into the local book states. Back on the
 * UI thread, a valid reply logs a BookFinished event with partName, but only when the level in
 * activity.level is marked passed and stageLevel is not 1. The task reads context, level,
 * stageLevel and partName from the activity, so these must be set before execute.
 */
package com.renlavex.raz.ebook_c.activity;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

// Uploads the book's level states and logs a finished book
class BookLevelTask extends
        AsyncTask<Object, Integer, String> {

    BookLevelTask(RecorderFinishActivity activity) {
        this.activity = activity;
    }

    final RecorderFinishActivity activity;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Object... objects) {
        String strJsonProfile = null;
        // A null or empty JSON skips the upload, so the result stays null and onPostExecute does
        // nothing.
        activity.shareTitle = JsonResponseParser
                .getOneBookLevelsJson(activity.context);
        if (activity.shareTitle != null && !activity.shareTitle.equals("")) {
            strJsonProfile = CommonHTTP.postRazBookLevel(
                    activity.context, activity.shareTitle);
        }
        // Any reply that contains the text error_code counts as a failure, and the result becomes
        // null so that nothing is logged.
        if (strJsonProfile != null && !strJsonProfile.contains("error_code")) {
            JsonResponseParser.mergeBookStates(activity.context,
                    strJsonProfile);
        } else {
            strJsonProfile = null;
        }
        return strJsonProfile;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            if (CommonSharePreferences.getOneBookPassOverByGuankaid(
                    activity.context, activity.level)) {
                if (activity.stageLevel != 1) {
                    EventTracker.logEventWithValue(activity.context, "BookFinished",
                            activity.partName);
                }
            }
        }
    }

}
