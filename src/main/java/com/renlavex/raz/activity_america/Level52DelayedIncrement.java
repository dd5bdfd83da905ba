/*
 * Waits 500 ms on the calling thread, then sends message 8, which Level52Handler uses to move to
 * the next choice. An interrupt skips the message.
 */
package com.renlavex.raz.activity_america;

class Level52DelayedIncrement implements Runnable {
   final LevelAmerica5_2Activity activity;

   Level52DelayedIncrement(LevelAmerica5_2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      try {
         Thread.sleep(500L);
         this.activity.handler.sendMessage(this.activity.handler.obtainMessage(8));
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }
}
