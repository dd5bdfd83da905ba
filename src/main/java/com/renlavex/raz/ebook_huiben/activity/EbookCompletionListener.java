/*
 * When playback finishes, releases the activity's mediaPlayer field and sets it to null; the null
 * check makes a second call do nothing.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.media.MediaPlayer;

class EbookCompletionListener implements MediaPlayer.OnCompletionListener {
   final EbookHuibenCommonActivity activity;

   EbookCompletionListener(EbookHuibenCommonActivity activity) {
      this.activity = activity;
   }

   public void onCompletion(MediaPlayer arg0) {
      if (activity.mediaPlayer != null) {
         activity.mediaPlayer.release();
         activity.mediaPlayer = null;
      }
   }
}
