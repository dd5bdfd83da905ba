/*
 * Responds to any broadcast by calling BaseCommon.cleanService for this receiver class and then
 * asking PushBiz.pushAMonthNotOpen to schedule the month-not-opened push again.
 */
package com.renlavex.raz.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renlavex.raz.biz.PushBiz;
import com.renlavex.raz.utils.BaseCommon;

public class AMonthNotOpenPushReceiver extends BroadcastReceiver{

    private void difBirthPush(Context context, int time) {
        PushBiz biz = new PushBiz();
        biz.pushAMonthNotOpen(context);
    }
    
    private void startService(Context context) {
        int period =  10;
        difBirthPush(context, period);
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Cleanup runs before the new push is requested, so the new schedule is made after the old
        // state is cleared.
        new BaseCommon().cleanService(context, AMonthNotOpenPushReceiver.class);
        startService(context);
    }

}
