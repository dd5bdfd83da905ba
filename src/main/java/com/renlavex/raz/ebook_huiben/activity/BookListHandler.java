/*
 * Message handler bound to a LibraryAdapter. A message with what 0 is expected to carry a
 * BookViewHolder in obj, and other codes are ignored.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.os.Handler;
import android.os.Message;

class BookListHandler extends Handler {
    final LibraryAdapter adapter;

    BookListHandler(LibraryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                BookViewHolder holder = (BookViewHolder) message.obj;
                break;
        }
    }
}
