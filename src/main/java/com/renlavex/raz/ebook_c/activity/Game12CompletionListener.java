/*
 * When a clip ends and index is 0, plays the count clip named after names[order[index]]. order
 * therefore maps a question position to a name; at any other index nothing follows.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class Game12CompletionListener implements MediaPlayer.OnCompletionListener {

    Game12CompletionListener(EbookLevelCGame12Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame12Activity activity;

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.index == 0)
            EbookLevelCGame12Activity.callPlaySound(activity, activity.levelPath + "count_" + activity.names[activity.order[activity.index]] + ".mp3",
                    false);
    }
}
