/*
 * Receives the binding to MyEbookRecorderService and stores its binder, cast to
 * MyEbookRecorderService.MyBinder, in the activity's recorderBinder field.
 */
package com.renlavex.raz.ebook_b.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.renlavex.raz.utils.MyEbookRecorderService;

class RecorderServiceConnection implements ServiceConnection {
    final EbookLevelBCommonActivity activity;

    RecorderServiceConnection(EbookLevelBCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        // The cast throws if the bound service returns a binder of another type.
        activity.recorderBinder = (MyEbookRecorderService.MyBinder) ibinder;
    }

    /**
     * Disconnection leaves recorderBinder pointing at the earlier binder.
     */
    @Override
    public void onServiceDisconnected(ComponentName componentname) {
    }
}
