/*
 * Puts a bitmap loaded elsewhere into its ImageView on the handler's thread. Message 0 carries a
 * two-item list in the order LoadBitmapRunnable builds it, with the bitmap first and the view
 * second. A null bitmap leaves the view's current image in place.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.List;

class LibraryImageHandler extends Handler {
    final LibraryAfricaActivity activity;
    LibraryImageHandler(LibraryAfricaActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                List list = (List) msg.obj;
                Bitmap b = (Bitmap) list.get(0);
                ImageView iv = (ImageView) list.get(1);
                if (b != null) {
                    iv.setImageBitmap(b);
                }
                break;
            default:
                break;
        }
    }
}
