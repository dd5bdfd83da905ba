/*
 * Turns messages into UI work on the baby-info activity: message 0 saves the baby info locally at
 * once, while message 1 carries a Boolean upload result that picks between saving locally and
 * hiding the progress layout with an upload-failed toast. Other message codes are ignored.
 */
package com.renlavex.raz;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.utils.MyToast;

/**
 * 更新UI的handler
 */
@SuppressLint("HandlerLeak")
class BabyInfoHandler2 extends Handler {
    final BabyNewInfoActivity activity;

    BabyInfoHandler2(BabyNewInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.saveLocalBabyInfo();
                break;
            case 1:
                // msg.obj must be a non-null Boolean here, because a null would fail when unboxed.
                boolean flag = (Boolean) msg.obj;
                if (flag) {
                    activity.saveLocalBabyInfo();
                } else {
                    activity.rlDefineProgress.setVisibility(View.GONE);
                    MyToast MyToast = new MyToast();
                    MyToast.showTextToast(activity.mContext, activity.mContext.getString(R.string.upload_failed));
                }
                break;

            default:
                break;
        }
    }

}
