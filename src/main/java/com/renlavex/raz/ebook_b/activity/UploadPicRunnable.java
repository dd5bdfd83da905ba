/*
 * Uploads the activity's recorded sound file through QiNiuBiz, keyed by levelIndex times ten,
 * together with the stored recording duration, passing pageHandler and the number 2 along with it.
 */
package com.renlavex.raz.ebook_b.activity;

import com.renlavex.raz.biz.QiNiuBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CommonSharePreferences;

class UploadPicRunnable implements Runnable {
    final EbookLevelBCommonActivity activity;

    UploadPicRunnable(EbookLevelBCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // levelIndex 7 gives the key "70".
        int uploadKey = activity.levelIndex * 10;
        String duration = CommonSharePreferences.getRecordDurationNew(activity.context, activity.levelIndex);
        // When StringBiz.isEmpty reports the stored duration empty, "0" is sent instead.
        if (StringBiz.isEmpty(duration))
            duration = "0";
        QiNiuBiz.uploadPicToQiniu(activity.context, activity.soundPath, activity.pageHandler, 2, (new StringBuilder()).append(uploadKey).toString(), duration);
    }
}
