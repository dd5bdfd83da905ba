/*
 * Runs the steps of the medal award animation on GetMedalActivity, chosen by the message code.
 * Code 0 shows the close button and medal and starts the shine frames, 1 stops the medal animation
 * and calls moveImageToSlot, 2 opens MedalActivity and 5 calls showImage. Other codes are ignored.
 */
package com.renlavex.raz.activity_medal;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.data.DisplayConfig;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.widgets.FrameAnimation;

/**
 * 获取到勋章的handler
 */
class GetMedalHandler extends Handler {

    final GetMedalActivity activity;

    GetMedalHandler(GetMedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.closeButton.setVisibility(View.VISIBLE);
                activity.medalImageView2.setVisibility(View.VISIBLE);
                // medalIndex is 1-based here: index 1 selects medalImageNames[0], so it must lie
                // between 1 and the array length.
                activity.medalImageView2.setBackgroundResource(BaseCommon.getImageMedalId(activity.context, activity.medalImageNames[activity.medalIndex - 1]));
                // Case 1 stops this animation on the same view before moving it.
                CommonAnimation.enlargeAnimationFromSmallToBig(activity.medalImageView2, 1.1f, 1.4f, 1000);
                activity.medalImageView3.setVisibility(View.VISIBLE);
                activity.medalImageView.setVisibility(View.GONE);
                activity.medalImageView4.setVisibility(View.VISIBLE);
                // The shine frames play on medalImageView4 in place of medalImageView, which was
                // set to GONE just above. The new FrameAnimation is kept in slotViewPublic.
                activity.slotViewPublic = new FrameAnimation(activity.context, activity.medalImageView4, DisplayConfig.medalShineFrames, activity.slotSize / 4,
                        false);
                activity.slotViewPublic.play(0);
                break;
            case 1:
                CommonAnimation.stopAnimation(activity.medalImageView2);
                activity.moveImageToSlot(activity.medalImageView2, 1, 2, 700);
                break;
            case 2:
                Intent intent = new Intent().setClass(activity.context, MedalActivity.class).putExtra("medal_id", activity.medalPicNames);
                activity.startActivity(intent);
                break;
            case 5:
                activity.showImage(activity.medalImageView2);
                break;
            default:
                break;
        }
    }
}
