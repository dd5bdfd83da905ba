/*
 * Decodes a bitmap from imagePath on whatever thread runs it and posts it, paired with its target
 * ImageView, to the activity's purchaseHandler as message 0.
 */
package com.renlavex.raz.ebook_b.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.renlavex.raz.biz.ImageBiz;

import java.util.ArrayList;
import java.util.List;

class ImageLoadTask implements Runnable {
    final LibraryLevelBActivity activity;
    private final String imagePath;
    private final ImageView imageView;

    ImageLoadTask(LibraryLevelBActivity activity, String path, ImageView view) {
        this.activity = activity;
        imagePath = path;
        imageView = view;
    }

    @Override
    public void run() {
        Bitmap bitmap = ImageBiz.drawableBmp(imagePath);
        // The handler of message 0 gets this list as msg.obj, with the bitmap at index 0 and the
        // view at index 1.
        List list = new ArrayList();
        list.add(bitmap);
        list.add(imageView);
        activity.purchaseHandler.sendMessage(activity.purchaseHandler.obtainMessage(0, list));
    }
}
