/*
 * AsyncTask that fetches item data in the background, parses it into activity.levelBundle and
 * syncs bought clothes there. It then refreshes the clothes image on the UI thread.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.LevelBundle;
import com.renlavex.raz.server.CommonHTTP;

class RazItemsTask extends AsyncTask<Object, Object, Object> {
    final PlanetSelActivity activity;

    RazItemsTask(PlanetSelActivity planetSelActivity) {
        this.activity = planetSelActivity;
    }

    /**
     * A missing or error reply returns null and skips both the parse and syncBuyClothes, leaving
     * levelBundle as it was.
     */
    protected LevelBundle loadRazItems(Object... puzzles) {
        String result = CommonHTTP.getRazItems(this.activity.appContext);
        if (result == null || result.contains("error_code")) {
            return null;
        }
        // Prints the raw reply to standard output.
        System.out.println("cloth" + result);
        this.activity.levelBundle = new LevelBundle();
        this.activity.levelBundle = new JsonResponseParser().parseLailaiData(result);
        // Runs on the worker thread, after levelBundle holds the newly parsed data.
        this.activity.syncBuyClothes();
        return this.activity.levelBundle;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object result) {
        applyRazItems((LevelBundle) result);
    }

    @Override
    protected Object doInBackground(Object... puzzles) {
        return loadRazItems(puzzles);
    }

    /**
     * Refreshes whatever the result, so a failed fetch redraws from the existing levelBundle.
     */
    protected void applyRazItems(LevelBundle bundle) {
        super.onPostExecute(bundle);
        this.activity.refreshClothesImage();
    }
}
