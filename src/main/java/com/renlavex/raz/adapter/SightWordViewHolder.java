/*
 * Holds a sight-word row's title and word views, which are found once when the row is inflated.
 */
package com.renlavex.raz.adapter;

import android.widget.TextView;

class SightWordViewHolder {
    TextView titleText, wordText;

    final SightWordAdapter adapter;

    SightWordViewHolder(SightWordAdapter adapter) {
        this.adapter = adapter;
    }
}
