/*
 * Runnable that fetches the gift package for the activity's context and sends it, possibly null,
 * as message 4 with the package in obj.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.GiftPackage;

class GiftPackageLoader implements Runnable {

  final PlanetSelActivity activity;

  GiftPackageLoader(PlanetSelActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    GiftPackage giftPackage = new GiftPackage().getGiftPackage(activity.appContext);
    activity.handler.sendMessage(activity.handler.obtainMessage(4, giftPackage));
  }
}
