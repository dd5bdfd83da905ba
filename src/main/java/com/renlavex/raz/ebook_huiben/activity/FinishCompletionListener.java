/*
 * When playback finishes, releases the finish activity's mediaPlayer field and sets it to null;
 * the null check makes a second call do nothing.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.media.MediaPlayer;

class FinishCompletionListener implements MediaPlayer.OnCompletionListener {
   final EbookHuibenFinishActivity activity;

   FinishCompletionListener(EbookHuibenFinishActivity activity) {
      this.activity = activity;
   }

   public void onCompletion(MediaPlayer arg0) {
      if (activity.mediaPlayer != null) {
         activity.mediaPlayer.release();
         activity.mediaPlayer = null;
      }
   }
}
