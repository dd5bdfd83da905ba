/*
 * Runs a three-step sequence through the handler, 800 ms apart: message 12 with the shared flash
 * sound, message 12 with a sound named from the chosen word, then message 13, which resets the
 * choices and replays the round sound.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica3_1FlashSoundTask implements Runnable {

    final LevelAmerica3_1Activity activity;
    private final int index;

    LevelAmerica3_1FlashSoundTask(LevelAmerica3_1Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            activity.handler.sendMessage(activity.handler.obtainMessage(12, "flash_j_sound.mp3"));
            Thread.sleep(800);
            // The word's first character is dropped, so wordsOnScreen[index] "jab" gives
            // flash_ab_sound.mp3; an empty word would throw.
            String sound = "flash_" + activity.wordsOnScreen[index].substring(1, activity.wordsOnScreen[index].length()) + "_sound.mp3";
            activity.handler.sendMessage(activity.handler.obtainMessage(12, sound));
            Thread.sleep(800);
            activity.handler.sendMessage(activity.handler.obtainMessage(13));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
