package com.renlavex.raz.activity_magicgame;

import android.os.AsyncTask;
import android.widget.TextView;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.PageSelection;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * Shows the user's weekly rank from page 1. If the request fails, it falls back to the last reply
 * this task cached.
 */
class MagicGameFinishWeekRankingTask extends AsyncTask {

    MagicGameFinishWeekRankingTask(MagicGameFinishActivity magicgamefinishactivity) {
        super();
        activity = magicgamefinishactivity;
    }

    protected PageSelection loadWeekRanking(Object aobj[]) {
        String response = CommonHTTP.getGameRankingLimit(activity.context, "week", 1);
        if (response != null && !response.contains("error_code")) {
            // Only replies without "error_code" reach this cache.
            CommonSharePreferences.setWeekRanking(activity.context, response);
            activity.weekRanking = new PageSelection();
            activity.weekRanking  = (new JsonResponseParser()).parseRankingList(activity.context, response);
            return activity.weekRanking;
        }
        return null;
    }

    protected void showMyRanking(PageSelection pageselection) {
        super.onPostExecute(pageselection);
        // A fetched page without a selected entry leaves the text unchanged and does not consult
        // the cache.
        if (pageselection != null) {
            if (pageselection.selected != null) {
                TextView textview = activity.starText;
                StringBuilder stringbuilder = (new StringBuilder("\u6211\u7684\u6392\u884C  ")).append(pageselection.selected.frameHeight);
                textview.setText(stringbuilder.toString());
            }
        } else {
            String s = CommonSharePreferences.getWeekRanking(activity.context);
            // An empty cached string skips parsing and leaves the text unchanged.
            if (!s.equals("")) {
                activity.weekRanking = new PageSelection();
                activity.weekRanking  = (new JsonResponseParser()).parseRankingList(activity.context, s);
                if (activity.weekRanking.selected != null) {
                    TextView textview1 = activity.starText;
                    StringBuilder stringbuilder1 = (new StringBuilder("\u6211\u7684\u6392\u884C  ")).append(activity.weekRanking.selected.frameHeight);
                    textview1.setText(stringbuilder1.toString());
                    return;
                }
            }
        }
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return loadWeekRanking(aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showMyRanking((PageSelection) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    final MagicGameFinishActivity activity;
}
