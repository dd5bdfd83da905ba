/*
 * Handles two message codes for the finish activity; any other code is ignored. For message 0, a
 * time-out flag set in CacheSp sends the app to PlanetSelActivity, and otherwise the activity just
 * finishes. For message 401, which CoinQueryTask sends on that error code, it clears stored data,
 * starts phone login and finishes the activity.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.utils.CacheSp;

class FinishActivityHandler extends Handler {
   final EbookHuibenFinishActivity activity;

   FinishActivityHandler(EbookHuibenFinishActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message msg) {
      super.handleMessage(msg);

      switch (msg.what) {
         case 0:
            if (new CacheSp().spGetTimeOut(activity.context)) {
               // The time-out is used up here: the flag is cleared, the child-lock time restarts
               // at now, tip turn becomes -1 and the dialog state is set before the planet screen
               // opens. FLAG_ACTIVITY_CLEAR_TOP clears activities above any running instance of
               // it. This branch does not call finish.
               new CacheSp().spSetTimeOut(activity.context, false);
               new CacheSp().spSetChildLockTime(activity.context.getApplicationContext(),
                     System.currentTimeMillis());
               new CacheSp().spSetTipTurn(activity.context, -1);
               new CacheSp().spSetDialogState(activity.context.getApplicationContext(), true);
               Intent intent = new Intent(activity.context, PlanetSelActivity.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               activity.context.startActivity(intent);
            } else {
               activity.finish();
            }
            break;
         case 401:
            ActivityBiz.clearData(activity.context);
            ActivityBiz.phoneLogin(activity.context);
            activity.finish();
      }

   }
}
