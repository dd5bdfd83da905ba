/*
 * Posts a coin change to the server on a background thread, parses a successful reply into a
 * SoundItem, and then updates coin values in CommonSharePreferences on the UI thread. The amount
 * is the only value sent. mode and haveAllCoin only decide which preferences onPostExecute writes.
 */
package com.renlavex.raz.activity_america;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class FlightChessCoinTask extends AsyncTask<Object, Integer, SoundItem> {
   final FlightChessAmericaActivity activity;
   private final int coinAmount;
   private final int mode;
   private final boolean haveAllCoin;

   FlightChessCoinTask(FlightChessAmericaActivity activity, int coinAmount, int mode, boolean haveAllCoin) {
      this.activity = activity;
      this.coinAmount = coinAmount;
      this.mode = mode;
      this.haveAllCoin = haveAllCoin;
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
   }

   @Override
   protected SoundItem doInBackground(Object... params) {
      String errorCode = CommonHTTP.postRazModifyCoin(this.activity.context, this.coinAmount);
      SoundItem item = null;
      // A reply counts as success only if it is non-null and has no "error_code" text. Otherwise
      // null is returned and onPostExecute changes nothing.
      if (errorCode != null && !errorCode.contains("error_code")) {
         item = new SoundItem();
         JsonResponseParser parser = new JsonResponseParser();
         item = parser.parseProfile(this.activity.context, errorCode);
      }

      return item;
   }

   @Override
   protected void onPostExecute(SoundItem result) {
      super.onPostExecute(result);
      if (result != null) {
         if (this.mode == 0) {
            CommonSharePreferences.setClearAddCoin(this.activity.context);
            // The stored value can only rise here. With 120 stored, a duration of 90 leaves 120,
            // while 150 stores 150.
            if (result.duration > CommonSharePreferences.getMyJinbi(this.activity.context)) {
               CommonSharePreferences.setMyJinbi(this.activity.context, result.duration);
            }
         }

         // This runs for every non-null result, whatever the mode. True sets the HaveHttpAllCoin
         // preference and false clears the add-coin value.
         if (this.haveAllCoin) {
            CommonSharePreferences.setHaveHttpAllCoin(this.activity.context, true);
         } else {
            CommonSharePreferences.setClearAddCoin(this.activity.context);
         }
      }

   }
}
