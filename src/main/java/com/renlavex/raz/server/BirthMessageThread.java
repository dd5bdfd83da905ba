/*
 * Waits a set delay on a background thread, then either posts a notification from fields the
 * owning LocationPushService has prepared or asks PushBiz to schedule the push again. The service
 * must assign its context, notification, notification manager and pending intent before starting
 * the thread, because run reads them directly. Both branches clear the running flag, so the loop
 * makes one attempt unless the sleep is interrupted.
 */
package com.renlavex.raz.server;

import com.renlavex.raz.biz.PushBiz;

class BirthMessageThread extends Thread {

    final LocationPushService service;

    long mTimes;

    String mType;

    public boolean isBirthRunning = true;


    String mContent;

    public BirthMessageThread(LocationPushService service, long times,
                              String content, String type) {
        super();
        this.service = service;
        mTimes = times;
        mContent = content;
        mType = type;
    }

    @Override
    public void run() {
        while (isBirthRunning) {
            // mTimes is multiplied by 1000 to give milliseconds, so 3 becomes a 3000 ms sleep; a
            // negative product ends the thread without notifying or rescheduling.
            long cuTime = mTimes * 1000;
            if (cuTime < 0) {
                break;
            }
            try {
                Thread.sleep(cuTime);
                String jsonMessageContent = service.getServerMessage();
                // getServerMessage returns a fixed non-empty string, so the branch taken depends
                // on whether mContent is non-empty.
                if (jsonMessageContent != null
                        && !"".equals(jsonMessageContent)
                        && mContent != null && !mContent.equals("")) {
                    try {
                            service.birthMessageNotification.setLatestEventInfo(
                                    service.mContext, "宝贝英语说通知",
                                    mContent, service.messagePendingIntent);
                            service.birthMessageNotificatioManager.notify(
                                    service.birthMessageNotificationID,
                                    service.birthMessageNotification);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isBirthRunning = false;
                } else {
                    isBirthRunning = false;
                    PushBiz pushBiz = new PushBiz();

                    // 重新启动通知
                    pushBiz.pushAgain(service.mContext);

                }
            } catch (InterruptedException e) {
                // The running flag is still true here, so an interrupt makes the loop sleep the
                // full delay again.
                e.printStackTrace();

            }

        }

    }

}
