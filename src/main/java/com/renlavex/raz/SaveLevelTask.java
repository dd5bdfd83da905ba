/*
 * Uploads the island level total to the server off the UI thread and then closes the sign-up
 * activity. The activity finishes whether the upload succeeds, fails or returns an error, because
 * the post-execute step never looks at the parsed result.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * AsyncTask that saves the user's current level to the remote server.
 */
class SaveLevelTask extends AsyncTask<Object, Integer, Object> {
    final SignUpActivity activity;

    SaveLevelTask(SignUpActivity activity) {
        this.activity = activity;
    }

    protected SoundItem saveLevel(Object... params) {
        SoundItem soundItem = null;
        // islandLevel is read from preferences just before the upload, so the value sent is the
        // currently stored total, turned into a string such as "12".
        activity.islandLevel = CommonSharePreferences.getIslandAllLevel(activity.context);
        String response = CommonHTTP.postRazSaveLevel(activity.context, activity.islandLevel + "", true);
        if (response != null && !response.contains("error_code")) {
            soundItem = new SoundItem();
            soundItem = new JsonResponseParser().parseProfile(activity.context, response);
        }
        return soundItem;
    }

    protected void finishAfterSave(SoundItem result) {
        super.onPostExecute(result);
        activity.finish();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return saveLevel(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        finishAfterSave((SoundItem) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
