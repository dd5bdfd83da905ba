/*
 * Runnable that calls Home.getClothes with the activity's context, then sends empty message 3 once
 * that call returns.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.Home;

class ClothesLoader implements Runnable {

  final PlanetSelNewActivity activity;

  ClothesLoader(PlanetSelNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    new Home().getClothes(activity.context);
    activity.handler.sendMessage(activity.handler.obtainMessage(3));
  }
}
