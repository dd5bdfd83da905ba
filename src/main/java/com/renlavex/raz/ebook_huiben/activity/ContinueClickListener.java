/*
 * Handles the continue button of the record dialog. It stops playback, clears the dialog-shown and
 * playing-back flags, dismisses the dialog, marks recording as active, sets the playing state to
 * false and calls startRecord last.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.app.AlertDialog;
import android.view.View;

class ContinueClickListener implements View.OnClickListener {
   final EbookHuiben3DCommonActivity activity;
   private final AlertDialog dialog;

   ContinueClickListener(EbookHuiben3DCommonActivity activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      activity.stopMediaPlayer();
      activity.recordDialogShown = false;
      dialog.dismiss();
      activity.isPlayingBack = false;
      activity.isRecording = true;
      activity.setPlayingState(false);
      activity.startRecord();
   }
}
