/*
 * Fetches scan card data in the background, saves the parsed state locally and then reads the
 * stored record back. When that record is non-empty and differs from the fetched state, the record
 * is uploaded. On success, onPostExecute reloads the card record from preferences, clears
 * Constant.isUpdate and refreshes the activity's list adapter on the UI thread.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;

class ScanCardTask extends AsyncTask<Object, Void, String> {
    final MofaNewstActivity activity;

    ScanCardTask(MofaNewstActivity activity) {
        this.activity = activity;
    }

    // 后台执行的方法
    protected String loadScanCardData(Object... params) {
        String info;
        info = CommonHTTP.getScanCardData(activity.appContext);
        String result = null;
        // A null reply or one containing error_code returns null, so onPostExecute changes
        // nothing.
        if (info == null || info.contains("error_code")) {
            result = null;
        } else {
            String[] prizeCode = new String[30];
            for (int i = 0; i < 30; i++) {
                prizeCode[i] = "";
            }
            String[] state = JsonResponseParser.parseScanCardStates(
                    activity.appContext, info);
            // The fetched state[1] is saved first; the stored record read next is compared against
            // state[1] and uploaded only when the two differ.
            ConstantMagicGame.saveScanCardRecord1(activity.appContext, state[1], 1);
            result = CommonSharePreferences.spGeScanCard1(activity.appContext);
            // An empty stored record is still returned as a non-null result, so the UI refreshes,
            // but nothing is uploaded.
            if (!result.equals("")) {
                if (!result.equals(state[1])) {
                    CommonHTTP.saveScanCardData(activity.appContext, 1, result);
                }
            }
        }
        return result;
    }

    // 后台执行完毕时调用
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (result != null) {
            ConstantMagicGame.gameCardRecordInt1(activity.appContext, CommonSharePreferences.spGeScanCard1(activity.appContext));
            Constant.isUpdate = false;
            activity.listAdapter.notifyDataSetChanged();
        }
    }

    // 在执行后台耗时操作的时候一般会在调用这个之间调用这个
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Object... params) {
        return loadScanCardData(params);
    }
}
