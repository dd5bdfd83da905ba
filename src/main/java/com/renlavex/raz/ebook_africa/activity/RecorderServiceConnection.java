/*
 * Stores the binder the recorder service returns on the activity as recorderBinder, cast to
 * MyBinder, once the bind completes. A disconnect leaves the stored binder as it is.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.renlavex.raz.utils.MyEbookRecorderService.MyBinder;

class RecorderServiceConnection implements ServiceConnection {

    final EbookAfricaCommonActivity activity;

    RecorderServiceConnection(EbookAfricaCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.recorderBinder = (MyBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
