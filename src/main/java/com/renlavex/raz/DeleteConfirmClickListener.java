/*
 * Confirm button of a delete dialog: closes the dialog, resets deleteButton's label, shows a
 * progress message, then calls startDelete with the audio name captured at construction. The
 * progress message is up before the deletion starts.
 */
package com.renlavex.raz;

import android.app.AlertDialog;
import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {

    final MyRecordNewActivity activity;
    private final AlertDialog dialog;
    private final String audioName;

    DeleteConfirmClickListener(MyRecordNewActivity activity, AlertDialog dialog, String audioName) {
        this.activity = activity;
        this.dialog = dialog;
        this.audioName = audioName;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        activity.deleteButton.setText("删除");
        activity.showProgress("正在删除中...");
        activity.startDelete(audioName);
    }

}
