/*
 * Decodes the image at imagePath through ImageBiz, then sends the result together with its target
 * ImageView to the activity's imageHandler as message 0, so the view is updated on that handler's
 * thread and not here. The list holds the bitmap at index 0, which may be null, and the view at
 * index 1.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.renlavex.raz.biz.ImageBiz;

import java.util.ArrayList;
import java.util.List;

class LoadBitmapRunnable implements Runnable {

    final LibraryAfricaActivity activity;

    private final String imagePath;
    private final ImageView view;

    LoadBitmapRunnable(LibraryAfricaActivity activity,String imagePath, ImageView view){
        this.activity = activity;
        this.imagePath = imagePath;
        this.view = view;
    }
    @Override
    public void run() {
        Bitmap b = ImageBiz.drawableBmp(imagePath);
        List list = new ArrayList();
        list.add(b);
        list.add(view);
        activity.imageHandler.sendMessage(activity.imageHandler.obtainMessage(0,list));
    }
}
