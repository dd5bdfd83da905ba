/*
 * Acts on a recording's review button according to the state string type. A value of 1 calls the
 * adapter's commentRecorder, 2 shows a one-button dialog saying the review is in progress, and 0
 * tries to submit a review. Any other value, including empty, does nothing.
 */
package com.renlavex.raz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlavex.raz.base.Recorder;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.revision.CommentsIntroductionActivity;
import com.renlavex.raz.utils.CacheSp;

class RecorderCommentClickListener implements View.OnClickListener {

    final RecorderListAdapter2 adapter;
    private final String type;
    private final Recorder recorder;
    private final int position;

    RecorderCommentClickListener(RecorderListAdapter2 adapter, String type, Recorder recorder, int position) {
        this.adapter = adapter;
        this.type = type;
        this.recorder = recorder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!StringBiz.isEmpty(type) && type.equals("1")) { // 有点评
            adapter.commentRecorder(recorder.getId(), this.position);
        } else if (!StringBiz.isEmpty(type) && type.equals("2")) { // 该录音正在被点评
            new DialogBiz().showDialogOnceButton(adapter.context, "正在点评",
                    "老师正在点评你的录音，请稍后");
        } else if (!StringBiz.isEmpty(type) && type.equals("0")) { // 提交点评
            // Reads a cached count and message as a two-element array. A non-empty message means
            // the count is used; otherwise the review introduction screen opens.
            String[] reviewStatus = new CacheSp().spGetReviewStatus(adapter.context);
            String reviewCount = reviewStatus[0];
            String reviewMessage = reviewStatus[1];
            if (!StringBiz.isEmpty(reviewMessage)) {
                // Integer.valueOf throws NumberFormatException on a non-numeric count, and nothing
                // here catches it. A count of 2 submits the review, 0 shows the cached message in
                // a dialog, and a negative count does nothing.
                int reviewCountInt = Integer.valueOf(reviewCount);
                if (reviewCountInt > 0) {
                    RecorderListAdapter2.submitReview(adapter, recorder.getId(), this.position, reviewCount);
                } else if (reviewCountInt == 0) {
                    new DialogBiz().showDefineDialog(adapter.context, reviewMessage, "0",
                            false, adapter.scaleX, adapter.scaleY);
                }
            } else {
                ((Activity) adapter.context).startActivity(new Intent(adapter.context, CommentsIntroductionActivity.class));
            }
        }
    }
}
