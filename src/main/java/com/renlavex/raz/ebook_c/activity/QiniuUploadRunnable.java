/*
 * Uploads the recording at the activity's recordPath to Qiniu through QiNiuBiz, with the
 * activity's handler and the value 2. The recorded duration is read from preferences under
 * activity.globalIndex, while the id sent is recomputed here.
 */
package com.renlavex.raz.ebook_c.activity;

import com.renlavex.raz.biz.QiNiuBiz;
import com.renlavex.raz.utils.CommonCalculation;
import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * 上传录音到 Qiniu 云存储
 */
class QiniuUploadRunnable implements Runnable {
    final EbookLevelCommonRecordActivity activity;
    /** 构造 — 注入 activity 引用 */
    QiniuUploadRunnable(EbookLevelCommonRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String path = activity.recordPath;
        String duration = CommonSharePreferences.getRecordDurationNew(activity.context,
                activity.globalIndex);
        // The id combines the index within the level with 20 per earlier level; for example, level
        // 2 and index 3 give getEbookId(23).
        int globalIndex = CommonCalculation.getEbookId(activity.index + (activity.level - 1) * 20);
        QiNiuBiz.uploadPicToQiniu(activity.context, path, activity.handler, 2,
                globalIndex + "", duration);
    }
}
