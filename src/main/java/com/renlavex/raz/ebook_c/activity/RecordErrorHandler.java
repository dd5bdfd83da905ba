/*
 * Shows a toast for each recorder failure code sent to it: -1 for a buffer failure where the
 * sample rate is not supported by the phone, -2 for a failure creating the file, and -3 for a
 * failure initialising the recorder. Other codes do nothing.
 */
package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 录音错误提示 Handler
 */
class RecordErrorHandler extends Handler {
    final EbookLevelCommonRecordActivity activity;
    /** 构造 — 注入 activity 引用 */
    RecordErrorHandler(EbookLevelCommonRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                Toast.makeText(activity.context, "缓冲区挂了,采样率手机不支持", 2000).show();
                break;
            case -2:
                Toast.makeText(activity.context, "创建文件时失败了", 2000).show();
                break;
            case -3:
                Toast.makeText(activity.context, "初始化录音器时失败了", 2000).show();
                break;
        }
    }
}
