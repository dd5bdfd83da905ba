/*
 * Saves progress for the step before the current one unless playedFlags shows it was already
 * played, then posts message 101 to the activity's handler. When the user is logged out or has no
 * connection, the level is saved only locally. Otherwise the JSON returned by saveFoundationLevel
 * is also posted to the server, and the reply is parsed.
 */
package com.renlavex.raz.activity_starBase;

import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.MyToast;

class SuccessSaveLevelRunnable implements Runnable {
    final SuccessActivity activity;
    private final boolean[] playedFlags;
    private final String levelName;

    SuccessSaveLevelRunnable(SuccessActivity activity, boolean[] playedFlags, String levelName) {
        this.activity = activity;
        this.playedFlags = playedFlags;
        this.levelName = levelName;
    }

    @Override
    public void run() {
        // 当不是重复播放的时候，保存back数据段标记
        if (!playedFlags[activity.stepIndex - 1]) {
            // stepIndex counts from 1 against playedFlags, so step 3 checks and saves index 2.
            // stepIndex must be at least 1.
            int level = activity.stepIndex - 1;
            if (!User.isLogin(activity.context) || !new MyToast().hasInternetConnection(activity.context)) {
                // 当未登录或无网络的时候，保存back数据段标记
                CommonUtil.saveFoundationLevel(
                        activity.context, levelName, level);
            } else {
                // 当登录的时候，保存back数据段标记、并保存标记到服务器上
                String LevelJson = CommonUtil
                        .saveFoundationLevel(activity.context,
                                levelName, level);
                String httpResult = CommonHTTP.postRazSaveBasicLevel(
                        activity.context, LevelJson);
                new ActivityBiz().parseJson(activity.context,
                        httpResult);
            }
        }
        // Message 101 is sent whether or not a save happened, so a logged-in user gets
        // onLoginSuccess in every case.
        activity.handler
                .sendMessage(activity.handler.obtainMessage(101));
    }
}
