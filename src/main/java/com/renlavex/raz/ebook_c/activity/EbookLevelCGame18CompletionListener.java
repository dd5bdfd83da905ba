/*
 * After a sound ends, chains the salsa sound for the eighth ingredient name, but only once stage
 * is above 0.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class EbookLevelCGame18CompletionListener implements MediaPlayer.OnCompletionListener {
    final EbookLevelCGame18Activity activity;

    EbookLevelCGame18CompletionListener(EbookLevelCGame18Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.stage > 0) {
            // Builds basePath + "salsa_" + name + ".mp3"; index 7 needs at least eight names.
            activity.playSound(activity.basePath + "salsa_" + activity.ingredientSoundNames[7] + ".mp3", false);
        }
    }
}
