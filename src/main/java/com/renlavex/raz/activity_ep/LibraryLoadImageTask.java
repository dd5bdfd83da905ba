/*
 * Loads a bitmap from the given path and hands it, paired with its target view, to dataHandler as
 * message 0 for display.
 */
package com.renlavex.raz.activity_ep;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.renlavex.raz.biz.ImageBiz;

import java.util.ArrayList;
import java.util.List;

class LibraryLoadImageTask implements Runnable {
	final LibraryActivity activity;
	private final String path;
	private final ImageView imageView;

	LibraryLoadImageTask(LibraryActivity owner, String imagePath, ImageView target) {
		activity = owner;
		path = imagePath;
		imageView = target;
	}

	@Override
	public void run() {
		Bitmap bitmap = ImageBiz.drawableBmp(path);
		// The bitmap must go in first and the view second, the layout LibraryImageHandler reads
		// from message 0.
		List<Object> objectList = new ArrayList<Object>();
		objectList.add(bitmap);
		objectList.add(imageView);
		activity.dataHandler.sendMessage(activity.dataHandler.obtainMessage(0, objectList));
	}
}
