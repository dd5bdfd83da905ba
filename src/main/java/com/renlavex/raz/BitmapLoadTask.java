/*
 * Runnable that fetches the bitmap at adInfo.secondText into planetBitmap, then sends message 0 so
 * the handler shows it or a default image.
 */
package com.renlavex.raz;

import com.renlavex.raz.utils.ImageManager;

class BitmapLoadTask implements Runnable {

  final PlanetSelActivity activity;

  BitmapLoadTask(PlanetSelActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    String imageUrl = activity.adInfo.secondText;
    activity.planetBitmap = ImageManager.getBitmap(imageUrl);
    activity.handler.sendMessage(activity.handler.obtainMessage(0));
  }
}
