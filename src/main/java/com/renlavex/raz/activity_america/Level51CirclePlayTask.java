package com.renlavex.raz.activity_america;

/**
 * Sets segmentActive first, then passes the circle value to setCirclePlay.
 */
class Level51CirclePlayTask implements Runnable {
   final LevelAmerica5_1Activity activity;
   private final int circle;

   Level51CirclePlayTask(LevelAmerica5_1Activity activity, int circle) {
      this.activity = activity;
      this.circle = circle;
   }

   @Override
   public void run() {
      this.activity.segmentActive = true;
      this.activity.setCirclePlay(this.circle);
   }
}
