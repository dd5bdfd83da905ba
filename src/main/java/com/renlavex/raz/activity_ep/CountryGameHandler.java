/*
 * Redraws the country-selection screen on the handler's thread when message 0 arrives. It asks
 * ArrayIndexBiz.countryPic for an array keyed by the activity's continentIndex and levelIndex, and
 * passes entries 0 to 3 to CommonBitmap.changeDrawable for the root layout and the three level
 * buttons. It then repositions the three medals and the back button and calls playAllButtons. The
 * activity fields are read when the message is handled, so they must already hold the selection to
 * show.
 */
package com.renlavex.raz.activity_ep;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.ArrayIndexBiz;
import com.renlavex.raz.utils.CommonBitmap;

/**
 * Runs on the thread that created it. Message 0 redraws the country screen from the current continent
 * and country.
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
            int[] value = ArrayIndexBiz
                    .countryPic(activity.continentIndex, activity.levelIndex);
            CommonBitmap.changeDrawable(activity.context, activity.rootLayout, value[0]);
            CommonBitmap.changeDrawable(activity.context, activity.levelOneButton, value[1]);
            CommonBitmap.changeDrawable(activity.context, activity.levelTwoButton, value[2]);
            CommonBitmap.changeDrawable(activity.context, activity.levelThreeButton, value[3]);
            activity.positionViewY(activity.medal1Image, 0);
            activity.positionViewY(activity.medal2Image, 1);
            activity.positionViewY(activity.medal3Image, 2);
            activity.playAllButtons();
            activity.positionViewLarge(activity.backButton, 0);
            break;
        }
    }
}
