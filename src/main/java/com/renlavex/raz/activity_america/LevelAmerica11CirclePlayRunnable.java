package com.renlavex.raz.activity_america;

class LevelAmerica11CirclePlayRunnable implements Runnable {
    final LevelAmerica1_1Activity activity;

    // 要播放的段落索引
    private final int segmentIndex;

    // 构造函数
    LevelAmerica11CirclePlayRunnable(LevelAmerica1_1Activity activity, int segmentIndex) {
        this.activity = activity;
        this.segmentIndex = segmentIndex;
    }

    @Override
    public void run() {
        // segmentReady is set first, so it is already true while setCirclePlay runs.
        activity.segmentReady = true; // 设置标志位
        activity.setCirclePlay(segmentIndex); // 循环播放指定段落
    }
}
