/*
 * Posts the locally stored island level to the server in the background and parses the reply into
 * a SoundItem. onPostExecute passes it only to the superclass, so the result changes no local
 * state.
 */
package com.renlavex.raz.activity_starBase;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class QuizCardSyncIslandAsyncTask extends AsyncTask {
    final QuizCardActivity activity;

    QuizCardSyncIslandAsyncTask(QuizCardActivity quizCardActivity) {
        this.activity = quizCardActivity;
    }

    protected SoundItem saveIslandLevel(Object... params) {
        // The value is cached on the activity and sent as its decimal string, with true as the
        // third argument.
        this.activity.islandLevel = CommonSharePreferences.getIslandAllLevel(this.activity.context);
        String response = CommonHTTP.postRazSaveLevel(this.activity.context, new StringBuilder(String.valueOf(this.activity.islandLevel)).toString(), true);
        // A null reply, or one containing error_code, yields null; the parse is skipped.
        if (response == null || response.contains("error_code")) {
            return null;
        }
        new SoundItem();
        return new JsonResponseParser().parseProfile(this.activity.context, response);
    }

    protected void handleSaveResult(SoundItem soundItem) {
        super.onPostExecute(soundItem);
    }

    protected Object doInBackground(Object... params) {
        return saveIslandLevel(params);
    }

    protected void onPostExecute(Object obj) {
        handleSaveResult((SoundItem) obj);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
