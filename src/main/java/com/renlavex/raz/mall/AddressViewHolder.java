package com.renlavex.raz.mall;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one address row's child views so getView skips findViewById on recycled rows.
 */
class AddressViewHolder {
    RelativeLayout container;
    ImageView icon;
    TextView nameView;
    TextView phoneView;
    TextView addressView;
}
