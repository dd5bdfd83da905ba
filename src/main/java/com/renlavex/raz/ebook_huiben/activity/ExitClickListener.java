/*
 * Handles the exit button of the record dialog. It stops playback, clears the dialog-shown flag,
 * calls resetRecord, dismisses the dialog and finishes the activity, in that order.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.app.AlertDialog;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
   final EbookHuiben3DCommonActivity activity;
   private final AlertDialog dialog;

   ExitClickListener(EbookHuiben3DCommonActivity activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      activity.stopMediaPlayer();
      activity.recordDialogShown = false;
      activity.resetRecord();
      dialog.dismiss();
      activity.finish();
   }
}
