/*
 * Reacts on the handler's thread to messages from the recorder finish screen. Code 0 checks a
 * stored time-out flag. If the flag is set, it clears it, stores the current time and resets the
 * tip and dialog state, then opens PlanetSelActivity with CLEAR_TOP; otherwise it only closes the
 * screen. Codes 1 and 2 report a submission result as a toast and hide the progress view. Code 401
 * clears stored data, starts phone login and closes the screen.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.MyToast;

class RecorderFinishHandler extends Handler {

    RecorderFinishHandler(RecorderFinishActivity activity) {
        this.activity = activity;
    }

    final RecorderFinishActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // The flag is reset first, so a later code 0 message only closes the screen.
                if (new CacheSp().spGetTimeOut(activity.context)) {
                    new CacheSp().spSetTimeOut(activity.context, false);
                    new CacheSp().spSetChildLockTime(activity.context
                            .getApplicationContext(), System
                            .currentTimeMillis());
                    new CacheSp().spSetTipTurn(activity.context, -1);
                    new CacheSp().spSetDialogState(activity.context.getApplicationContext(), true);
                    Intent intent = new Intent(activity.context,
                            PlanetSelActivity.class);
                    // With CLEAR_TOP, an existing PlanetSelActivity in the task is brought forward
                    // and the activities above it are closed, instead of a new copy being stacked
                    // on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.context.startActivity(intent);
                } else {
                    activity.finish();
                }
                break;
            case 1:
                // 提交
                String resultMsg = (String) msg.obj;
                new MyToast().showTextToast(activity.context, resultMsg);
                activity.rlDefineProgress
                        .setVisibility(View.GONE);
                break;
            case 2:
                activity.rlDefineProgress
                        .setVisibility(View.GONE);
                new MyToast().showTextToast(activity.context, "提交成功");
                // When the user is logged in and medal 60004 is still 0, the medal is marked and
                // synced and the method returns without closing the screen. In every other case
                // the screen closes.
                if (User.isLogin(activity.context)
                        && CommonSharePreferences.getMedal(activity.context,
                        "60004") == 0) {
                    MedalManager.markAndSyncMedal(activity.context,
                            "{\"60004\":1}");
                    return;
                }
                activity.finish();
                break;
            case 401:
                // Stored data is cleared before phone login starts; then this screen closes.
                ActivityBiz.clearData(activity.context);
                ActivityBiz.phoneLogin(activity.context);
                activity.finish();
                break;
        }
    }
}
