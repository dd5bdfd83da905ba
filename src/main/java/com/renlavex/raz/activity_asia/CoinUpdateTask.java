/*
 * Sends a coin amount to the server in the background, parses the profile in the reply, and then,
 * on the UI thread, updates the locally stored coin values. A null reply, or one containing
 * error_code, yields a null result, and onPostExecute then changes nothing. With mode 0, a good
 * reply clears the add-coin record and raises the stored coin count to the server's duration value
 * when that is larger. grantAllCoin then either marks the all-coin grant as done or clears the
 * add-coin record.
 */
package com.renlavex.raz.activity_asia;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class CoinUpdateTask extends AsyncTask<Object, Void, SoundItem> {

    private final int coinAmount;
    private final int mode;
    /**
     * When true, a successful reply sets the have-all-coin flag instead of clearing the add-coin
     * record.
     */
    private final boolean grantAllCoin;

    final FlightChessAsiaActivity activity;

    CoinUpdateTask(FlightChessAsiaActivity activity, int coinAmount, int mode, boolean grantAllCoin) {
        this.activity = activity;
        this.coinAmount = coinAmount;
        this.mode = mode;
        this.grantAllCoin = grantAllCoin;
    }

    @Override
    protected SoundItem doInBackground(Object... params) {
        String info = CommonHTTP.postRazModifyCoin(activity.context, coinAmount);

        SoundItem item = null;
        // Any reply text containing error_code counts as a failure, whatever else it holds.
        if (info != null && !info.contains("error_code")) {
            item = new SoundItem();
            item = new JsonResponseParser().parseProfile(activity.context, info);
        }

        return item;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(SoundItem result) {
        super.onPostExecute(result);
        if (result != null) {
            if (mode == 0) {
                CommonSharePreferences.setClearAddCoin(activity.context);
                // keep the larger of the server and local coin counts
                if (result.duration > CommonSharePreferences.getMyJinbi(activity.context)) {
                    CommonSharePreferences.setMyJinbi(activity.context, result.duration);
                }
            }
            if (grantAllCoin) {
                CommonSharePreferences.setHaveHttpAllCoin(activity.context, true);
            } else {
                CommonSharePreferences.setClearAddCoin(activity.context);
            }
        }
    }
}
