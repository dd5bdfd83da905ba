/*
 * Releases and clears the activity's effect player on any playback error. Returning false tells
 * MediaPlayer the error was not handled, so any completion listener is also called.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class Level51ReleaseOnError implements MediaPlayer.OnErrorListener {
   final LevelAmerica5_1Activity activity;

   Level51ReleaseOnError(LevelAmerica5_1Activity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onError(MediaPlayer mp, int what, int extra) {
      if (this.activity.effect != null) {
         this.activity.effect.release();
         this.activity.effect = null;
      }

      return false;
   }
}
