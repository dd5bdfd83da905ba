/*
 * Handles a tap on a recording's photo by toggling its selection through
 * RecorderListAdapter2.toggleSelect with the row's check box, position and content, the same call
 * the audio listener makes.
 */
package com.renlavex.raz.adapter;

import android.view.View;

class RecorderPhotoClickListener implements View.OnClickListener {

    final RecorderListAdapter2 adapter;
    private final RecorderViewHolder2 holder;
    private final int position;
    private final String content;

    RecorderPhotoClickListener(RecorderListAdapter2 adapter, RecorderViewHolder2 holder, int position, String content) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        RecorderListAdapter2.toggleSelect(adapter, holder.selectBox, position, content);
    }
}
