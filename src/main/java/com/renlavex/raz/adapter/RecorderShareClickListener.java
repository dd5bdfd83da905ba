/*
 * Handles a share tap. It first records in shared preferences that a share was started, then looks
 * up the recording at this position and opens ActivityBiz's share dialog with its book name and
 * share url, under a fixed source label.
 */
package com.renlavex.raz.adapter;

import android.view.View;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.utils.CommonSharePreferences;

class RecorderShareClickListener implements View.OnClickListener {

    final RecorderListAdapter2 adapter;
    private final int position;

    RecorderShareClickListener(RecorderListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 设置分享状态
        CommonSharePreferences.setIfShareHuiben(adapter.context, true);
        String book_name = adapter.recorders.get(this.position).getBook_name();
        String share_url = adapter.recorders.get(this.position).getShare_url();
        ActivityBiz.shareToWxDialog(adapter.context, book_name, share_url, false, "LuYinLieBiao");
    }
}
