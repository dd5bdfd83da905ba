/*
 * Meant for a background thread: it sleeps 500 ms, then sends message 8 to the activity's handler,
 * so the follow-up runs on the handler's thread. An interrupt skips the message.
 */
package com.renlavex.raz.activity_america;

class Level42DelayedMessage implements Runnable {
   final LevelAmerica4_2Activity activity;

   Level42DelayedMessage(LevelAmerica4_2Activity activity) {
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
