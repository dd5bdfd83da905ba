/*
 * Background job that decodes the image at activity.scanImagePath and reports to the activity's
 * handler. What 300 carries the decoded text, and 303 carries a fixed failure message when
 * decodeImageFile returns null. CaptureHandler turns these into a result or a toast.
 */
package com.renlavex.raz;

import android.os.Message;

import com.google.zxing.Result;

class DecodeRunnable implements Runnable {

    final MipcaActivityCapture activity;

    DecodeRunnable(MipcaActivityCapture activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Result result = activity.decodeImageFile(activity.scanImagePath);
        if (result != null) {
            Message m = activity.handler.obtainMessage();
            m.what = 300;
            m.obj = result.getText();
            activity.handler.sendMessage(m);
        } else {
            Message m = activity.handler.obtainMessage();
            m.what = 303;
            m.obj = "Scan failed!";
            activity.handler.sendMessage(m);
        }
    }

}
