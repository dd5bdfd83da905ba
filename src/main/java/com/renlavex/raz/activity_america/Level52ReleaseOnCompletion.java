package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class Level52ReleaseOnCompletion implements MediaPlayer.OnCompletionListener {
   final LevelAmerica5_2Activity activity;

   Level52ReleaseOnCompletion(LevelAmerica5_2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onCompletion(MediaPlayer mp) {
      // Releases the shared soundPlayer rather than mp, and nulls it so the check blocks a second
      // release.
      if (this.activity.soundPlayer != null) {
         this.activity.soundPlayer.release();
         this.activity.soundPlayer = null;
      }

   }
}
