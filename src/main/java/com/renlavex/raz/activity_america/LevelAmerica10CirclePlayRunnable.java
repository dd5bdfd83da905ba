package com.renlavex.raz.activity_america;

class LevelAmerica10CirclePlayRunnable implements Runnable {
    final LevelAmerica1_0Activity activity;

    LevelAmerica10CirclePlayRunnable(LevelAmerica1_0Activity activity, int segmentIndex) {
        this.activity = activity;
        this.segmentIndex = segmentIndex;
    }

    private final int segmentIndex;

    @Override
    public void run() {
        // seeking is set first, so it is already true while setCirclePlay runs.
        activity.seeking = true; // 设置标志位，表示正在播放循环
        activity.setCirclePlay(segmentIndex); // 调用方法设置循环播放的内容
    }
}
