/*
 * Screen-state listener for PlanetSelActivity: the screen going off calls pauseAlermData, and the
 * screen coming on does nothing.
 */
package com.renlavex.raz;

import com.renlavex.raz.utils.ScreenObserver.ScreenStateListener;

class ScreenOffPauser implements ScreenStateListener {

  final PlanetSelActivity activity;

  ScreenOffPauser(PlanetSelActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScreenOff() {
    activity.pauseAlermData();
  }

  @Override
  public void onScreenOn() {
  }
}
