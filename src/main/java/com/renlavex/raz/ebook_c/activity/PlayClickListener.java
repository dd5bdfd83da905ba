/*
 * Plays the activity's current recording from recordPath. The button is switched to the
 * play_sound_off image first, and the same view is passed to playSound so the playback code can
 * change the icon back, as RecordErrorListener does on failure.
 */
package com.renlavex.raz.ebook_c.activity;

import android.view.View;

import com.renlavex.raz.R;
import com.renlavex.raz.custom.ClickImageView;

/**
 * 点击播放按钮事件
 */
class PlayClickListener implements View.OnClickListener {
    private final ClickImageView imageView;
    final EbookLevelCommonRecordActivity activity;
    /** 构造 — 注入 activity + imageView */
    PlayClickListener(EbookLevelCommonRecordActivity activity,
                      ClickImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        imageView.setImageResource(R.drawable.play_sound_off);
        activity.playSound(activity.recordPath, imageView);
    }
}
