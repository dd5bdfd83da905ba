/*
 * On a playback error, restores the play_sound_on icon and releases and clears the activity's
 * shared mediaPlayer, so the next playback has to create a new player.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

import com.renlavex.raz.R;
import com.renlavex.raz.custom.ClickImageView;

/**
 * 播放发生错误监听
 */
class RecordErrorListener implements MediaPlayer.OnErrorListener {
    private final ClickImageView imageView;
    final EbookLevelCommonRecordActivity activity;
    /** 构造 — 注入 activity + imageView */
    RecordErrorListener(EbookLevelCommonRecordActivity activity,
                        ClickImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        imageView.setImageResource(R.drawable.play_sound_on);
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        // Returning false reports the error as unhandled, so MediaPlayer goes on to call its
        // OnCompletionListener, if one is set.
        return false;
    }
}
