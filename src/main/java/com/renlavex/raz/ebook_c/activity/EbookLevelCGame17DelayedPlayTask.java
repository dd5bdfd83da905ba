/*
 * Waits 5.6 seconds on its own thread, then plays the first level-17 sound under basePath.
 */
package com.renlavex.raz.ebook_c.activity;

import com.renlavex.raz.data.LevelCResources;

class EbookLevelCGame17DelayedPlayTask implements Runnable {
    final EbookLevelCGame17Activity activity;

    EbookLevelCGame17DelayedPlayTask(EbookLevelCGame17Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5600L);
            // playSound is called directly from this background thread, not through the handler.
            activity.playSound(activity.basePath + LevelCResources.level17Sounds[0]);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
