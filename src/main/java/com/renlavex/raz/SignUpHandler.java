/*
 * Runs sign-up in steps. Message 0 carries the registration reply and either starts the next
 * thread or shows the reply. Message 1 carries the token, after which all data is synced and
 * CreateBabyTask runs. Message 2 carries that task's Boolean result and shows a success or failure
 * toast in the chosen language; on success it also logs the event and requests the profile.
 */
package com.renlavex.raz;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.sync.SyncManager;
import com.renlavex.raz.utils.MyToast;
import com.umeng.analytics.MobclickAgent;

/**
 * 更新UI的handler
 */
@SuppressLint("HandlerLeak")
class SignUpHandler extends Handler {
    final SignUpActivity activity;

    SignUpHandler(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                String info = (String) msg.obj;
                if (info != null && !info.equals("")) {
                    MyToast MyToast = new MyToast();
                    // Only this exact reply text moves the flow forward; other non-empty text is
                    // shown as a toast, and null or empty replies are ignored.
                    if (info.equals("注册成功")) {
                        activity.startSignUpThread();
                    } else {
                        MyToast.showTextToast(activity.context, info);
                    }
                }
                break;
            case 1:
                String token = (String) msg.obj;
                System.out.println("handler token :" + token);
                // A null or empty token stops the flow with a toast, so no baby record is created.
                if (token != null && !token.equals("")) {
                    SyncManager syncManager = new SyncManager();
                    syncManager.syncAll(activity.context);
                    // CreateBabyTask reads this handler's activity and posts its result back as
                    // message 2.
                    new Thread(new CreateBabyTask(this)).start();
                } else {
                    MyToast MyToast = new MyToast();
                    MyToast.showTextToast(activity.context, "获取token失败");
                }
                break;
            case 2:
                // msg.obj must be a non-null Boolean, because a null would fail when unboxed.
                boolean flag = (Boolean) msg.obj;
                if (flag) {
                    if (activity.isEnglish) {
                        MyToast MyToast = new MyToast();
                        MyToast.showTextToast(activity.context, "Successful registration");
                    } else {
                        MyToast MyToast = new MyToast();
                        MyToast.showTextToast(activity.context, "注册成功");
                    }
                    MobclickAgent.onEvent(activity.context, "register");
                    EventTracker.logEvent(activity.context, "SignUp");
                    activity.getProfile();
                } else {
                    if (activity.isEnglish) {
                        MyToast MyToast = new MyToast();
                        MyToast.showTextToast(activity.context, "Registration Failed");
                    } else {
                        MyToast MyToast = new MyToast();
                        MyToast.showTextToast(activity.context, "注册失败");
                    }
                }
                break;
            default:
                break;
        }
    }

}
