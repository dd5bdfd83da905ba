package com.renlavex.raz.activity_ep;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * One shelf row of up to three books: each book has its container, cover, play, buy and read
 * buttons, three level badges and a purchase gate; the row has one tip view.
 */
class BookViewHolder {
    final BookGridAdapter adapter;
    RelativeLayout row1;
    RelativeLayout row2;
    RelativeLayout row3;
    ImageView tipView;
    ImageView cover1;
    ImageView cover2;
    ImageView cover3;
    ImageView playButton1;
    ImageView playButton2;
    ImageView playButton3;
    ImageView buyButton1;
    ImageView buyButton2;
    ImageView buyButton3;
    ImageView readButton1;
    ImageView readButton2;
    ImageView readButton3;
    ImageView badge1a;
    ImageView badge1b;
    ImageView badge1c;
    ImageView badge2a;
    ImageView badge2b;
    ImageView badge2c;
    ImageView badge3a;
    ImageView badge3b;
    ImageView badge3c;
    ImageView gate1;
    ImageView gate2;
    ImageView gate3;

    BookViewHolder(BookGridAdapter adapter) {
        this.adapter = adapter;
    }
}
