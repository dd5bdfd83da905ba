/*
 * Fetches the user profile in the background and passes a coin amount to the finish activity's
 * saveProgress. doInBackground calls CommonHTTP.getRazProfile and parses it unless the reply is
 * null or contains "error_code". In that case it returns null, so onPostExecute does nothing. A
 * parsed error code of "401" also sends message 401 to activity.handler.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * 查询金币任务
 */
class CoinQueryTask extends AsyncTask<Object, Integer, SoundItem> {
   final EbookHuibenFinishActivity activity;

   CoinQueryTask(EbookHuibenFinishActivity activity) {
      this.activity = activity;
   }

   @Override
   protected SoundItem doInBackground(Object... params) {
      SoundItem sound;
      String result = CommonHTTP.getRazProfile(activity.context);
      if (result != null && !result.contains("error_code")) {
         sound = new SoundItem();
         sound = new JsonResponseParser().parseProfile(activity.context, result);
      } else {
         sound = null;
         if (result != null &&
               new JsonResponseParser().parseErrorCode(activity.context, result).equals("401")) {
            // Posted from the background thread; the handler processes it on its own looper.
            activity.handler.sendMessage(activity.handler.obtainMessage(401));
         }
      }
      return sound;
   }

   @Override
   protected void onPostExecute(SoundItem result) {
      super.onPostExecute(result);
      if (result != null) {
         // A duration of zero or less, with HaveHttpAllCoin not yet set, passes the stored MyJinbi
         // with true and 1. Otherwise the stored added coins plus coinAmount go with false and 0,
         // so 5 stored and 10 earned pass 15.
         if (result.duration <= 0 && !CommonSharePreferences.getHaveHttpAllCoin(activity.context)) {

            activity.saveProgress(CommonSharePreferences.getMyJinbi(activity.context), true, 1);
         } else {
            activity.saveProgress(
                  CommonSharePreferences.getAddCoin(activity.context) + activity.coinAmount, false,
                  0);
         }
      }
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
   }
}
