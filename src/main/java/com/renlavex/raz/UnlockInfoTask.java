/*
 * Sends the entered unlock code to PaymentInterface off the UI thread and posts the reply string
 * as message 0 to the settings activity's handler, which decides between a purchase code and error
 * text.
 */
package com.renlavex.raz;

import com.renlavex.raz.utils.PaymentInterface;

/**
 * Fetches unlock-related payment interface information in a background thread.
 */
class UnlockInfoTask implements Runnable {
    private final String lockCode;
    final SettingsNewActivity activity;

    UnlockInfoTask(SettingsNewActivity activity, String lockCode) {
        this.activity = activity;
        this.lockCode = lockCode;
    }

    @Override
    public void run() {
        String s = new PaymentInterface().unClockInfo(activity.mContext, lockCode);
        activity.handler.sendMessage(activity.handler.obtainMessage(0, s));
    }
}
