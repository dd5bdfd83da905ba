/*
 * Sends three consecutive message codes to the activity's handler, each after its own wait of
 * delayMillis, so the full run lasts three delays. For example, startWhat 11 with 800 ms sends 11
 * at 800 ms, 12 at 1600 ms and 13 at 2400 ms.
 */
package com.renlavex.raz.activity_america;

class Level52DelayedMessageSequence implements Runnable {
   final LevelAmerica5_2Activity activity;
   private final long delayMillis;
   private final int startWhat;

   Level52DelayedMessageSequence(LevelAmerica5_2Activity activity, long delayMillis, int startWhat) {
      this.activity = activity;
      this.delayMillis = delayMillis;
      this.startWhat = startWhat;
   }

   @Override
   public void run() {
      try {
         Thread.sleep(this.delayMillis);
         this.activity.handler.sendMessage(this.activity.handler.obtainMessage(this.startWhat));
         Thread.sleep(this.delayMillis);
         this.activity.handler.sendMessage(this.activity.handler.obtainMessage(this.startWhat + 1));
         Thread.sleep(this.delayMillis);
         this.activity.handler.sendMessage(this.activity.handler.obtainMessage(this.startWhat + 2));
      } catch (InterruptedException e) {
         // An interrupt stops the sequence where it is, so the remaining codes are never sent.
         e.printStackTrace();
      }

   }
}
