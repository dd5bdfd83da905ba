/*
 * Background job that keeps a local copy of the finished recording, then uploads it with its ebook
 * id and duration through QiNiuBiz, which reports back via the activity's handler.
 */
package com.renlavex.raz;

import com.renlavex.raz.biz.QiNiuBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CommonCalculation;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.DateUtil;
import com.renlavex.raz.utils.Tools;

class RecordUploadRunnable implements Runnable {

    final EbookRecordFinishActivity activity;

    RecordUploadRunnable(EbookRecordFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // level / 10 is the book number used for the id, the copy's file name and the stored
        // duration, e.g. level 35 gives book 3 and ebook_sound_3.mp3.
        int ebookId = CommonCalculation.getEbookId(activity.level / 10);
        Tools.copyFile(activity.audioPath, ConstantEbook.filePath + "/" + "ebook_sound_" + (activity.level / 10) + ".mp3");
        String audioDuration = CommonSharePreferences.getRecordDuration(activity.context, activity.level / 10);
        // A missing stored duration becomes "0" before it is converted to seconds.
        if (StringBiz.isEmpty(audioDuration)) audioDuration = "0";
        String durationString = new DateUtil().returnSeconde(audioDuration);
        QiNiuBiz.uploadPicToQiniu(activity.context, activity.audioPath, activity.handler, 2, ebookId + "", durationString);
    }

}
