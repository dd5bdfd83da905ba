/*
 * On a worker thread, posts message 6 with the first view at 100 ms, message 7 with the second at
 * 900 ms, and message 8 with both at 1700 ms. LevelAmerica11Handler answers with the onset sound,
 * then the rime sound, each animating its view, then the letter sound with both views animated,
 * reading the first view from index 0. An interrupt stops the remaining posts.
 */
package com.renlavex.raz.activity_america;

import android.widget.ImageView;

class LevelAmerica11AnimationRunnable implements Runnable {
    final LevelAmerica1_1Activity activity;
    private final ImageView fImageView;
    private final ImageView sImageView;

    LevelAmerica11AnimationRunnable(LevelAmerica1_1Activity activity, ImageView fImageView, ImageView sImageView) {
        this.activity = activity;
        this.fImageView = fImageView;
        this.sImageView = sImageView;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
            // 发送第一张图片的动画消息
            activity.handler.sendMessage(activity.handler.obtainMessage(6, fImageView));
            Thread.sleep(800);
            // 发送第二张图片的动画消息
            activity.handler.sendMessage(activity.handler.obtainMessage(7, sImageView));
            Thread.sleep(800);
            // 发送包含两张图片的消息
            Object[] viewArray = {fImageView, sImageView};
            activity.handler.sendMessage(activity.handler.obtainMessage(8, viewArray));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
