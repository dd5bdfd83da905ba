package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class Level51ReleaseOnCompletion implements MediaPlayer.OnCompletionListener {
   final LevelAmerica5_1Activity activity;

   Level51ReleaseOnCompletion(LevelAmerica5_1Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onCompletion(MediaPlayer mp) {
      // Releases the shared effect player rather than mp, and nulls it so the check blocks a second
      // release.
      if (this.activity.effect != null) {
         this.activity.effect.release();
         this.activity.effect = null;
      }

   }
}
