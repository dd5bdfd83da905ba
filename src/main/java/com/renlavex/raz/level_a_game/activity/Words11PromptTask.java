/*
 * Blocks its own thread for 2.5 s, so it has to run off the UI thread, then plays levelPath joined
 * with the fourth entry of ResourceNames.sw11SoundFiles.
 */
package com.renlavex.raz.level_a_game.activity;

import com.renlavex.raz.data.ResourceNames;

// Background task: plays a prompt sound after a 2.5s delay
class Words11PromptTask implements Runnable {
    final LevelASightWords11Activity activity;

    Words11PromptTask(LevelASightWords11Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2500);
            activity.playSound(activity.levelPath + ResourceNames.sw11SoundFiles[3]);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
