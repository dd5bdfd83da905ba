/*
 * Runs BuyInfo.getBuyInfo with the library activity's context on the calling thread, then sends
 * message 0 to the activity's bookHandler.
 */
package com.renlavex.raz.ebook_huiben.activity;

import com.renlavex.raz.base.BuyInfo;

class BuyInfoRunnable implements Runnable {
   final EbookHuibenLibraryActivity activity;

   BuyInfoRunnable(EbookHuibenLibraryActivity activity) {
      this.activity = activity;
   }

   public void run() {
      new BuyInfo().getBuyInfo(activity.context);
      activity.bookHandler.sendMessage(activity.bookHandler.obtainMessage(0));
   }
}
