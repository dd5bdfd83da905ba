/*
 * Stores a level's result unless levelDone already has it. With a logged-in user and an internet
 * connection, the payload returned by saveFoundationLevel is posted and the reply parsed through
 * ActivityBiz; without either, it is only saved locally.
 */
package com.renlavex.raz.activity_medal;

import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.MyToast;

class RandomGoldSaveLevelRunnable implements Runnable {
    final RandomGoldActivity activity;
    private final boolean[] levelDone;
    private final String levelData;

    RandomGoldSaveLevelRunnable(RandomGoldActivity activity, boolean[] levelDone, String levelData) {
        this.activity = activity;
        this.levelDone = levelDone;
        this.levelData = levelData;
    }

    @Override
    public void run() {
        // The array index is level minus one, so level must be between 1 and levelDone.length;
        // level 1 reads index 0.
        if (!levelDone[activity.level - 1]) {
            int index = activity.level - 1;
            if (User.isLogin(activity.appContext) && new MyToast().hasInternetConnection(activity.appContext)) {
                // The local save runs on both paths; on this path its return value is also used as
                // the post body.
                String postData = CommonUtil.saveFoundationLevel(activity.appContext, levelData, index);
                String responseJson = CommonHTTP.postRazSaveBasicLevel(activity.appContext, postData);
                new ActivityBiz().parseJson(activity.appContext, responseJson);
            } else {
                CommonUtil.saveFoundationLevel(activity.appContext, levelData, index);
            }
        }
    }
}
