/*
 * Android service that, on each start command, builds a sound notification that opens
 * OpeningAnimationActivity and starts a BirthMessageThread. The thread gets its delay, text and
 * type from the start intent's extras. The thread reads the package-private context, notification,
 * manager and pending intent fields, so these are assigned before it starts. Binding returns null.
 */
package com.renlavex.raz.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.renlavex.raz.OpeningAnimationActivity;
import com.renlavex.raz.R;

public class LocationPushService extends Service {
    Context mContext;
    private BirthMessageThread birthMessageThread = null;
    private Intent birthMessageIntent = null;
    PendingIntent messagePendingIntent = null;
    int birthMessageNotificationID = 10001;
    Notification birthMessageNotification = null;
    NotificationManager birthMessageNotificatioManager = null;
    private long times;
    private String content = "";
    private String type = "";

    public LocationPushService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mContext = this;
        birthMessageNotification = new Notification();
        birthMessageNotification.icon = R.drawable.icon_small;
        birthMessageNotification.tickerText = "宝贝英语说通知";
        birthMessageNotification.defaults = Notification.DEFAULT_SOUND;
        birthMessageNotificatioManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // With a null intent, times, content and type keep the values from the previous start, or
        // 0 and empty strings on the first.
        if (intent != null) {
            // The "day" extra is passed on unchanged as the thread's delay, which the thread
            // multiplies by 1000.
            times = intent.getExtras().getLong("day");
            content = intent.getExtras().getString("push_content");
            type = intent.getExtras().getString("type");
        }

        birthMessageIntent = new Intent(mContext, OpeningAnimationActivity.class);
        messagePendingIntent = PendingIntent.getActivity(mContext, 0, birthMessageIntent, 0);
        // Each start command creates and starts a new thread; the reference to any earlier thread
        // is replaced.
        birthMessageThread = new BirthMessageThread(LocationPushService.this, times, content, type);
        birthMessageThread.isBirthRunning = true;
        birthMessageThread.start();
        return super.onStartCommand(intent, Service.START_REDELIVER_INTENT, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns a fixed non-empty string, so BirthMessageThread's null-or-empty check on this reply
     * always passes.
     */
    public String getServerMessage() {
        return "YES!";

    }
}
