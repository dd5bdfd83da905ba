/*
 * Releases the activity's shared effectPlayer rather than the mp passed in, and nulls the field so
 * later checks skip a second release.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class Level50ReleaseOnCompletion implements MediaPlayer.OnCompletionListener {
   final LevelAmerica5_0Activity activity;

   Level50ReleaseOnCompletion(LevelAmerica5_0Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onCompletion(MediaPlayer mp) {
      if (this.activity.effectPlayer != null) {
         this.activity.effectPlayer.release();
         this.activity.effectPlayer = null;
      }

   }
}
