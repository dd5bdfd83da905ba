/*
 * Runnable that adds 30 flakes across the screen width and posts snowRunnable again after 2
 * seconds; once more than 70 flakes exist, that post is removed, ending the repeats.
 */
package com.renlavex.raz;

import android.os.Handler;

class SnowEffectTask implements Runnable {

  final PlanetSelActivity activity;
  private final Handler handler;

  SnowEffectTask(PlanetSelActivity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  @Override
  public void run() {
    activity.snowView.addFlakes(30, activity.screenWidth);
    handler.postDelayed(activity.snowRunnable, 2000);
    if (activity.snowView.getSnowNumber() > 70) {
      handler.removeCallbacks(activity.snowRunnable);
    }
  }
}
