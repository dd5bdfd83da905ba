/*
 * When the chooser dialog is cancelled, it answers any pending file callback with null, meaning no
 * file, then clears the field so the same callback is not answered twice.
 */
package com.renlavex.raz.mall;

import android.content.DialogInterface;

/**
 * dialog取消时回调空值。
 *
 */
class FileChooserCancelListener implements DialogInterface.OnCancelListener {

    final ContactServiceActivity activity;

    FileChooserCancelListener(ContactServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
            activity.filePathCallback = null;
        }
    }
}
