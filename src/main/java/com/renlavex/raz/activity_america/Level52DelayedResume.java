/*
 * After 500 ms, sends message 4, which Level52Handler plays as the good sound, and then clears
 * isAnswering from this background thread rather than the handler's.
 */
package com.renlavex.raz.activity_america;

class Level52DelayedResume implements Runnable {
   final LevelAmerica5_2Activity activity;

   Level52DelayedResume(LevelAmerica5_2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      try {
         Thread.sleep(500L);
         this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4));
         this.activity.isAnswering = false;
         Thread.sleep(1000L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }
}
