package com.renlavex.raz.ebook_africa.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Messages for LibraryAfricaAdapter, where obj must be a BookViewHolder. What 0-2 place the
 * overlay over the first, second or third book. What 3 stops and hides it.
 */
class AdapterHandler extends Handler {
	final LibraryAfricaAdapter adapter;

	AdapterHandler(LibraryAfricaAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			BookViewHolder h = (BookViewHolder) msg.obj;
			adapter.positionOverlay(h.firstBookImage, h.overlayView);
			break;
		case 1:
			BookViewHolder h1 = (BookViewHolder) msg.obj;
			adapter.positionOverlay(h1.secondBookImage, h1.overlayView);
			break;
		case 2:
			BookViewHolder h2 = (BookViewHolder) msg.obj;
			adapter.positionOverlay(h2.thirdBookImage, h2.overlayView);
			break;
		case 3:
			BookViewHolder h3 = (BookViewHolder) msg.obj;
			h3.overlayView.clearAnimation();
			h3.overlayView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
