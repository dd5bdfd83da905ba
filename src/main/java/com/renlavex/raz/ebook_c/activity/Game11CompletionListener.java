/*
 * Chains narration clips in the activity. The first completion, while firstStepPending is set,
 * clears that flag and plays the shoe sentence clip. Later completions show the next sentence and
 * play the clip for the current place.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class Game11CompletionListener implements MediaPlayer.OnCompletionListener {

    Game11CompletionListener(EbookLevelCGame11Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame11Activity activity;

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.firstStepPending) {
            activity.firstStepPending = false;
            activity.setAudio(activity.levelPath + "look_sentence_shoe" + ".mp3", true);
        } else {
            // Runs only while stage is at most 2, because it reads sentences[stage + 1]. For
            // example, stage 1 shows sentences[2] and plays the clip for places[1].
            if (activity.stage <= 2) {
                activity.sentenceText.setText(activity.sentences[activity.stage + 1]);
                activity.setAudio(
                        activity.levelPath + "look_sentence_" + activity.places[activity.stage] + ".mp3", false);
            }
        }
    }
}
