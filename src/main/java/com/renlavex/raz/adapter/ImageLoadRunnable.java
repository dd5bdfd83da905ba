/*
 * Stores a loadImage request (url, target view and cache flag) so that whatever runs this Runnable
 * later makes that exact call on the adapter.
 */
package com.renlavex.raz.adapter;

import android.widget.ImageView;

class ImageLoadRunnable implements Runnable {

    final RecorderListAdapter2 adapter;
    private final String url;
    private final ImageView imageView;
    private final boolean cacheable;

    ImageLoadRunnable(RecorderListAdapter2 adapter, String url, ImageView imageView, boolean cacheable) {
        this.adapter = adapter;
        this.url = url;
        this.imageView = imageView;
        this.cacheable = cacheable;
    }

    @Override
    public void run() {
        adapter.loadImage(url, imageView, cacheable);
    }
}
