/*
 * Blocks its thread for 500 ms, then sets the activity's panelHidden flag; an interrupt during the
 * sleep leaves the flag unset.
 */
package com.renlavex.raz.ebook_huiben.activity;

class DelayedFlagRunnable implements Runnable {
   final EbookHuiben3DCommonActivity activity;

   DelayedFlagRunnable(EbookHuiben3DCommonActivity activity) {
      this.activity = activity;
   }

   public void run() {
      try {
         Thread.sleep(500);
         activity.panelHidden = true;
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
   }
}
