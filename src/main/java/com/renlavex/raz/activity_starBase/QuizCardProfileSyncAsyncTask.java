/*
 * Fetches the user profile in the background, then starts a coin upload and brings the island
 * level into line. doInBackground first caches the local island level on the activity and then
 * requests the profile. onPostExecute compares the parsed reply with that cached value and chooses
 * the upload arguments. A null reply, or one containing error_code, yields null, and nothing
 * happens.
 */
package com.renlavex.raz.activity_starBase;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class QuizCardProfileSyncAsyncTask extends AsyncTask {
    final QuizCardActivity activity;

    QuizCardProfileSyncAsyncTask(QuizCardActivity quizCardActivity) {
        this.activity = quizCardActivity;
    }

    protected SoundItem fetchProfile(Object... params) {
        // Read before the request so applyProfileResult can compare the server's startY with the
        // local value.
        this.activity.islandLevel = CommonSharePreferences.getIslandAllLevel(this.activity.context);
        String razProfile = CommonHTTP.getRazProfile(this.activity.context);
        if (razProfile == null || razProfile.contains("error_code")) {
            return null;
        }
        new SoundItem();
        return new JsonResponseParser().parseProfile(this.activity.context, razProfile);
    }

    protected void applyProfileResult(SoundItem soundItem) {
        super.onPostExecute(soundItem);
        if (soundItem != null) {
            // With a positive duration or the all-coin flag set, the pending added coins plus the
            // level reward are uploaded. For example, 15 pending at level 12 gives startUpload(95,
            // false, 0), and at level 3 it gives startUpload(55, false, 0).
            if (soundItem.duration > 0 || CommonSharePreferences.getHaveHttpAllCoin(this.activity.context)) {
                if (this.activity.level >= 10) {
                    this.activity.startUpload(CommonSharePreferences.getAddCoin(this.activity.context) + 80, false, 0);
                } else {
                    this.activity.startUpload(CommonSharePreferences.getAddCoin(this.activity.context) + 40, false, 0);
                }
            } else {
                // Otherwise the whole stored coin value is uploaded with true and mode 1.
                this.activity.startUpload(CommonSharePreferences.getMyJinbi(this.activity.context), true, 1);
            }
            // When the server level differs from the cached local level, it is added locally and
            // the profile view is reloaded.
            if (soundItem.startY != this.activity.islandLevel) {
                CommonSharePreferences.addNetAndLocalIslandLevel(this.activity.context, soundItem.startY);
                this.activity.loadProfile();
            }
        }
    }

    protected Object doInBackground(Object... params) {
        return fetchProfile(params);
    }

    protected void onPostExecute(Object obj) {
        applyProfileResult((SoundItem) obj);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
