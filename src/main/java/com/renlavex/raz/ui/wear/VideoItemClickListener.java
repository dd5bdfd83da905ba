/*
 * Opens the video player for the tapped episode on the detail screen, after logging a play event
 * and marking the row as selected in the grid adapter.
 */
package com.renlavex.raz.ui.wear;

import android.view.View;
import android.widget.AdapterView;

import com.renlavex.raz.base.Items;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.data.EventTracker;
import com.tendcloud.tenddata.TCAgent;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final WearItemDetailActivity activity;

    VideoItemClickListener(WearItemDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 跳转到播放页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        TCAgent.onEvent(activity.context, "VideoPlay", activity.itemName);
        EventTracker.trackCustomEvent(2);
        // The click position indexes videoShow's item list directly, which matches the grid
        // because ItemDetailLoadTask builds the grid from that same list.
        Items items = (Items) activity.videoShow.getItems().get(position);
        String youku_id = items.getYouku_id();
        String local_url = items.getVideo_url();
        // The new selectedIndex plus notifyDataSetChanged redraws the grid before the player
        // screen is started.
        activity.dataAdapter.selectedIndex = position;
        activity.dataAdapter.notifyDataSetChanged();
        ActivityBiz.gotoPlayVideo(activity.context, local_url, youku_id,
                activity.itemName, items.getName(), items.getId());
    }

}
