/*
 * After a 1.2 s wait it plays a pair of level-4 MP3s picked by activity.currentIndex as read at
 * that moment, waits 3 s more, then sends message 6 to the activity's handler; an interrupt skips
 * every remaining step.
 */
package com.renlavex.raz.activity_starBase;

import com.renlavex.raz.utils.MediaCommon;

class DelayedAudioStarter implements Runnable {
    final Level4Activity activity;

    DelayedAudioStarter(Level4Activity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1200);
            activity.playMp3Pair(MediaCommon.getLeve04Mp3(activity.currentIndex, 9), MediaCommon.getLeve04Mp3(activity.currentIndex, 4));
            Thread.sleep(3000);
            activity.handler.sendMessage(activity.handler.obtainMessage(6));
        } catch (InterruptedException e) { e.printStackTrace(); }
    }
}
