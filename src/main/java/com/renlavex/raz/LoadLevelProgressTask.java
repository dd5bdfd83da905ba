/*
 * Reconciles the level saved on the server with the level selected on the device. The background
 * step caches the local and island levels on the activity and fetches the profile, and the UI step
 * reads those cached values afterward. If the server is ahead, its level is adopted. If the device
 * is ahead, the activity's upload path runs. If they match, the screen closes.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * AsyncTask that fetches the user's current level progress from the remote server
 * and updates the local cache accordingly.
 */
class LoadLevelProgressTask extends AsyncTask<Object, Integer, Object> {
    final SignUpActivity activity;

    LoadLevelProgressTask(SignUpActivity activity) {
        this.activity = activity;
    }

    protected SoundItem fetchLevelProfile(Object... params) {
        SoundItem soundItem = null;
        // localLevel is written here so that applyLevelProfile can compare against it once the
        // fetch returns.
        activity.localLevel = new BaseCommon().getSelectLevel(activity.context);
        activity.islandLevel = CommonSharePreferences.getIslandAllLevel(activity.context);
        String response = CommonHTTP.getRazProfile(activity.context);
        if (response != null && !response.contains("error_code")) {
            soundItem = new SoundItem();
            soundItem = new JsonResponseParser().parseProfile(activity.context, response);
        }
        return soundItem;
    }

    protected void applyLevelProfile(SoundItem result) {
        super.onPostExecute(result);
        // A null result, from a failed or error response, leaves the activity open with nothing
        // changed.
        if (result != null) {
            // startX holds the server level. For example, server 5 against local 3 stores 5 in
            // both level stores and then closes the screen.
            if (result.startX > activity.localLevel) {
                CommonSharePreferences.addNetLevelAndIslandLevel(activity.context, result.startX);
                BaseCommon spLevel = new BaseCommon();
                spLevel.spSelectLevel(activity.context, result.startX);
                activity.finish();
            } else if (result.startX < activity.localLevel) {
                CommonSharePreferences.addNetLevelAndIslandLevel(activity.context, activity.localLevel);
                // The activity stays open here, and runAsyncTask is called once the local level
                // has been recorded through addNetLevelAndIslandLevel.
                activity.runAsyncTask();
            } else {
                activity.finish();
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchLevelProfile(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyLevelProfile((SoundItem) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
