/*
 * Completion listener with an empty body: playback ending triggers nothing, and the stored
 * activity is never read.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class Level52CompletionNoOp implements MediaPlayer.OnCompletionListener {
   final LevelAmerica5_2Activity activity;

   Level52CompletionNoOp(LevelAmerica5_2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onCompletion(MediaPlayer mp) {
   }
}
