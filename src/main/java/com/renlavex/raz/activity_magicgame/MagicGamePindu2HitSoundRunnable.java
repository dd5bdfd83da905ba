/*
 * Plays a hit sequence for one slot on the running thread, interleaving sound calls, sleeps and
 * uiHandler messages that all carry the slot index. Message 10 goes out with the second sound,
 * message 16 and the word audio follow only for grades 1 to 3, and message 40 closes the sequence
 * unless the thread is interrupted.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.ConstantMagicGame;

/**
 * Background runnable for Pindu level 2 hit sound animation.
 * Plays hit sounds in sequence, notifies the handler and, for grades
 * 1 to 3, also plays the word's audio before sending message 40.
 */
class MagicGamePindu2HitSoundRunnable implements Runnable {

    private final int index;
    final MagicGamePindu2Activity activity;

    MagicGamePindu2HitSoundRunnable(MagicGamePindu2Activity host, int idx) {
        activity = host;
        index = idx;
    }

    @Override
    public void run() {
        try {
            activity.playSound(activity.bgPath + "hit.mp3");
            Thread.sleep(300L);
            activity.playSound(activity.bgPath + "da.mp3");
            // Sent about 300 ms after the first sound, as the second one starts.
            activity.uiHandler.sendMessage(
                activity.uiHandler.obtainMessage(10, Integer.valueOf(index)));
            Thread.sleep(600L);
            activity.playSound(activity.bgPath + "add_core.mp3");

            int targetType = 1;

            // Grades 1, 2 and 3 take this branch; any other grade goes straight to message 40
            // about 900 ms after start.
            if (activity.grade == targetType || activity.grade == 2
                    || activity.grade == 3) {
                activity.uiHandler.sendMessage(
                        activity.uiHandler.obtainMessage(16, Integer.valueOf(index)));

                // The file name is the third column of this question's gamePicAndMusic_2 row
                // followed by "2.mp3", under seAudioPath.
                activity.playSound(activity.seAudioPath
                        + ConstantMagicGame.gamePicAndMusic_2[activity.questionIndexes[index]][2]
                        + "2.mp3");
                // 1600 << 1 is 3200 ms, so for these grades message 40 arrives about 4.1 s after
                // start.
                Thread.sleep(1600L << 1);
            }

            targetType = 40;
            activity.uiHandler.sendMessage(
                activity.uiHandler.obtainMessage(targetType, Integer.valueOf(index)));
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
