package com.renlavex.raz.activity_america;

/**
 * Sets isPlay first, then passes the circle value to setCirclePlay.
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
      this.activity.isPlay = true;
      this.activity.setCirclePlay(this.circle);
   }
}
