/*
 * Message 0 makes the activity recompute its purchase state before the adapter redraws, so the
 * rows show the new state; other codes do nothing.
 */
package com.renlavex.raz.ebook_b.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 同步服务器返回信息到UI
 */
class VideoHandler extends Handler {
    final LibraryLevelBActivity activity;

    VideoHandler(LibraryLevelBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.refreshBuyStatus();
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
