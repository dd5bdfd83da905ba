/*
 * Drives SayItActivity's step sequence from handler messages. Code 0 ends a segment and either
 * starts the next cycle or opens the success screen, code 1 advances the step, and code 2 seeks
 * back and replays the current segment. Codes 0 and 2 need an Integer step in obj, and codes other
 * than 0 to 2 do nothing.
 */
package com.renlavex.raz.activity_starBase;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.SuccessSayitActivity;

class SayItMessageHandler extends Handler {
    final SayItActivity activity;

    SayItMessageHandler(SayItActivity sayItActivity) {
        this.activity = sayItActivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // firstSegment is cleared and then set back only for a stale step that no longer
                // equals step.
                this.activity.firstSegment = false;
                if (((Integer) message.obj).intValue() != this.activity.step) {
                    this.activity.firstSegment = true;
                    return;
                } else if (this.activity.step < this.activity.mediaSize + 1) {
                    this.activity.startCycle();
                    return;
                } else {
                    this.activity.startActivity(new Intent(this.activity.context, SuccessSayitActivity.class).putExtra("level", this.activity.level));
                    this.activity.finish();
                    return;
                }
            case 1:
                this.activity.firstSegment = true;
                this.activity.nextStep();
                return;
            case 2:
                int intValue = ((Integer) message.obj).intValue();
                // A stale step, or a missing videoView, is ignored. A match seeks back to
                // startTime and plays that step's segment.
                if (this.activity.videoView != null && this.activity.step == intValue) {
                    this.activity.videoView.seekTo(this.activity.startTime);
                    this.activity.playSegment(intValue);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
