/*
 * Handles success-screen messages on the handler's thread. Message 6 hides hintView, 7 dismisses
 * the dialog, 8 resets the stored lock state and returns to PlanetSelActivity, and 101 calls
 * onLoginSuccess for a logged-in user. SuccessTimeoutRunnable posts 7 after 11 seconds, and
 * SuccessSaveLevelRunnable posts 101 after its save step.
 */
package com.renlavex.raz.activity_starBase;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.utils.CacheSp;

class SuccessHandler extends Handler {
    final SuccessActivity activity;

    SuccessHandler(SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d("handle------", "msg--------------");
        super.handleMessage(msg);
        switch (msg.what) {
            case 6:
                activity.hintView.setVisibility(View.INVISIBLE);
                break;

            case 7:
                activity.dismissDialog();
                break;

            case 8:
                // 关闭醒童锁
                new CacheSp().spSetTimeOut(activity.mContext, false);
                //保存醒童锁的时间戳
                new CacheSp().spSetChildLockTime(activity.mContext.getApplicationContext(), System.currentTimeMillis());
                //将轮询设置为未摇一摇
                new CacheSp().spSetTipTurn(activity.mContext, -1);
                // 保存设置删除dialog
                new CacheSp().spSetDialogState(activity.mContext.getApplicationContext(), true);
                // 在返回的后台保留一个Activity
                Intent intent = new Intent(activity.mContext,
                        PlanetSelActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
                // PlanetSelActivity in the task instead of stacking a new copy on top of them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.mContext.startActivity(intent);
                break;

            case 101:
                // Message 101 comes after the level save. If no user is logged in, nothing more
                // happens.
                if (User.isLogin(activity.mContext))
                    activity.onLoginSuccess();
                break;

            default:
                break;
        }
    }
}
