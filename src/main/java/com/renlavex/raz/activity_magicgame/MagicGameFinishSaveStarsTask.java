package com.renlavex.raz.activity_magicgame;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.StepCounter;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

import java.util.ArrayList;

/**
 * Raw AsyncTask: doInBackground and onPostExecute forward to typed helpers, and the list passes
 * between them as Object.
 */
class MagicGameFinishSaveStarsTask extends AsyncTask {

    MagicGameFinishSaveStarsTask(MagicGameFinishActivity magicgamefinishactivity, boolean flag) {
        super();
        activity = magicgamefinishactivity;
        fetchFromServer = flag;
    }

    protected ArrayList<StepCounter> loadStarData(Object aobj[]) {
        String s = null;
        // A fetch only reads. A save stores starNum under level on success and level - 1
        // otherwise, e.g. a failed level 3 saves under 2.
        if (fetchFromServer)
            s = CommonHTTP.getMagicGameData(activity.context);
        else
        if (activity.success)
            s = CommonHTTP.saveMagicGameData(activity.context, activity.gameIdValue, activity.level, activity.starNum);
        else
            s = CommonHTTP.saveMagicGameData(activity.context, activity.gameIdValue, activity.level - 1, activity.starNum);
        // A null reply or any reply containing "error_code" counts as failure, and the task
        // returns null.
        if (s != null && !s.contains("error_code")) {
            activity.rankingList = (new JsonResponseParser()).parseCardGameStates(activity.context, s);
            return activity.rankingList;
        }
        if (s != null && (new JsonResponseParser()).parseErrorCode(activity.context, s).equals("401"))
            activity.handler.sendMessage(activity.handler.obtainMessage(401));
        return null;
    }

    protected void applyStarTotal(ArrayList<StepCounter> arraylist) {
        super.onPostExecute(arraylist);
        // A null list from a failed request leaves preferences and the star text untouched.
        if (arraylist != null) {
            int i = arraylist.size();
            int j = 0;
            // Sums stepTotal over every entry and copies the entry whose stepIndex equals
            // gameIdValue into currentItem. If several match, the last one wins.
            for (int k = 0; k < i; k++) {
                j += arraylist.get(k).stepTotal;
                if (activity.gameIdValue == arraylist.get(k).stepIndex) {
                    activity.currentItem.stepIndex = arraylist.get(k).stepIndex;
                    activity.currentItem.stepCount = arraylist.get(k).stepCount;
                    activity.currentItem.stepTotal = arraylist.get(k).stepTotal;
                }
            }

            // Both branches store j as the new total and show it.
            if (j > CommonSharePreferences.getStarAllNum(activity.context)) {
                CommonSharePreferences.setStarAllNum(activity.context, j);
                CommonSharePreferences.clearStarNum(activity.context, 0);
                activity.starCountText.setText((new StringBuilder("\u661F\u661F\u6570  ")).append(j).toString());
            } else {
                CommonSharePreferences.setStarAllNum(activity.context, j);
                CommonSharePreferences.clearStarNum(activity.context, CommonSharePreferences.getStarAllNum(activity.context) - j);
                activity.starCountText.setText((new StringBuilder("\u661F\u661F\u6570  ")).append(j).toString());
            }
        }
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return loadStarData(aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        applyStarTotal((ArrayList<StepCounter>) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    final MagicGameFinishActivity activity;
    private final boolean fetchFromServer;
}
