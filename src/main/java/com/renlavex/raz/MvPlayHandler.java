/*
 * Main-thread handler for the MV screen. Message 0, sent after MvVideoDataRunnable loads the MV
 * list, looks up the path for the activity's level and plays it.
 */
package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.MyToast;

class MvPlayHandler extends Handler {

    final MvPlayActivity activity;

    MvPlayHandler(MvPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                // The activity may already be closing when the background load ends; playback is
                // skipped then.
                if (activity.isFinishing()) {
                    break;
                }
                String path = CommonUtil.mvPath(activity.context, activity.level);
                // A null or empty path shows an error toast instead of playing.
                if (path != null && !path.equals("")) {
                    activity.playVideo(path);
                } else {
                    new MyToast().showTextToast(activity.context, "MV路径获取错误");
                }
                break;
            default:
                break;
        }
    }

}
