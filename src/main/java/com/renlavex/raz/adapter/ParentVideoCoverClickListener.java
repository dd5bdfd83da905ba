/*
 * Handles a tap on a video cover by passing the video's url, the category's product id, the title
 * and the card's index to playVideoOrDetail. locked carries the adapter's ad flag, which together
 * with the index decides between playback and the product page.
 */
package com.renlavex.raz.adapter;

import android.view.View;

import com.renlavex.raz.base.ParentClass.ParentVideo;

class ParentVideoCoverClickListener implements View.OnClickListener {

    final ParentCategoryAdapter adapter;
    private final ParentVideo video;
    private final String productId;
    private final String category;
    private final int position;
    private final boolean locked;

    ParentVideoCoverClickListener(ParentCategoryAdapter adapter, ParentVideo video, String productId, String category, int position, boolean locked) {
        this.adapter = adapter;
        this.video = video;
        this.productId = productId;
        this.category = category;
        this.position = position;
        this.locked = locked;
    }

    @Override
    public void onClick(View v) {
        adapter.playVideoOrDetail(video.getVideo_url(), productId, category, position, locked);
    }
}
