/*
 * Downloads the item list off the main thread, caches the raw JSON in preferences, parses it into
 * the activity's dressBean and calls syncBoughtItems, all inside doInBackground. Back on the main
 * thread, onPostExecute reloads the last bought item and refreshes the adapter only when parsing
 * produced a bundle and the activity's isChange flag is set.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.LevelBundle;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/** Async task that fetches dress / theme items from the server. */
class ChangeClothesLoadItemsTask extends AsyncTask<Object, Void, LevelBundle> {

    private final ChangeClothesActivity activity;

    ChangeClothesLoadItemsTask(ChangeClothesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected LevelBundle doInBackground(Object... params) {
        String response = CommonHTTP.getRazItems(activity.context);
        LevelBundle parsedBundle = null;
        // A null reply, or one containing "error_code" anywhere, leaves the cached JSON untouched
        // and makes the task return null.
        if (null != response && !response.contains("error_code")) {
            CommonSharePreferences.setBuyClothesJson(activity.context, response);
            activity.dressBean = new LevelBundle();
            activity.dressBean = new JsonResponseParser().parseLailaiData(response);
            activity.syncBoughtItems();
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
            activity.clothesAdapter.notifyDataSetChanged();
        }
    }
}
