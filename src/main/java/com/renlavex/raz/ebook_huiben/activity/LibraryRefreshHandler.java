/*
 * On message 0, calls refreshBuyStatus and then notifies the activity's adapter so the list
 * redraws after the refresh; other message codes are ignored.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.os.Handler;
import android.os.Message;

class LibraryRefreshHandler extends Handler {
   final EbookHuibenLibraryActivity activity;

   LibraryRefreshHandler(EbookHuibenLibraryActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message msg) {
      super.handleMessage(msg);

      switch (msg.what) {
         case 0:
            activity.refreshBuyStatus();
            activity.adapter.notifyDataSetChanged();
            break;
      }
   }
}
