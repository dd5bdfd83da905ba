/*
 * Runnable that uploads the current recording file together with the book id and the duration
 * saved for the current page index, handing the activity's handler to QiNiuBiz for the result.
 */
package com.renlavex.raz.ebook_huiben.activity;

import com.renlavex.raz.biz.QiNiuBiz;
import com.renlavex.raz.utils.CommonSharePreferences;

class UploadRecordTask implements Runnable {
    final EbookHuiben3DCommonActivity activity;

    UploadRecordTask(EbookHuiben3DCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String recordFile = activity.recordFilePath;
        String dur = CommonSharePreferences.getRecordDurationNew(activity.context, activity.index);
        QiNiuBiz.uploadPicToQiniu(activity.context, recordFile, activity.handler, 3, activity.bookId + "", dur);
    }
}
