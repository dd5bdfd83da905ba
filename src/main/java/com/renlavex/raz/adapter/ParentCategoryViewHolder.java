/*
 * Caches a category row's title view and the container that getView empties and refills with video
 * cards.
 */
package com.renlavex.raz.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ParentCategoryViewHolder {
    TextView titleText;
    LinearLayout videoContainer;

    final ParentCategoryAdapter adapter;

    ParentCategoryViewHolder(ParentCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
