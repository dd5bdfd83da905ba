/*
 * Downloads picUrl to a file and stores the file's path in imagePath. On IOException the trace is
 * printed and imagePath keeps its earlier value.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.utils.CommonUtil;

import java.io.IOException;

class SaveImageTask implements Runnable {
    final ShareCouponActivity activity;

    SaveImageTask(ShareCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.imagePath = new CommonUtil().saveURLToFile(activity.picUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
