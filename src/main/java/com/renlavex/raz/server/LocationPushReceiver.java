/*
 * On every broadcast it calls BaseCommon.cleanService for LocationPushService and then asks
 * PushBiz for push tips. Each broadcast therefore goes through the same cleanup-then-push path.
 */
package com.renlavex.raz.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renlavex.raz.biz.PushBiz;
import com.renlavex.raz.utils.BaseCommon;

public class LocationPushReceiver extends BroadcastReceiver {
    public LocationPushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new BaseCommon().cleanService(context, LocationPushService.class);
        startService(context);
    }

    private void startService(Context context){
        difBirthPush(context);
    }

    private void difBirthPush(Context context){
        new PushBiz().pushTips(context);
    }

}
