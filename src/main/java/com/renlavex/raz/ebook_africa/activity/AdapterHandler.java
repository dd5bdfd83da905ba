/*
 * Moves the shared tip image of a book row on the handler's thread: codes 0, 1 and 2 place it over
 * the first, second or third book button, and code 3 stops its animation and hides it.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AdapterHandler extends Handler {
	final LibraryAfricaAdapter adapter;

	AdapterHandler(LibraryAfricaAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every handled code expects msg.obj to be a BookViewHolder; any other code is ignored.
		switch (msg.what) {
		case 0:
			BookViewHolder h = (BookViewHolder) msg.obj;
			LibraryAfricaAdapter.placeOverlay(adapter, h.bookButton1, h.tipImage);
			break;
		case 1:
			BookViewHolder h1 = (BookViewHolder) msg.obj;
			LibraryAfricaAdapter.placeOverlay(adapter, h1.bookButton2, h1.tipImage);
			break;
		case 2:
			BookViewHolder h2 = (BookViewHolder) msg.obj;
			LibraryAfricaAdapter.placeOverlay(adapter, h2.bookButton3, h2.tipImage);
			break;
		case 3:
			BookViewHolder h3 = (BookViewHolder) msg.obj;
			h3.tipImage.clearAnimation();
			h3.tipImage.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
