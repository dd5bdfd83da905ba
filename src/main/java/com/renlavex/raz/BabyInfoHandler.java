/*
 * Handles two message codes from BabyInfoActivity's work on the handler's thread. Code 0 always
 * saves locally; code 1 saves only on success and otherwise shows the create-failed toast.
 */
package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.MyToast;

class BabyInfoHandler extends Handler {

    final BabyInfoActivity activity;

    BabyInfoHandler(BabyInfoActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        default:
            break;

        case 0:
            activity.saveLocally();
            break;

        case 1:
            // For code 1, obj must be a non-null Boolean; a null obj throws when it is unboxed.
            if (((Boolean)message.obj).booleanValue())
                activity.saveLocally();
            else
                (new MyToast()).showTextToast(activity.context, activity.context.getString(R.string.ch_create_baby_failed));
            break;
        }
    }
}
