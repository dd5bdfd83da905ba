/*
 * Runs a single delayed check for the month-not-opened push. It sleeps for mTimes seconds, then
 * either posts the owning service's prepared notification with mContent or, when the server
 * message or the content is empty, calls PushBiz.pushAMonthNotOpen instead. It reads the service's
 * context, notification, manager, pending intent and ID directly, so the service must set those
 * before start().
 */
package com.renlavex.raz.server;

import com.renlavex.raz.biz.PushBiz;

class AMonthMessageThread extends Thread {
    /**
     * Cleared by the service to stop the loop; both branches also clear it, so at most one pass
     * runs after the sleep.
     */
    public boolean isBirthRunning = true;
    long mTimes;
    String mContent;
    final AMonthNotOpenPushService service;

    public AMonthMessageThread(AMonthNotOpenPushService service, long times, String content) {
        this.service = service;
        this.mTimes = times;
        this.mContent = content;
    }

    public void run() {
        while (isBirthRunning) {
            // mTimes is in seconds: 60 gives a sleep of 60000 ms. A negative product exits without
            // notifying or calling PushBiz.
            long time = mTimes * 1000;
            if (time < 0)
                break;
            try {
                sleep(time);
                String message = service.getServerMessage();
                if (message == null)
                    message = "";
                if (!message.equals("") && mContent!=null && !mContent.equals("")) {
                    try {
                        service.monthMessageNotification.setLatestEventInfo(
                                service.mContext,
                                "宝贝英语说通知",
                                mContent,
                                service.messagePendingIntent);
                        service.birthMessageNotificatioManager.notify(service.birthMessageNotificationID,
                                service.monthMessageNotification);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    isBirthRunning = false;
                } else {
                    isBirthRunning = false;
                    PushBiz biz = new PushBiz();
                    biz.pushAMonthNotOpen(service.mContext);
                }
            } catch (InterruptedException e) {
                // An interrupt leaves isBirthRunning as it was; the service clears it before
                // interrupting, so the loop ends instead of sleeping the full time again.
                e.printStackTrace();
            }
        }
    }
}
