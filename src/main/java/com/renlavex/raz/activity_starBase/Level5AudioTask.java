/*
 * Plays level-5 MP3 1 on the activity reached through handler.activity, waits 1 s, then calls
 * resumeGame; Level5Handler starts it on its own thread, so the sleep does not block the handler.
 */
package com.renlavex.raz.activity_starBase;

import com.renlavex.raz.utils.MediaCommon;

class Level5AudioTask implements Runnable {
    final Level5Handler handler;

    Level5AudioTask(Level5Handler h) {
        this.handler = h;
    }

    @Override
    public void run() {
        try {
            handler.activity.playMp3(MediaCommon.getLevel05Mp3(1));
            Thread.sleep(1000);
            handler.activity.resumeGame();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
