/*
 * Started service that prepares one sound-alert notification opening OpeningAnimationActivity,
 * reads a delay ("day") and text ("push_content") from the start intent, and hands both to an
 * AMonthMessageThread. The thread reads this service's package-visible notification fields
 * directly, so they are rebuilt before each thread starts. Each start command stops any running
 * thread before launching a new one, and onDestroy stops it too. getServerMessage returns a fixed
 * non-empty string, so with non-empty content the thread always posts the notification.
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

public class AMonthNotOpenPushService extends Service{

    private long times;
    private String content = "";

    private AMonthMessageThread monthMessageThread = null;

    private Intent birthMessageIntent = null;
    PendingIntent messagePendingIntent = null;
    /**
     * A fixed ID means a later notify replaces the shown notification instead of adding a second
     * one.
     */
    int birthMessageNotificationID = 10002;
    Notification monthMessageNotification = null;
    NotificationManager birthMessageNotificatioManager = null;
    Context mContext;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (monthMessageThread != null) {
            monthMessageThread.isBirthRunning = false;
            monthMessageThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mContext = this;
        monthMessageNotification = new Notification();
        monthMessageNotification.icon = R.drawable.icon_pic;
        monthMessageNotification.tickerText = "宝贝英语说通知";
        monthMessageNotification.defaults = Notification.DEFAULT_SOUND;
        birthMessageNotificatioManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        birthMessageIntent = new Intent(mContext, OpeningAnimationActivity.class);
        messagePendingIntent = PendingIntent.getActivity(mContext, 0,
                birthMessageIntent, 0);
        // With a null intent, times and content keep the previous start's values, or 0 and "" on
        // the first start.
        if(intent != null){
            // Despite the key name, the thread treats this value as seconds.
            times = intent.getExtras().getLong("day");
            content = intent.getExtras().getString("push_content");
        }
        
        // Stopping the old thread first keeps a single pending notification per service.
        if (monthMessageThread != null) {
            monthMessageThread.isBirthRunning = false;
            monthMessageThread.interrupt();
        }
        monthMessageThread = new AMonthMessageThread(this, times, content);
        monthMessageThread.isBirthRunning = true;
        monthMessageThread.start();

        return super.onStartCommand(intent, Service.START_REDELIVER_INTENT, startId);
    }

    /**
     * Returns the constant "YES!", so the thread's PushBiz branch is reached only when the push
     * content is null or empty.
     */
    public String getServerMessage() {
        // 得到server端的消息
        return "YES!";
    }
}
