/*
 * Releases and clears the activity's soundPlayer on any playback error. Returning false tells
 * MediaPlayer the error was not handled, so any completion listener is also called.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class Level52ReleaseOnError implements MediaPlayer.OnErrorListener {
   final LevelAmerica5_2Activity activity;

   Level52ReleaseOnError(LevelAmerica5_2Activity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onError(MediaPlayer mp, int what, int extra) {
      if (this.activity.soundPlayer != null) {
         this.activity.soundPlayer.release();
         this.activity.soundPlayer = null;
      }

      return false;
   }
}
