/*
 * Runs on its looper's thread, so a bitmap loaded elsewhere is applied to its view here. Message 0
 * carries a two-element list: the bitmap first, the target ImageView second.
 */
package com.renlavex.raz.ebook_b.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.List;

/**
 * 同步加载网络路径图片
 */
class PurchaseHandler extends Handler {
    final LibraryLevelBActivity activity;
    /** 构造 — 注入 activity 引用 */
    PurchaseHandler(LibraryLevelBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                List<Object> imageBitmapIndex = (List<Object>) msg.obj;
                Bitmap bitmap = (Bitmap) imageBitmapIndex.get(0);
                ImageView mImageView = (ImageView) imageBitmapIndex.get(1);

                // A null bitmap leaves the view's current image in place; every other code is
                // ignored.
                if (bitmap != null) {
                    mImageView.setImageBitmap(bitmap);
                }
                break;

            default:
                break;
        }
    }
}
