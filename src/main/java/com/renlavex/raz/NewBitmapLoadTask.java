package com.renlavex.raz;

import com.renlavex.raz.utils.ImageManager;

/**
 * Runnable that fetches the bitmap at adInfo.secondText into activity.bitmap, then sends message 0
 * so the handler shows it or a default image.
 */
class NewBitmapLoadTask implements Runnable {

  final PlanetSelNewActivity activity;

  NewBitmapLoadTask(PlanetSelNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    String imageUrl = activity.adInfo.secondText;
    activity.bitmap = ImageManager.getBitmap(imageUrl);
    activity.handler.sendMessage(activity.handler.obtainMessage(0));
  }
}
