package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final MofaNewstActivity activity;

    RetryClickListener(MofaNewstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the goods detail page each time. Nothing is retried here.
        activity.showGoodsDetail();
    }
}
