/*
 * Posts a coin change of amount for the ebook finish activity in the background and parses the
 * profile the server returns. On the UI thread it then adjusts stored coin preferences. The
 * constructor's mode and markAllCoin choose which preferences are written. When the call fails,
 * returns null or includes error_code, the result is null and no preference is touched.
 */
package com.renlavex.raz.activity_medal;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class EbookCoinModifyTask extends AsyncTask {
    private final int amount;
    /**
     * True means success sets the have-all-coin flag; false means the last step calls
     * setClearAddCoin instead.
     */
    private final boolean markAllCoin;
    /**
     * Only mode 0 clears the added coins and compares the server count with the stored count.
     */
    private final int mode;
    final RandomGoldEbookFinishActivity activity;

    EbookCoinModifyTask(RandomGoldEbookFinishActivity activity, int amount, int mode, boolean markAllCoin) {
        this.activity = activity;
        this.amount = amount;
        this.mode = mode;
        this.markAllCoin = markAllCoin;
    }

    protected SoundItem postCoinChange(Object... voids) {
        SoundItem s = null;
        String returnString = CommonHTTP.postRazModifyCoin(activity.appContext, amount);
        if (returnString != null && !returnString.contains("error_code")) {
            s = new SoundItem();
            // The freshly built SoundItem is overwritten by parseProfile's result. Its duration
            // field is the number compared with getMyJinbi below.
            s = new JsonResponseParser().parseProfile(activity.appContext, returnString);
        }
        return s;
    }

    protected void applyCoinResult(SoundItem s) {
        super.onPostExecute(s);
        if (s != null) {
            if (mode == 0) {
                CommonSharePreferences.setClearAddCoin(activity.appContext);
                // The stored count never drops here. For example, with 50 stored, a server value
                // of 70 writes 70, while 40 keeps 50.
                if (s.duration > CommonSharePreferences.getMyJinbi(activity.appContext))
                    CommonSharePreferences.setMyJinbi(activity.appContext, s.duration);
            }
            if (markAllCoin)
                CommonSharePreferences.setHaveHttpAllCoin(activity.appContext, true);
            else
                CommonSharePreferences.setClearAddCoin(activity.appContext);
        }
    }

    @Override
    protected Object doInBackground(Object... voids) {
        return postCoinChange(voids);
    }

    @Override
    protected void onPostExecute(Object object) {
        applyCoinResult((SoundItem) object);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
