/*
 * Handles a tapped push notification with a custom action. It stores the action through CacheSp,
 * with the first extracted URL for "url", and always opens OpeningAnimationActivity in a new task.
 */
package com.renlavex.raz;

import android.content.Context;
import android.content.Intent;

import com.renlavex.raz.utils.CacheSp;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.List;

class NotificationClickHandler extends UmengNotificationClickHandler {

    final InitApplication application;

    NotificationClickHandler(InitApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        String customString = msg.custom;
        // A null or empty custom string stores nothing, but the app still opens.
        if (null != customString && !customString.equals("")) {
            if (null == msg.extra) {
                new CacheSp().spPushData(context, customString, "");
            } else {
                List theUrl = application.extractUrls(customString, msg.extra.entrySet());
                // Only the "url" action keeps a value; any other action, or a message with no
                // extras, is stored with an empty string.
                if (customString.equals("url")) {
                    String toreUUrl = (String) theUrl.get(0);
                    new CacheSp().spPushData(context, customString, toreUUrl);
                } else {
                    new CacheSp().spPushData(context, customString, "");
                }
            }
        }
        Intent intent = new Intent(context, OpeningAnimationActivity.class);
        // Starting an activity from a context that may not be an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
