/*
 * A click listener bound to one grid position. It passes that position to the adapter's
 * gotoBuyOrLogin; the field named activity holds the adapter.
 */
package com.renlavex.raz.ebook_c.activity;

import android.view.View;

public class PageClickListener implements View.OnClickListener {

    public PageClickListener(LevelGridAdapter activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    final LevelGridAdapter activity;
    private int position = 0;

    @Override
    public void onClick(View v) {
        activity.gotoBuyOrLogin(position);
    }
}
