/*
 * Before replaying the word, plays the pangbai_game_1.mp3 prompt once per setting of the static
 * haveWarning flag. The first game waits 5200 + 1000 ms before replayWord; later ones wait only
 * 1000 ms.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.ConstantMagicGame;

class MagicGame7WarningTask implements Runnable {
    MagicGame7WarningTask(MagicGame7Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (!ConstantMagicGame.haveWarning) {
                activity.playSoundEffect((new StringBuilder(String.valueOf(activity.imageDir))).append("pangbai_game_1.mp3").toString());
                // The flag is static, so it stays set for later games unless other code clears it.
                ConstantMagicGame.haveWarning = true;
                Thread.sleep(5200);
            }
            Thread.sleep(1000);
            activity.replayWord();
            return;
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    final MagicGame7Activity activity;
}
