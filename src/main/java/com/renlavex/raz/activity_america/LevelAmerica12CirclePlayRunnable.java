package com.renlavex.raz.activity_america;

class LevelAmerica12CirclePlayRunnable implements Runnable {
    final LevelAmerica1_2Activity activity;

    private final int segmentIndex;  // 用于记录当前段落索引

    LevelAmerica12CirclePlayRunnable(LevelAmerica1_2Activity activity, int segmentIndex) {
        this.activity = activity;
        this.segmentIndex = segmentIndex;  // 记录当前段落索引
    }

    @Override
    public void run() {
        // playbackActive is set first, so it is already true while setCirclePlay runs.
        activity.playbackActive = true;  // 设置播放标志为真
        activity.setCirclePlay(segmentIndex);  // 调用外部类方法设置段落播放
    }
}
