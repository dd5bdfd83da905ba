/*
 * Puts decoded bitmaps into image views on the handler's thread. Message 0 must carry a List with
 * a Bitmap at index 0 and an ImageView at index 1. A null bitmap leaves the view as it was, and
 * other codes are ignored.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.List;

class LibraryImageHandler extends Handler {
   final EbookHuibenLibraryActivity activity;

   LibraryImageHandler(EbookHuibenLibraryActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      List<Object> list;
      Bitmap bitmap;
      switch (msg.what) {
         case 0:
            list = (List<Object>) msg.obj;
            bitmap = (Bitmap) list.get(0);
            ImageView img = (ImageView) list.get(1);
            if (bitmap != null) {
               img.setImageBitmap(bitmap);
            }
            break;
      }
   }
}
