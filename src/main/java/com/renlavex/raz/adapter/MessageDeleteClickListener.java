/*
 * Toggles one row's position in the adapter's shared selection set and swaps that row's check
 * image to match, without redrawing the list.
 */
package com.renlavex.raz.adapter;

import android.view.View;

import com.renlavex.raz.R;

class MessageDeleteClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    private final int position;
    private final MessageViewHolder holder;

    MessageDeleteClickListener(MessageAdapter adapter, int position, MessageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedPositions.contains(position)) {
            // HashSet has only remove(Object), so the int is boxed and the matching entry is
            // removed, not an element at that index.
            adapter.selectedPositions.remove(position);
            holder.deleteCheck
                    .setImageResource(R.drawable.checkbox_unchecked);
        } else {
            adapter.selectedPositions.add(position);
            holder.deleteCheck.setImageResource(R.drawable.checkbox_checked);
        }
    }
}
