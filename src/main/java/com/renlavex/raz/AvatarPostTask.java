/*
 * Runnable that makes one call: when run, it hands the activity's context and the avatar file
 * given at construction to Home.postUserAvatar, and reports nothing back.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.Home;

import java.io.File;

class AvatarPostTask implements Runnable {

  final PlanetSelNewActivity activity;
  private final File avatarFile;

  AvatarPostTask(PlanetSelNewActivity activity, File file) {
    this.activity = activity;
    this.avatarFile = file;
  }

  @Override
  public void run() {
    new Home().postUserAvatar(activity.context, avatarFile);
  }
}
