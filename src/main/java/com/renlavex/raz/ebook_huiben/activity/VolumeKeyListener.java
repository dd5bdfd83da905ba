/*
 * Key listener for the reader's dialog that consumes every key event. Only key-down events act:
 * the volume keys adjust the music stream, and back dismisses the dialog, stops playback, resets
 * recording when recordDialogShown is set and finishes the activity.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.renlavex.raz.utils.Tools;

class VolumeKeyListener implements DialogInterface.OnKeyListener {
    final EbookHuiben3DCommonActivity activity;

    VolumeKeyListener(EbookHuiben3DCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            // Key-up events also return true, so the system never sees them.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Tools.updateSTREAM_MUSIC(activity.context, true);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Tools.updateSTREAM_MUSIC(activity.context, false);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            activity.stopMediaPlayer();
            if (activity.recordDialogShown) {
                activity.resetRecord();
            }
            activity.finish();
        }
        return true;
    }
}
