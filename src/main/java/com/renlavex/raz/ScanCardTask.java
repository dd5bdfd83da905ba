/*
 * AsyncTask that reconciles scan-card record 1 between the server and local preferences. It
 * fetches the server states and passes entry 1 to saveScanCardRecord1. It then reads the local
 * value and uploads it when it differs from the server's entry. The UI step does nothing with the
 * result.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantMagicGame;

class ScanCardTask extends AsyncTask<Object, Object, Object> {
    final PlanetSelActivity activity;

    ScanCardTask(PlanetSelActivity planetSelActivity) {
        activity = planetSelActivity;
    }

    protected String loadScanCard(Object... scs) {
        String scanResult = CommonHTTP.getScanCardData(activity.appContext);
        if (null == scanResult || scanResult.contains("error_code")) {
            return null;
        }
        String[] codes = new String[30];
        for (int j = 0; j < 30; j++) {
            codes[j] = "";
        }
        String[] cards = JsonResponseParser.parseScanCardStates(activity.appContext, scanResult);
        // A null or empty parse result skips the local save.
        if (null != cards && cards.length > 0) {
            ConstantMagicGame.saveScanCardRecord1(activity.appContext, cards[1], 1);
        }
        String cardSpStr = CommonSharePreferences.spGeScanCard1(activity.appContext);
        // Uploading needs a non-empty local value, a non-null parse result and a mismatch; e.g.
        // server "A" against local "B" sends "B" as record 1.
        if (null != cardSpStr && !cardSpStr.equals("") && cards != null && !cardSpStr.equals(cards[1])) {
            // save sp to server
            CommonHTTP.saveScanCardData(activity.appContext, 1, cardSpStr);
        }
        // Returns the local value read above, or null when the reply was missing or carried an
        // error code.
        return cardSpStr;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object result) {
        applyScanCard((String) result);
    }

    @Override
    protected Object doInBackground(Object... puzzles) {
        return loadScanCard(puzzles);
    }

    /**
     * Only calls the base method, which AsyncTask leaves empty, so nothing reaches the UI.
     */
    protected void applyScanCard(String card) {
        super.onPostExecute(card);
    }
}
