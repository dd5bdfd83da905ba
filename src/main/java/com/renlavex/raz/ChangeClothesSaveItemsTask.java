/*
 * Posts the given items JSON to the server in the background and, on success, caches the reply and
 * parses it into the activity's dressBean. On the main thread it reloads the last bought item only
 * when a bundle was parsed and isChange is set. Unlike the loading task, it does not refresh the
 * adapter.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.LevelBundle;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/** Async task that saves bought items to the server. */
class ChangeClothesSaveItemsTask extends AsyncTask<Object, Void, LevelBundle> {

    private final ChangeClothesActivity activity;
    private final String                itemsJson;

    ChangeClothesSaveItemsTask(ChangeClothesActivity activity, String itemsJson) {
        this.activity = activity;
        this.itemsJson = itemsJson;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected LevelBundle doInBackground(Object... params) {
        String response = CommonHTTP.postRazSaveItems(activity.context, itemsJson);
        LevelBundle parsedBundle = null;
        // Failure here is detected by "errCode" rather than "error_code", so a reply carrying only
        // the latter is still cached and parsed.
        if (null != response && !response.contains("errCode")) {
            CommonSharePreferences.setBuyClothesJson(activity.context, response);
            activity.dressBean = new LevelBundle();
            activity.dressBean = new JsonResponseParser().parseLailaiData(response);
            parsedBundle = activity.dressBean;
        } else {
            parsedBundle = null;
        }
        return parsedBundle;
    }

    @Override
    protected void onPostExecute(LevelBundle result) {
        super.onPostExecute(result);
        if (result != null && activity.isChange) {
            activity.loadLastBought();
        }
    }
}
