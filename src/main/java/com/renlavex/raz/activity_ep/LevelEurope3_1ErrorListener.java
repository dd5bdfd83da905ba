/*
 * On a playback error, releases the activity's voicePlayer and clears the field, unless the field
 * is already null.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope3_1ErrorListener implements MediaPlayer.OnErrorListener {

    final LevelEurope3_1Activity activity;

    LevelEurope3_1ErrorListener(LevelEurope3_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if(activity.voicePlayer != null){
            activity.voicePlayer.release();
            activity.voicePlayer = null;
        }

        // Returning false reports the error as unhandled, so MediaPlayer then calls its completion
        // listener if one is set.
        return false;
    }
}
