package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

/**
 * The end of a picture quiz's guide narration plays the first round's prompt.
 */
class LevelCQuizGuideListener implements MediaPlayer.OnCompletionListener {
    private final EbookLevelCQuizActivity activity;

    LevelCQuizGuideListener(EbookLevelCQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playPrompt();
    }
}
