/*
 * Caches a message row's child views, which are found once when the row is inflated and reused on
 * every rebind.
 */
package com.renlavex.raz.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MessageViewHolder {
    RelativeLayout container;
    TextView nameText, titleText, timeText, contentText;
    ImageView deleteCheck;

    final MessageAdapter adapter;

    MessageViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
