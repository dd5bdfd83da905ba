/*
 * Fetches the profile on a background thread, then shows a coin award and syncs the island and
 * level values on the main thread. doInBackground first copies the local island level into
 * activity.islandLevel, and onPostExecute later compares it with the server's value. A null reply
 * or one containing error_code returns null, and nothing is shown.
 */
package com.renlavex.raz.activity_starBase;

import android.os.AsyncTask;

import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonSharePreferences;

class SuccessProfileTask extends AsyncTask<Object, Object, Object> {
    final SuccessActivity activity;

    SuccessProfileTask(SuccessActivity activity) {
        this.activity = activity;
    }

    protected Object doInBackground(Object... params) {
        SoundItem item = null;
        // islandLevel is written here on the worker thread and read again in onPostExecute, after
        // this method has finished.
        activity.islandLevel = CommonSharePreferences.getIslandAllLevel(activity.context);
        String jsonData = CommonHTTP
                .getRazProfile(activity.context);
        if (jsonData == null || jsonData.contains("error_code")) {
            return null;
        }
        item = new SoundItem();
        JsonResponseParser jParser;
        jParser = new JsonResponseParser();
        item = jParser.parseProfile(activity.context, jsonData);
        return item;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result != null) {
            SoundItem soundItem = (SoundItem) result;
            // A positive duration, or an earlier full sync, shows the added coins plus a bonus of
            // 60 after step 8 and 30 otherwise. For example, 20 added at step 9 shows 80. In any
            // other case the stored total is shown, with the other flag values.
            if (soundItem.duration > 0
                    || CommonSharePreferences.getHaveHttpAllCoin(activity.context)) {
                if (activity.stepIndex > 8) {
                    SuccessActivity.showCoinAward(activity,
                            CommonSharePreferences.getAddCoin(activity.context) + 60, false, 0);
                } else {
                    SuccessActivity.showCoinAward(activity,
                            CommonSharePreferences.getAddCoin(activity.context) + 30, false, 0);
                }
            } else {
                SuccessActivity.showCoinAward(activity,
                        CommonSharePreferences.getMyJinbi(activity.context), true, 1);
            }
            // A positive startY is stored only when it differs from the local island level. For
            // example, 4 against 3 stores 4 and refreshes the island, while an equal value does
            // nothing.
            if (soundItem.startY > 0) {
                if (soundItem.startY != activity.islandLevel) {
                    CommonSharePreferences.addNetAndLocalIslandLevel(
                            activity.context, soundItem.startY);
                    activity.refreshIsland();
                }
            } else {
                BaseCommon baseCommon = new BaseCommon();
                int selectLevel = baseCommon.getSelectLevel(activity.context);
                // The larger of startX and the selected level is stored. For example, startX 5
                // over a selected 3 stores 5 and updates the selection; startX 2 stores 3.
                if (soundItem.startX >= selectLevel) {
                    CommonSharePreferences.addNetLevelAndIslandLevel(
                            activity.context, soundItem.startX);
                    new BaseCommon().spSelectLevel(activity.context, soundItem.startX);
                    activity.refreshIsland();
                } else {
                    CommonSharePreferences.addNetLevelAndIslandLevel(
                            activity.context, selectLevel);
                    activity.refreshIsland();
                }
            }
        }
    }
}
