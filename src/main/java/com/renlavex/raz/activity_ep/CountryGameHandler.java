package com.renlavex.raz.activity_ep;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.ArrayIndexBiz;
import com.renlavex.raz.utils.CommonBitmap;

/**
 * Runs on the thread that created it. Message 0 redraws the country screen from the current check
 * and level.
 */
class CountryGameHandler extends Handler {
    final CountryGameSelectedActivity activity;
    CountryGameHandler(CountryGameSelectedActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            // countryPic must return at least four ids: the background first, then the three level
            // images.
            int[] value = ArrayIndexBiz
                    .countryPic(activity.check, activity.level);
            CommonBitmap.changeDrawable(activity.coNtext, activity.layout, value[0]);
            CommonBitmap.changeDrawable(activity.coNtext, activity.level1, value[1]);
            CommonBitmap.changeDrawable(activity.coNtext, activity.level2, value[2]);
            CommonBitmap.changeDrawable(activity.coNtext, activity.level3, value[3]);
            activity.setViewPosition(activity.medal1, 0);
            activity.setViewPosition(activity.medal2, 1);
            activity.setViewPosition(activity.medal3, 2);
            activity.initAlpha();
            activity.setViewPositionLarge(activity.back, 0);
            break;
        }
    }
}
