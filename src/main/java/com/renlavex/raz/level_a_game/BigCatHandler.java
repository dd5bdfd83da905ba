/*
 * Applies the cat activity's timed steps on the looper thread: message 0 sets the image built by
 * CommonBitmap.drawableChange from catBitmap and catFrames[1], message 1 finishes, and message 2
 * opens CommonGoodActivity.
 */
package com.renlavex.raz.level_a_game;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.CommonBitmap;

class BigCatHandler extends Handler {
    final LevelABigCat1Activity activity;

    BigCatHandler(LevelABigCat1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base Handler.handleMessage does nothing, so the switch below does all the work.
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            // 切换到第二帧图片
            activity.catImage.setImageDrawable(CommonBitmap.drawableChange(activity.catBitmap, activity.catFrames[1]));
            break;
        case 1:
            // 退出
            activity.finish();
            break;
        case 2:
            // 打开 CommonGoodActivity
            Intent intent = new Intent(activity.context, CommonGoodActivity.class);
            activity.startActivity(intent);
            break;
        }
    }
}
