/*
 * On a worker thread, posts messages 1, 2, 3, 4, 11 and 6 to the word activity's handler at 500,
 * 1500, 2500, 4300, 4800 and 6600 ms, then message 5 after another 500 ms, or after 4500 ms when
 * hintEnabled adds the spoken note. Before each of those six posts and before the note it checks
 * paused; if set, it stores resumeState, 2 or 0 at the note step, and stops, so no later message
 * is sent.
 */
package com.renlavex.raz.activity_america;

class WordAmericaSequenceRunnable implements Runnable {
    final FlightChessWordAmericaActivity activity;

    WordAmericaSequenceRunnable(FlightChessWordAmericaActivity activity) {
        this.activity = activity; // 初始化 FlightChessWordAmericaActivity
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500); // 延迟0.5秒
            if (activity.paused) { // 如果页面暂停
                activity.resumeState = 2; // 设置恢复状态
                return;
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(1));

            Thread.sleep(1000); // 延迟1秒
            if (activity.paused) { // 如果页面暂停
                activity.resumeState = 2; // 设置恢复状态
                return;
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(2));

            Thread.sleep(1000); // 延迟1秒
            if (activity.paused) { // 如果页面暂停
                activity.resumeState = 2; // 设置恢复状态
                return;
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(3));

            Thread.sleep(1800); // 延迟1.8秒
            if (activity.paused) { // 如果页面暂停
                activity.resumeState = 2; // 设置恢复状态
                return;
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(4));

            Thread.sleep(500); // 延迟0.5秒
            if (activity.paused) { // 如果页面暂停
                activity.resumeState = 2; // 设置恢复状态
                return;
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(11));

            Thread.sleep(1800); // 延迟1.8秒
            if (activity.paused) { // 如果页面暂停
                activity.resumeState = 2; // 设置恢复状态
                return;
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(6));

            // The unbraced if covers only the pause check and the note with its 4 s wait; with
            // hints off it goes straight to the final pause.
            if (activity.hintEnabled) // 如果提示已启用
                if (activity.paused) { // 如果页面暂停
                    activity.resumeState = 0; // 设置恢复状态
                    return;
                } else {
                    activity.playPinyinAudio("flychess_note"); // 播放提示音

                    Thread.sleep(4000L); // 延迟4秒
                }
            Thread.sleep(500); // 延迟0.5秒
            // Posted without a pause check, at 7100 ms with hints off or 11100 ms with them on.
            activity.handler.sendMessage(activity.handler.obtainMessage(5));
        } catch (InterruptedException e) {
            e.printStackTrace(); // 打印异常堆栈信息
        }
    }
}
