/*
 * Saves the current level's progress once per level and then triggers the medal upload through the
 * handler. When the user is logged in and online, the level is saved locally and the string that
 * returns is posted to the server, with the reply parsed. Otherwise it is only saved locally.
 */
package com.renlavex.raz.activity_starBase;

import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.MyToast;

class QuizCardSaveLevelRunnable implements Runnable {
    private final boolean[] levelFlags;
    private final String levelData;
    final QuizCardActivity activity;

    QuizCardSaveLevelRunnable(QuizCardActivity activity, boolean[] levelFlags, String levelData) {
        this.activity = activity;
        this.levelFlags = levelFlags;
        this.levelData = levelData;
    }

    public void run() {
        // levelFlags is indexed by level - 1, so level must be from 1 to levelFlags.length. A true
        // flag skips saving entirely.
        if (!this.levelFlags[this.activity.level - 1]) {
            int i = this.activity.level - 1;
            if (User.isLogin(this.activity.context) && new MyToast().hasInternetConnection(this.activity.context)) {
                String basicVideo = CommonUtil.saveFoundationLevel(this.activity.context, this.levelData, i);
                String response = CommonHTTP.postRazSaveBasicLevel(this.activity.context, basicVideo);
                new ActivityBiz().parseJson(this.activity.context, response);
            } else {
                CommonUtil.saveFoundationLevel(this.activity.context, this.levelData, i);
            }
        }
        // Sent whether or not anything was saved, so message 101 always leads to uploadMedals.
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(101));
    }
}
