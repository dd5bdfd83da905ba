package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

class Quiz01CompletionListener implements MediaPlayer.OnCompletionListener {
    final Quiz01Activity activity;
    Quiz01CompletionListener(Quiz01Activity activity) { this.activity = activity; }
    @Override
    public void onCompletion(MediaPlayer mp){
        // Skipped when isVideoOverComplete is already set, the same flag Quiz01Handler checks.
        if (!activity.isVideoOverComplete) activity.showRewardActivity();
    }
}
