/*
 * Applies a bitmap loaded by LibraryLoadImageTask to its target view on the handler's thread.
 */
package com.renlavex.raz.activity_ep;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.List;

class LibraryImageHandler extends Handler {
	final LibraryActivity activity;

	LibraryImageHandler(LibraryActivity owner) {
		activity = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// msg.obj is a two-item list with the bitmap at index 0 and the target view at index
			// 1; a null bitmap leaves the view's current image in place.
			List<Object> objectList = (List<Object>) msg.obj;
			Bitmap bitmap = (Bitmap) objectList.get(0);
			ImageView imageView = (ImageView) objectList.get(1);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
			break;
		}
	}

}
