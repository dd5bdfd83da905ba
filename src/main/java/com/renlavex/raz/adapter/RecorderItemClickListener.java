/*
 * Plays or pauses a recording when its row is tapped. A row other than the adapter's selectedIndex
 * becomes current: the activity's recordAdapter selects and redraws it, the pause icon is shown,
 * and the recording url is passed to loadImage with caching on. Tapping the current row again
 * toggles the activity's shared MediaPlayer between playing and paused and swaps the icon to
 * match.
 */
package com.renlavex.raz.adapter;

import android.view.View;

import com.renlavex.raz.MyRecordNewActivity;
import com.renlavex.raz.R;

class RecorderItemClickListener implements View.OnClickListener {

    final RecorderListAdapter2 adapter;
    private final int position;
    private final RecorderViewHolder2 holder;

    RecorderItemClickListener(RecorderListAdapter2 adapter, int position, RecorderViewHolder2 holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedIndex != this.position) {
            adapter.selectedIndex = this.position;
            ((MyRecordNewActivity) adapter.context).recordAdapter.setSelectedId(this.position);
            ((MyRecordNewActivity) adapter.context).recordAdapter.notifyDataSetChanged();
            holder.playButton.setImageResource(R.drawable.pause_button); // 更换为暂停图标
            RecorderListAdapter2.loadImage(adapter, adapter.recorders.get(this.position).getUrl(), holder.playButton, true); // 播放语音
        } else {
            // A null player means nothing has started yet, so the tap is ignored. Player
            // exceptions are printed and the icon is left unchanged.
            if (((MyRecordNewActivity) adapter.context).mediaPlayer != null) {
                try {
                    if (((MyRecordNewActivity) adapter.context).mediaPlayer.isPlaying()) {
                        ((MyRecordNewActivity) adapter.context).mediaPlayer.pause();
                        holder.playButton.setImageResource(R.drawable.play_button);
                    } else {
                        ((MyRecordNewActivity) adapter.context).mediaPlayer.start();
                        holder.playButton.setImageResource(R.drawable.pause_button);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
