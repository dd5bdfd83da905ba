/*
 * Downloads one image from a URL through ImageBiz and hands it, paired with its target view, to
 * the activity's timerHandler as message 0. The view itself is only touched by that handler.
 */
package com.renlavex.raz.ebook_c.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.renlavex.raz.biz.ImageBiz;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步加载网络路径图片
 */
class ImageLoadRunnable implements Runnable {
    private final String imageUrl;
    private final ImageView view;
    final LibraryLevelCActivity activity;
    /** 构造 — 注入图片地址与目标 ImageView */
    ImageLoadRunnable(LibraryLevelCActivity activity, String imageUrl, ImageView view) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.view = view;
    }

    @Override
    public void run() {
        Bitmap bitmap = ImageBiz.drawableBmp(imageUrl);
        // Order matters: the receiver reads the bitmap at index 0 and the view at index 1. The
        // bitmap is sent even when the download gave null.
        List imageBitmaps = new ArrayList<Object>();
        imageBitmaps.add(bitmap);
        imageBitmaps.add(view);
        activity.timerHandler.sendMessage(activity.timerHandler.obtainMessage(0, imageBitmaps));
    }
}
