/*
 * On a background thread, reads the local island level into activity.islandLevel, posts it to the
 * server and parses the reply into a SoundItem. onPostExecute does not use the parsed item.
 */
package com.renlavex.raz.activity_starBase;

import android.os.AsyncTask;

import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/*
 * 保存等级数据
 */
class SuccessSaveLevelTask extends AsyncTask<Object, Object, Object> {
    final SuccessActivity activity;

    SuccessSaveLevelTask(SuccessActivity activity) {
        this.activity = activity;
    }

    protected Object doInBackground(Object... params) {
        SoundItem item = null;
        activity.islandLevel = CommonSharePreferences.getIslandAllLevel(activity.context);
        // islandLevel + "" turns the int into its decimal text; for example, 7 becomes "7".
        String jsonData = CommonHTTP.postRazSaveLevel(activity.context,
                activity.islandLevel + "", true);
        // A null reply, or one containing error_code, skips parsing and returns null.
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
    }
}
