/*
 * Plays one raw sound resource through the activity's shared bgPlayer field. Any player already
 * held there is stopped and released first, so this path keeps at most one player alive.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

/**
 *
 *  RunNable 中开启语音播放
 *
 */
class Level12MediaRunnable implements Runnable {
    final Level12Activity activity;
    private final int resId;

    Level12MediaRunnable(Level12Activity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void run() {
        try {
            // 当前背景音量释放
            if (activity.bgPlayer != null) {
                activity.bgPlayer.stop();
                activity.bgPlayer.reset();
                activity.bgPlayer.release();
                // bgPlayer is set to null right after release, so a failed create below never
                // leaves a released player in the field.
                activity.bgPlayer = null;
            }
            activity.bgPlayer = MediaPlayer.create(activity.context, resId);
            // MediaPlayer.create returns null when the resource cannot be set up. Playback is then
            // skipped and bgPlayer stays null.
            if (activity.bgPlayer != null) {
                activity.bgPlayer.start();
                activity.bgPlayer.setLooping(false);
            }
        } catch (Exception e) {
            // Any exception here is printed and swallowed, for example an IllegalStateException
            // from stop on a player in the wrong state.
            e.printStackTrace();
        }
    }
}
