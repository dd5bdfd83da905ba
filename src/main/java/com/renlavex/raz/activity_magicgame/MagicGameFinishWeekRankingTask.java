/*
 * Loads the weekly ranking and shows the player's own entry. In the background it requests page 1
 * of the week ranking, caches the raw reply in preferences and parses it. On the UI thread it
 * shows the selected entry's frameHeight after a fixed label. If the request failed, it parses the
 * cached reply instead.
 */
package com.renlavex.raz.activity_magicgame;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.PageSelection;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class MagicGameFinishWeekRankingTask extends AsyncTask {

    MagicGameFinishWeekRankingTask(MagicGameFinishActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Runs on the background thread. A null or error reply returns null, which sends onPostExecute
     * to the cache.
     */
    protected PageSelection loadWeekRanking(Object params[]) {
        String response = CommonHTTP.getGameRankingLimit(activity.context, "week", 1);
        if (response != null && !response.contains("error_code")) {
            // The raw reply is cached before parsing, so a later failed request can still show
            // this result.
            CommonSharePreferences.setWeekRanking(activity.context, response);
            activity.weekRanking = new PageSelection();
            activity.weekRanking  = (new JsonResponseParser()).parseRankingList(activity.context, response);
            return activity.weekRanking;
        }
        return null;
    }

    /**
     * Runs on the UI thread. If there is no selected entry, the label is left unchanged.
     */
    protected void showMyRanking(PageSelection page) {
        super.onPostExecute(page);
        if (page != null) {
            if (page.selected != null) {
                // Shows a fixed label followed by the selected entry's frameHeight.
                activity.starText.setText((new StringBuilder("\u6211\u7684\u6392\u884C  ")).append(page.selected.frameHeight).toString());
            }
        } else {
            String cached = CommonSharePreferences.getWeekRanking(activity.context);
            // An empty cached reply skips parsing, and the label is left as it was.
            if (!cached.equals("")) {
                activity.weekRanking = new PageSelection();
                activity.weekRanking  = (new JsonResponseParser()).parseRankingList(activity.context, cached);
                if (activity.weekRanking.selected != null) {
                    activity.starText.setText((new StringBuilder("\u6211\u7684\u6392\u884C  ")).append(activity.weekRanking.selected.frameHeight).toString());
                    return;
                }
            }
        }
    }

    @Override
    protected Object doInBackground(Object params[]) {
        // Runs on the background thread and hands the page, or null, to onPostExecute.
        return loadWeekRanking(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast holds because loadWeekRanking returns only a PageSelection or null.
        showMyRanking((PageSelection) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    final MagicGameFinishActivity activity;
}
