/*
 * Handles the save button of the record dialog. It stops playback, clears needsIntro and the
 * dialog-shown flag, and dismisses the dialog. It then shows the saving text, the progress layout
 * and its animation before calling getPostMp3 last.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.app.AlertDialog;
import android.view.View;

class SaveConfirmClickListener implements View.OnClickListener {
   final EbookHuiben3DCommonActivity activity;
   private final AlertDialog dialog;

   SaveConfirmClickListener(EbookHuiben3DCommonActivity activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      activity.stopMediaPlayer();
      activity.needsIntro = false;
      activity.recordDialogShown = false;
      dialog.dismiss();
      activity.setTopView("正在保存...");
      activity.rlDefineProgress.setVisibility(View.VISIBLE);
      activity.startAnimationView();
      activity.getPostMp3();
   }
}
