/*
 * Syncs one book's level state in the background. doInBackground loads the stored level JSON for
 * the book into the activity's bookName field and posts it to the server when it is non-empty. A
 * good reply is merged into the local book states. onPostExecute logs a BookFinished event only
 * when the reply was good, the activity's level is marked as passed, and partCoins is not 1.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class EbookFinishBookLevelTask extends AsyncTask<Object, Integer, String> {

    final EbookFinishActivity activity;

    EbookFinishBookLevelTask(EbookFinishActivity activity) {
        super();
        this.activity = activity;
    }

    protected String doInBackground(Object... aobj) {
        String response = null;
        activity.bookName = JsonResponseParser.getOneBookLevelsJson(activity.context);
        if (activity.bookName != null && !activity.bookName.equals(""))
            response = CommonHTTP.postRazBookLevel(activity.context, activity.bookName);
        // A null reply (the post was skipped or failed) and a reply containing error_code both end
        // as null, so onPostExecute skips logging.
        if (response != null && !response.contains("error_code"))
            JsonResponseParser.mergeBookStates(activity.context, response);
        else
            response = null;
        return response;
    }

    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        if (response != null && CommonSharePreferences.getOneBookPassOverByGuankaid(activity.context, activity.level) && activity.partCoins != 1)
            EventTracker.logEventWithValue(activity.context, "BookFinished", activity.partName);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
