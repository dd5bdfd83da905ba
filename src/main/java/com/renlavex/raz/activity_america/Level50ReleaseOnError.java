/*
 * Releases and clears the activity's effectPlayer on any playback error. Returning false tells
 * MediaPlayer the error was not handled, so any completion listener is also called.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class Level50ReleaseOnError implements MediaPlayer.OnErrorListener {
   final LevelAmerica5_0Activity activity;

   Level50ReleaseOnError(LevelAmerica5_0Activity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onError(MediaPlayer mp, int what, int extra) {
      if (this.activity.effectPlayer != null) {
         this.activity.effectPlayer.release();
         this.activity.effectPlayer = null;
      }

      return false;
   }
}
