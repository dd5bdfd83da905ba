/*
 * On message 0 it looks up the MV path for activity.mvId, then either plays it or shows an error
 * toast; other codes are ignored.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.MyToast;

class MvPlayHandler extends Handler {
    final MvPlayActivity activity;

    MvPlayHandler(MvPlayActivity a) {
        this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                String mvPath = CommonUtil.mvPath(activity.context, activity.mvId);
                // A null or empty path counts as a failed lookup and never reaches playVideo.
                if (mvPath != null && !mvPath.equals("")) activity.playVideo(mvPath); else new MyToast().showTextToast(activity.context, "MV路径获取错误");
                break;
            default:
                break;
        }
    }
}
