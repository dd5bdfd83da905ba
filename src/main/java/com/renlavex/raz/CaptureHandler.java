/*
 * Main-thread receiver for DecodeRunnable's result. It dismisses the progress dialog for every
 * message, returns the decoded text with scanBitmap on what 300, and shows the text as a long
 * toast on 303. Other values only dismiss the dialog.
 */
package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CaptureHandler extends Handler {

    final MipcaActivityCapture activity;

    CaptureHandler(MipcaActivityCapture activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.progressDialog.dismiss();
        switch (msg.what) {
            case 300:
                MipcaActivityCapture.returnScanResult(activity, (String) msg.obj, activity.scanBitmap);
                break;
            case 303:
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG)
                        .show();
                break;
        }
    }

}
