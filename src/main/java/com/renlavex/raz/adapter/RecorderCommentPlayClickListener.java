/*
 * Handles a tap on the teacher's review audio. It stores the row position on MyRecordNewActivity
 * as commentPlayPosition, then passes the review's audio url and the row's comment play icon to
 * the adapter's static loadImage with caching off.
 */
package com.renlavex.raz.adapter;

import android.view.View;

import com.renlavex.raz.MyRecordNewActivity;
import com.renlavex.raz.base.Recorder;

class RecorderCommentPlayClickListener implements View.OnClickListener {

    final RecorderListAdapter2 adapter;
    private final int position;
    private final Recorder recorder;
    private final RecorderViewHolder2 holder;

    RecorderCommentPlayClickListener(RecorderListAdapter2 adapter, int position, Recorder recorder, RecorderViewHolder2 holder) {
        this.adapter = adapter;
        this.position = position;
        this.recorder = recorder;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 播放老师点评的录音
        ((MyRecordNewActivity) adapter.context).commentPlayPosition = this.position;
        RecorderListAdapter2.loadImage(adapter, recorder.getReview().getAudio_comment(), holder.commentPlayIcon, false);
    }
}
