/*
 * On message 0, re-reads the library activity's buy status and then tells its adapter to redraw,
 * so the list rows show the refreshed status. Other codes are ignored.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.os.Handler;
import android.os.Message;

class LibraryHandler extends Handler {
    final LibraryAfricaActivity activity;
    LibraryHandler(LibraryAfricaActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.refreshBuyStatus();
                activity.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
