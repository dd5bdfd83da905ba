/*
 * Sets segmentReady before calling setCirclePlay with the stored circle value, so the flag is
 * already true when setCirclePlay runs.
 */
package com.renlavex.raz.activity_america;

class Level52CirclePlayTask implements Runnable {
   final LevelAmerica5_2Activity activity;
   private final int circle;

   Level52CirclePlayTask(LevelAmerica5_2Activity activity, int circle) {
      this.activity = activity;
      this.circle = circle;
   }

   @Override
   public void run() {
      this.activity.segmentReady = true;
      this.activity.setCirclePlay(this.circle);
   }
}
