/*
 * Sleeps delayMillis on the calling thread, then sends message 8, which Level51Handler answers by
 * raising rightCount and updating the score text. An interrupt during the sleep drops the message.
 */
package com.renlavex.raz.activity_america;

class Level51DelayedIncrement implements Runnable {
   final LevelAmerica5_1Activity activity;
   private final long delayMillis;

   Level51DelayedIncrement(LevelAmerica5_1Activity activity, long delayMillis) {
      this.activity = activity;
      this.delayMillis = delayMillis;
   }

   @Override
   public void run() {
      try {
         Thread.sleep(this.delayMillis);
         this.activity.handler.sendMessage(this.activity.handler.obtainMessage(8));
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }
}
