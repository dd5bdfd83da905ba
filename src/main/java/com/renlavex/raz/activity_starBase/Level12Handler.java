/*
 * Drives level-12 steps on the handler's thread. Message 0 ends a step's audio and shows hints or
 * a tip, 2 replays a segment, and 3 advances to the next step. Messages 0 and 2 carry a step index
 * as a boxed Integer in msg.obj and act only when it equals playIndex. needReplay is shared with
 * the activity: message 0 clears it unless the message is out of date, and message 3 sets it
 * before playNextStep.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.R;

/**
 *主线程中Handle的处理
 *
 */
class Level12Handler extends Handler {
    final Level12Activity activity;

    Level12Handler(Level12Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // needReplay is cleared first and set again only for a message from an older step.
                // For example, obj 4 while playIndex is 5 leaves needReplay true and breaks out
                // without touching the media.
                activity.needReplay = false;
                int stepIndex = (Integer) msg.obj;
                if (stepIndex != activity.playIndex) {
                    activity.needReplay = true;
                    break;
                }
                activity.resetMedia();
                // The hint depends on playIndex. Up to 25 shows no hint; 26 to 33 call
                // showHintOverlay; 34 or more show hintView and arrowView and start their
                // animations.
                if (activity.playIndex > 25) {
                    if (activity.playIndex < 34) {
                        activity.showHintOverlay();
                    } else {
                        activity.hintView.setVisibility(View.VISIBLE);
                        VideoBiz.startAfterAnimation(activity.hintView);
                        activity.arrowView.setVisibility(View.VISIBLE);
                        Level12Activity.startHint(activity, activity.arrowView, 3);
                        CommonAnimation.startShouAnimation(activity.arrowView);
                    }
                }
                // Step 0 also plays a click-here tip, choosing the eg or ch sound by wrongAnswer.
                if (activity.playIndex == 0) {
                    if (activity.wrongAnswer) {
                        activity.showTip(R.raw.eg_clickhere);
                    } else {
                        activity.showTip(R.raw.ch_clickhere);
                    }
                }
                break;

            case 2:
                int segmentIndex = (Integer) msg.obj;
                // Same check on playIndex as message 0: a segment index that no longer matches the
                // current step is ignored.
                if (activity.videoView != null && activity.playIndex == segmentIndex) {
                    activity.videoView.seekTo(activity.segmentStart);
                    Level12Activity.seekAndReplay(activity, segmentIndex);
                }
                break;

            case 3:
                // 当答题结束之时，播放下一阶段的音频
                if (activity.playIndex < 50) {
                    // Only steps below 50 get here, and needReplay is set before the step changes.
                    activity.needReplay = true;
                    // Below 34 the hint is hidden and its animation stopped; from 34 up to 49 it
                    // stays visible and animated into the next step.
                    if (activity.playIndex < 34) {
                        activity.hintView.setVisibility(View.GONE);
                        VideoBiz.stopAfterAnimation(activity.hintView);
                    } else {
                        activity.hintView.setVisibility(View.VISIBLE);
                        VideoBiz.startAfterAnimation(activity.hintView);
                    }
                    activity.playNextStep();
                }
                break;

            default:
                break;
        }
    }
}
