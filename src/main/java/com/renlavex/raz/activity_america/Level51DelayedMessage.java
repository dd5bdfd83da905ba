/*
 * Sleeps delayMillis, then sends the given message code to the activity's handler. Every Exception
 * is caught and ignored, so an interrupt, or an exception such as a null handler, leaves no log
 * and sends no message.
 */
package com.renlavex.raz.activity_america;

class Level51DelayedMessage implements Runnable {
   final LevelAmerica5_1Activity activity;
   private final long delayMillis;
   private final int messageWhat;

   Level51DelayedMessage(LevelAmerica5_1Activity activity, long delayMillis, int messageWhat) {
      this.activity = activity;
      this.delayMillis = delayMillis;
      this.messageWhat = messageWhat;
   }

   @Override
   public void run() {
      try {
         Thread.sleep(this.delayMillis);
         this.activity.handler.sendMessage(this.activity.handler.obtainMessage(this.messageWhat));
      } catch (Exception e) {
      }

   }
}
