/*
 * Sends a coin change to the server in the background and, when the reply parses, updates locally
 * stored coin values. doInBackground calls CommonHTTP.postRazModifyCoin with the coin count. A
 * null reply, or one containing "error_code", yields null, and onPostExecute then changes nothing.
 * Otherwise onPostExecute reads the parsed SoundItem on the main thread.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * 修改金币任务
 */
class CoinModifyTask extends AsyncTask<Object, Integer, SoundItem> {
   final EbookHuibenFinishActivity activity;
   private final boolean haveAllCoin;
   private final int coins;
   private final int mode;

   CoinModifyTask(EbookHuibenFinishActivity activity, int coins, int mode, boolean haveAllCoin) {
      this.activity = activity;
      this.coins = coins;
      this.mode = mode;
      this.haveAllCoin = haveAllCoin;
   }

   @Override
   protected SoundItem doInBackground(Object... params) {
      SoundItem sound = null;
      String result = CommonHTTP.postRazModifyCoin(activity.context, coins);
      if (result != null && !result.contains("error_code")) {
         sound = new SoundItem();
         // The SoundItem made on the line above is replaced by the parser's result, whose duration
         // field is what onPostExecute compares with the stored MyJinbi value.
         sound = new JsonResponseParser().parseProfile(activity.context, result);
      } else {
         sound = null;
      }
      return sound;
   }

   @Override
   protected void onPostExecute(SoundItem result) {
      super.onPostExecute(result);
      if (result != null) {
         // Mode 0 clears the added coins and only ever raises MyJinbi: with 50 stored, a reply of
         // 40 leaves 50, while 70 stores 70.
         if (mode == 0) {
            CommonSharePreferences.setClearAddCoin(activity.context);
            if (result.duration > CommonSharePreferences.getMyJinbi(activity.context)) {
               CommonSharePreferences.setMyJinbi(activity.context, result.duration);
            }
         }

         // When haveAllCoin is true, the HaveHttpAllCoin flag is set; otherwise the added coins
         // are cleared, whatever the mode.
         if (haveAllCoin) {
            CommonSharePreferences.setHaveHttpAllCoin(activity.context, true);
         } else {
            CommonSharePreferences.setClearAddCoin(activity.context);
         }
      }
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
   }
}
