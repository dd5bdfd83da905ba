/*
 * On message 0, recomputes purchase state with checkBuy before telling the adapter its data
 * changed, so the list redraws with that state.
 */
package com.renlavex.raz.activity_ep;

import android.os.Handler;
import android.os.Message;

class LibraryHandler extends Handler {
	final LibraryActivity activity;

	LibraryHandler(LibraryActivity owner) {
		activity = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.checkBuy();
			activity.bookListAdapter.notifyDataSetChanged();
			break;
		}
	}

}
