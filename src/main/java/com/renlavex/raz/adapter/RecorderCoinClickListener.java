/*
 * Handles a tap on a recording's coin badge. When the review's coins are unclaimed and above zero,
 * it stores the row position on the hosting MyRecordNewActivity and starts
 * GoldCoinCollectionActivity for result with request code 1, passing the coin count and recording
 * id. Both acting branches cast the adapter's context to that activity.
 */
package com.renlavex.raz.adapter;

import android.content.Intent;
import android.view.View;

import com.renlavex.raz.MyRecordNewActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Recorder;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.revision.GoldCoinCollectionActivity;

class RecorderCoinClickListener implements View.OnClickListener {

    final RecorderListAdapter2 adapter;
    private final Recorder recorder;
    private final int position;

    RecorderCoinClickListener(RecorderListAdapter2 adapter, Recorder recorder, int position) {
        this.adapter = adapter;
        this.recorder = recorder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 领取金币
        String received_at = recorder.getReview().getReceived_at();
        int coin = recorder.getReview().getCoin();
        // Unclaimed means an empty received_at. With coin 5 and no received_at, collection opens;
        // with coin 5 already received, nothing happens.
        if (StringBiz.isEmpty(received_at) && coin > 0) {
            ((MyRecordNewActivity) adapter.context).coinPosition = this.position;
            ((MyRecordNewActivity) adapter.context).startActivityForResult(new Intent(adapter.context, GoldCoinCollectionActivity.class)
                    .putExtra("gold_coin", coin).putExtra("user_audio_id", recorder.getId()), 1);
        } else {
            // Zero or negative coins play the got_nothing sound on the activity's shared player,
            // and whatever player MediaPlayerBiz returns is stored back on the activity.
            if (coin <= 0) {
                ((MyRecordNewActivity) adapter.context).mediaPlayer = MediaPlayerBiz.playMusicFromResId(
                        adapter.context, ((MyRecordNewActivity) adapter.context).mediaPlayer, R.raw.got_nothing, false);
            }
        }
    }
}
