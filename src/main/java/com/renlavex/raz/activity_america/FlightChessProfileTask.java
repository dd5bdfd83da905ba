/*
 * Fetches the profile on a background thread, then picks a coin count and two parameters for the
 * activity's startMoveTask on the UI thread. A null reply or an error reply yields null, so
 * onPostExecute does nothing in those cases. An error reply whose code is "401" is first passed to
 * the activity's messageHandler as message 401, sent from the worker thread.
 */
package com.renlavex.raz.activity_america;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class FlightChessProfileTask extends AsyncTask<Object, Integer, SoundItem> {
   final FlightChessAmericaActivity activity;

   FlightChessProfileTask(FlightChessAmericaActivity activity) {
      this.activity = activity;
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
   }

   @Override
   protected SoundItem doInBackground(Object... params) {
      String errorCode = CommonHTTP.getRazProfile(this.activity.context);
      SoundItem item = null;
      if (errorCode != null && !errorCode.contains("error_code")) {
         item = new SoundItem();
         JsonResponseParser parser = new JsonResponseParser();
         item = parser.parseProfile(this.activity.context, errorCode);
      } else if (errorCode != null) {
         JsonResponseParser parser = new JsonResponseParser();
         String errorcode = parser.parseErrorCode(this.activity.context, errorCode);
         // parseErrorCode must return non-null here, or equals throws on the worker thread.
         if (errorcode.equals("401")) {
            this.activity.messageHandler.sendMessage(this.activity.messageHandler.obtainMessage(401));
         }
      }

      return item;
   }

   @Override
   protected void onPostExecute(SoundItem result) {
      super.onPostExecute(result);
      if (result != null) {
         int coin;
         // A positive duration or the stored all-coin flag selects this path. For example, a
         // stored add-coin value of 30 gives 30 + 50 = 80, passed with false and mode 0.
         if (result.duration > 0 || CommonSharePreferences.getHaveHttpAllCoin(this.activity.context)) {
            coin = CommonSharePreferences.getAddCoin(this.activity.context) + 50;
            this.activity.startMoveTask(coin, false, 0);
         } else {
            // Otherwise the stored coin total is passed unchanged, with true and mode 1.
            coin = CommonSharePreferences.getMyJinbi(this.activity.context);
            this.activity.startMoveTask(coin, true, 1);
         }
      }

   }
}
