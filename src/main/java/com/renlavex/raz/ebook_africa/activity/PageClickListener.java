/*
 * Starts the purchase of one book through the adapter's buyBook whenever its view is clicked. The
 * index is fixed when the listener is constructed.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.view.View;

public class PageClickListener implements View.OnClickListener {

    final LibraryAfricaAdapter host;

	private int pageIndex = 0;

	public PageClickListener(LibraryAfricaAdapter host, int index) {
        this.host = host;
		this.pageIndex = index;
	}

	@Override
	public void onClick(View v) {
        host.buyBook(pageIndex);
	}
}
