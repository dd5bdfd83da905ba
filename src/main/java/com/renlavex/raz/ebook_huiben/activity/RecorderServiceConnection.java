/*
 * Stores the bound recorder service's binder in the activity, cast to
 * MyEbookRecorderService.MyBinder. A disconnect does nothing, so the activity keeps the earlier
 * binder.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.renlavex.raz.utils.MyEbookRecorderService;

class RecorderServiceConnection implements ServiceConnection {
   final EbookHuiben3DCommonActivity activity;

   RecorderServiceConnection(EbookHuiben3DCommonActivity activity) {
      this.activity = activity;
   }

   public void onServiceConnected(ComponentName name, IBinder service) {
      activity.binder = (MyEbookRecorderService.MyBinder) service;
   }

   public void onServiceDisconnected(ComponentName name) {
   }
}
