/*
 * Shows a toast for recorder setup failures, chosen by message code. -3 means the recorder failed
 * to initialize, -2 means the output file could not be created, and -1 means the buffer failed
 * because the sample rate is unsupported. Other codes are ignored.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RecorderErrorHandler extends Handler {
    final EbookHuiben3DCommonActivity activity;

    RecorderErrorHandler(EbookHuiben3DCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case -3:
                Toast.makeText(activity.context, "初始化录音器时失败了", 2000).show();
                break;
            case -2:
                Toast.makeText(activity.context, "创建文件时失败了", 2000).show();
                break;
            case -1:
                Toast.makeText(activity.context, "缓冲区挂了,采样率手机不支持", 2000).show();
                break;
        }
    }
}
