/*
 * Blocks its thread for 500 ms, then sends message 4 to the activity's handler and sets
 * panelHidden. An interrupt during the sleep skips both.
 */
package com.renlavex.raz.ebook_huiben.activity;

class DelayedHandlerMessageRunnable implements Runnable {
   final EbookHuiben3DCommonActivity activity;

   DelayedHandlerMessageRunnable(EbookHuiben3DCommonActivity activity) {
      this.activity = activity;
   }

   public void run() {
      try {
         Thread.sleep(500);
         activity.handler.sendMessage(activity.handler.obtainMessage(4));
         activity.panelHidden = true;
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
   }
}
