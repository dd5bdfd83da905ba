/*
 * Hides a clothes card's badge on long press and returns false, so the long press is reported as
 * not consumed.
 */
package com.renlavex.raz.adapter;

import android.view.View;

class LongPressHideListener implements View.OnLongClickListener {

	private final CardViewHolder holder;
	final ClothesAdapter adapter;

	LongPressHideListener(ClothesAdapter clothesadapter, CardViewHolder cardviewholder) {
		adapter = clothesadapter;
		holder = cardviewholder;
	}

	@Override
	public boolean onLongClick(View v) {
		holder.badge.setVisibility(View.GONE);
		return false;
	}

}
