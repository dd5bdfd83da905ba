/*
 * Moves or hides the library tip view, for messages that carry the BookViewHolder to act on in
 * obj.
 */
package com.renlavex.raz.activity_ep;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class GridMessageHandler extends Handler {
    final BookGridAdapter adapter;

    GridMessageHandler(BookGridAdapter gridAdapter) {
        adapter = gridAdapter;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        BookViewHolder holder = null;
        switch (message.what) {
            default:
                break;

            // Codes 0, 1 and 2 anchor the tip to slot 1's play, buy and read buttons in turn,
            // through the adapter's positionBadge.
            case 0:
                holder = (BookViewHolder) message.obj;
                adapter.positionBadge(holder.playButton1, holder.tipView);
                break;
            case 1:
                holder = (BookViewHolder) message.obj;
                adapter.positionBadge(holder.buyButton1, holder.tipView);
                break;
            case 2:
                holder = (BookViewHolder) message.obj;
                adapter.positionBadge(holder.readButton1, holder.tipView);
                break;
            // Code 3 stops any running animation on the tip and removes it from the layout.
            case 3:
                holder = (BookViewHolder) message.obj;
                holder.tipView.clearAnimation();
                holder.tipView.setVisibility(View.GONE);
                break;
        }
    }

}
