/*
 * Caches a music row's container, title view and favorite icon in the row's tag, so a recycled row
 * skips the view lookups in MusicListAdapter.getView.
 */
package com.renlavex.raz.ui.wear;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MusicItemHolder {
    RelativeLayout container;
    TextView nameView;
    ImageView favoriteIcon;
    final MusicListAdapter adapter;

    MusicItemHolder(MusicListAdapter adapter) {
        this.adapter = adapter;
    }
}
