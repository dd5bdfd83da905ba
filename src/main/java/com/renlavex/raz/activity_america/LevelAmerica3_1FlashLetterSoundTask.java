/*
 * Sends the handler two message-11 sound names 800 ms apart: first the shared flash sound, then a
 * file named from picNames at correctCount - 1.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica3_1FlashLetterSoundTask implements Runnable {

    final LevelAmerica3_1Activity activity;

    LevelAmerica3_1FlashLetterSoundTask(LevelAmerica3_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.handler.sendMessage(activity.handler.obtainMessage(11, "flash_j_sound.mp3"));
            Thread.sleep(800);
            // correctCount must be at least 1 here. For example, correctCount 2 with picNames[1]
            // "x" gives flash_j_x.mp3.
            String sound = "flash_j_" + activity.picNames[activity.correctCount - 1] + ".mp3";
            activity.handler.sendMessage(activity.handler.obtainMessage(11, sound));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
