/*
 * On message 0, which DelayedJumpTask posts after its delay, the timeout flag is checked. If the
 * flag is set, it is cleared, the current time is saved as the child-lock time, the tip turn is
 * reset to -1, the dialog state is set, and planet selection opens. Otherwise the activity closes.
 */
package com.renlavex.raz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.CacheSp;

/**
 * 更新UI的handler
 */
@SuppressLint("HandlerLeak")
class SuccessSayitHandler extends Handler {
    final SuccessSayitActivity activity;

    SuccessSayitHandler(SuccessSayitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (new CacheSp().spGetTimeOut(activity.context)) {
                    new CacheSp().spSetTimeOut(activity.context, false);
                    new CacheSp().spSetChildLockTime(activity.context.getApplicationContext(), System.currentTimeMillis());
                    new CacheSp().spSetTipTurn(activity.context, -1);
                    new CacheSp().spSetDialogState(activity.context.getApplicationContext(), true);
                    Intent intent_launcher = new Intent(activity.context, PlanetSelActivity.class);
                    // If PlanetSelActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP removes
                    // the activities above it instead of stacking another copy.
                    intent_launcher.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.context.startActivity(intent_launcher);
                } else {
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
