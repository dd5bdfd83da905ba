/*
 * Uploads the activity's recorded sound file through QiNiuBiz. It passes playbackHandler with code
 * 2, bookIndex times ten as a string (book 3 gives "30"), and the record duration saved in
 * preferences for that book.
 */
package com.renlavex.raz.ebook_africa.activity;

import com.renlavex.raz.biz.QiNiuBiz;
import com.renlavex.raz.utils.CommonSharePreferences;

class UploadRecordRunnable implements Runnable {

    final EbookAfricaCommonActivity activity;

    UploadRecordRunnable(EbookAfricaCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int star = activity.bookIndex*10;
        String recordDuration = CommonSharePreferences.getRecordDurationNew(activity.context,activity.bookIndex);
        QiNiuBiz.uploadPicToQiniu(activity.context,activity.soundPath,activity.playbackHandler,2
                ,""+star,recordDuration);
    }
}
