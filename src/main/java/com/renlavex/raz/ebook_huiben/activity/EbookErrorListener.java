/*
 * On a playback error, releases the activity's mediaPlayer and sets the field to null. Returning
 * false marks the error unhandled, so MediaPlayer then calls any completion listener.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.media.MediaPlayer;

class EbookErrorListener implements MediaPlayer.OnErrorListener {
   final EbookHuibenCommonActivity activity;

   EbookErrorListener(EbookHuibenCommonActivity activity) {
      this.activity = activity;
   }

   public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
      if (activity.mediaPlayer != null) {
         activity.mediaPlayer.release();
         activity.mediaPlayer = null;
      }
      return false;
   }
}
