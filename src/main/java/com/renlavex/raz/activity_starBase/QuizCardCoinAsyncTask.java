package com.renlavex.raz.activity_starBase;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class QuizCardCoinAsyncTask extends AsyncTask {
    private final int coinAmount;
    private final int mode;
    private final boolean syncedAllCoin;
    final QuizCardActivity activity;

    QuizCardCoinAsyncTask(QuizCardActivity quizCardActivity, int i, int i2, boolean z) {
        this.activity = quizCardActivity;
        this.coinAmount = i;
        this.mode = i2;
        this.syncedAllCoin = z;
    }

    protected SoundItem modifyCoin(Object... objArr) {
        String postRazModifyCoin = CommonHTTP.postRazModifyCoin(this.activity.context, this.coinAmount);
        // A null response or one containing error_code yields null, and applyCoinResult then
        // changes nothing.
        if (postRazModifyCoin == null || postRazModifyCoin.contains("error_code")) {
            return null;
        }
        new SoundItem();
        return new JsonResponseParser().parseProfile(this.activity.context, postRazModifyCoin);
    }

    protected void applyCoinResult(SoundItem soundItem) {
        super.onPostExecute(soundItem);
        if (soundItem != null) {
            // Mode 0 clears the added coins and raises MyJinbi to duration only when duration is
            // larger, never lowering it.
            if (this.mode == 0) {
                CommonSharePreferences.setClearAddCoin(this.activity.mContext);
                if (soundItem.duration > CommonSharePreferences.getMyJinbi(this.activity.mContext)) {
                    CommonSharePreferences.setMyJinbi(this.activity.mContext, soundItem.duration);
                }
            }
            // True marks the full coin sync as done; false clears the added coins instead, a
            // second time when mode is 0.
            if (this.syncedAllCoin) {
                CommonSharePreferences.setHaveHttpAllCoin(this.activity.context, true);
            } else {
                CommonSharePreferences.setClearAddCoin(this.activity.mContext);
            }
        }
    }

    protected Object doInBackground(Object... objArr) {
        return modifyCoin(objArr);
    }

    protected void onPostExecute(Object obj) {
        applyCoinResult((SoundItem) obj);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
