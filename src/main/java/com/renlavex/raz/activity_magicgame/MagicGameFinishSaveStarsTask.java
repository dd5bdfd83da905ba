/*
 * Syncs stars with the server. In the background it either fetches the game data or saves this
 * round's stars, then parses the reply into activity.rankingList. On the UI thread it sums every
 * entry's stepTotal and copies the entry for the current game into currentItem. It then stores the
 * sum in preferences and shows it. A 401 reply goes to the activity's handler instead.
 */
package com.renlavex.raz.activity_magicgame;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.StepCounter;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

import java.util.ArrayList;

/**
 * AsyncTask is used as a raw type, so parameters and results pass as Object and are cast in the
 * overrides.
 */
class MagicGameFinishSaveStarsTask extends AsyncTask {

    MagicGameFinishSaveStarsTask(MagicGameFinishActivity activity, boolean fetchFromServer) {
        super();
        this.activity = activity;
        this.fetchFromServer = fetchFromServer;
    }

    /**
     * Runs on the background thread, so it must not touch views.
     */
    protected ArrayList<StepCounter> loadStarData(Object params[]) {
        String response = null;
        // With fetchFromServer false, a round that was not a success saves level - 1. For example,
        // level 5 is saved as 4.
        if (fetchFromServer)
            response = CommonHTTP.getMagicGameData(activity.context);
        else
        if (activity.success)
            response = CommonHTTP.saveMagicGameData(activity.context, activity.gameIdValue, activity.level, activity.starNum);
        else
            response = CommonHTTP.saveMagicGameData(activity.context, activity.gameIdValue, activity.level - 1, activity.starNum);
        // A reply that contains "error_code" anywhere counts as a failure.
        if (response != null && !response.contains("error_code")) {
            activity.rankingList = (new JsonResponseParser()).parseCardGameStates(activity.context, response);
            return activity.rankingList;
        }
        // Only error 401 is acted on. A null reply or any other error returns null, and nothing is
        // applied afterwards.
        if (response != null && (new JsonResponseParser()).parseErrorCode(activity.context, response).equals("401"))
            activity.handler.sendMessage(activity.handler.obtainMessage(401));
        return null;
    }

    /**
     * Runs on the UI thread through onPostExecute. A null list leaves both the preferences and the
     * label as they were.
     */
    protected void applyStarTotal(ArrayList<StepCounter> list) {
        super.onPostExecute(list);
        if (list != null) {
            int size = list.size();
            int total = 0;
            // Entries with stepTotal 3, 5 and 2 sum to 10. If several entries match gameIdValue,
            // the last one's values end up in currentItem.
            for (int k = 0; k < size; k++) {
                total += list.get(k).stepTotal;
                if (activity.gameIdValue == list.get(k).stepIndex) {
                    activity.currentItem.stepIndex = list.get(k).stepIndex;
                    activity.currentItem.stepCount = list.get(k).stepCount;
                    activity.currentItem.stepTotal = list.get(k).stepTotal;
                }
            }

            // Both branches store the sum as the new total and show it.
            if (total > CommonSharePreferences.getStarAllNum(activity.context)) {
                CommonSharePreferences.setStarAllNum(activity.context, total);
                CommonSharePreferences.clearStarNum(activity.context, 0);
                // The label is a fixed string followed by the summed total.
                activity.starCountText.setText((new StringBuilder("\u661F\u661F\u6570  ")).append(total).toString());
            } else {
                CommonSharePreferences.setStarAllNum(activity.context, total);
                CommonSharePreferences.clearStarNum(activity.context, CommonSharePreferences.getStarAllNum(activity.context) - total);
                activity.starCountText.setText((new StringBuilder("\u661F\u661F\u6570  ")).append(total).toString());
            }
        }
    }

    @Override
    protected Object doInBackground(Object params[]) {
        // Runs on the background thread and hands the list, or null, to onPostExecute.
        return loadStarData(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Unchecked cast: loadStarData returns only an ArrayList<StepCounter> or null.
        applyStarTotal((ArrayList<StepCounter>) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    final MagicGameFinishActivity activity;
    private final boolean fetchFromServer;
}
