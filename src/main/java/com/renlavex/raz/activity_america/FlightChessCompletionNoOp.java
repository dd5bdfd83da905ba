/*
 * Completion listener with an empty body: playback ending triggers nothing, and the stored
 * activity is never read.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class FlightChessCompletionNoOp implements MediaPlayer.OnCompletionListener {
   final FlightChessAmericaActivity activity;

   FlightChessCompletionNoOp(FlightChessAmericaActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCompletion(MediaPlayer mp) {
   }
}
