package com.renlavex.raz.level_a_game.activity;

import com.renlavex.raz.data.ResourceNames;

// Background task: plays two prompt sounds while nothing has been placed yet
class Words6PromptTask implements Runnable {

    final LevelASightWords6Activity activity;

    Words6PromptTask(LevelASightWords6Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Skip if something is already placed
            if (activity.anyPlaced()) {
                return;
            }
            // Sound index 2 plays first. Index 3 plays only after a 3 s pause.
            activity.playSound(activity.basePath + ResourceNames.sw6SoundFiles[2]);
            Thread.sleep(3000);
            // Checked again after the pause, so the second prompt is dropped if something was
            // placed meanwhile.
            if (activity.anyPlaced()) {
                return;
            }
            activity.playSound(activity.basePath + ResourceNames.sw6SoundFiles[3]);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
