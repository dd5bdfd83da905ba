/*
 * Sets segmentActive before calling setCirclePlay with the stored circle value, so the flag is
 * already true when setCirclePlay runs.
 */
package com.renlavex.raz.activity_america;

class Level50CirclePlayTask implements Runnable {
   final LevelAmerica5_0Activity activity;
   private final int circle;

   Level50CirclePlayTask(LevelAmerica5_0Activity activity, int circle) {
      this.activity = activity;
      this.circle = circle;
   }

   @Override
   public void run() {
      this.activity.segmentActive = true;
      this.activity.setCirclePlay(this.circle);
   }
}
