package com.renlavex.raz.ebook_huiben.activity;

class ClearFlagRunnable implements Runnable {
   final EbookHuibenLibraryActivity activity;

   ClearFlagRunnable(EbookHuibenLibraryActivity activity) {
      this.activity = activity;
   }

   public void run() {

      try {
         // Clears httpHiutil after one second. This blocks its thread, and an interrupt leaves
         // the book set.
         Thread.sleep(1000);
         if (activity.httpHiutil != null)
            activity.httpHiutil = null;
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }
}
