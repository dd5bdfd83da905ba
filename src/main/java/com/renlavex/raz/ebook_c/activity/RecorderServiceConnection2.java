/*
 * Stores the recorder service's binder in the activity once binding completes; until then
 * recorderBinder keeps its earlier value, and a disconnect leaves the stored binder unchanged.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.renlavex.raz.utils.MyEbookRecorderService;

/**
 * 连接录制服务
 */
class RecorderServiceConnection2 implements ServiceConnection {
    final EbookLevelCommonRecordActivity activity;
    /** 构造 — 注入 activity 引用 */
    RecorderServiceConnection2(EbookLevelCommonRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The bound service must return a MyEbookRecorderService.MyBinder, or this cast throws.
        activity.recorderBinder = (MyEbookRecorderService.MyBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
