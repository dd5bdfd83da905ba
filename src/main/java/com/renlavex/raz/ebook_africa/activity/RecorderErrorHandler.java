/*
 * Shows a toast for each negative recorder error code: -3 says the recorder failed to initialize,
 * -2 that a file could not be created, and -1 that the buffer failed because the phone does not
 * support the sample rate. Any other code shows nothing.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RecorderErrorHandler extends Handler{

    final EbookAfricaCommonActivity activity;

    RecorderErrorHandler(EbookAfricaCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -3:
                Toast.makeText(activity.context, "初始化录音器时失败了", 2000).show();
                break;
            case -2:
                Toast.makeText(activity.context, "创建文件时失败了", 2000).show();
                break;
            case -1:
                Toast.makeText(activity.context, "缓冲区挂了,采样率手机不支持", 2000).show();
                break;
            default:
                break;
        }
    }
}
