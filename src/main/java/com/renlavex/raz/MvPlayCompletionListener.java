/*
 * When the MV finishes, opens CountryPassOverActivity with a fixed 20 coins, isNeedSaveLevel false
 * and countryIndex -1. It then finishes the play activity so Back does not return to it.
 */
package com.renlavex.raz;

import android.content.Intent;
import android.media.MediaPlayer;

class MvPlayCompletionListener implements MediaPlayer.OnCompletionListener {

    final MvPlayActivity activity;

    MvPlayCompletionListener(MvPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        Intent intent = new Intent(activity.context,
                CountryPassOverActivity.class);
        intent.putExtra("coin", 20);
        intent.putExtra("isNeedSaveLevel", false);
        intent.putExtra("countryIndex", -1);
        activity.startActivity(intent);
        activity.finish();
    }

}
