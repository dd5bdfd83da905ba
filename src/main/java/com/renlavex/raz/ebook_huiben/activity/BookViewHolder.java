/*
 * Holds the views for one list row of three book cells (left, middle, right), each with a
 * container, an image and an icon, plus the adapter that owns the row.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class BookViewHolder {
    final LibraryAdapter parent;
    RelativeLayout leftItem;
    RelativeLayout middleItem;
    RelativeLayout rightItem;
    ImageView leftImage;
    ImageView middleImage;
    ImageView rightImage;
    ImageView leftIcon;
    ImageView middleIcon;
    ImageView rightIcon;

    BookViewHolder(LibraryAdapter parent) {
        this.parent = parent;
    }
}
