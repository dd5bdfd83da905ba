/*
 * Sends a tap in the clothes grid to the activity slot that matches the current category and item
 * type, then records the position, checks purchase status and redraws the adapter with the tapped
 * item highlighted. Categories 1 and 2 are linked: some choices in one clear the other slot by
 * passing -1.
 */
package com.renlavex.raz;

import android.view.View;
import android.widget.AdapterView;

// 换衣服部分的Item点击事件
class ChangeClothesItemClickListener implements AdapterView.OnItemClickListener {

	final ChangeClothesActivity activity;

	ChangeClothesItemClickListener(ChangeClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (activity.category == 0) {
			// Types 0 and 2 share slot C. A type outside 0–4 changes no slot, but the selection
			// and purchase steps below still run.
			if (activity.itemTypes[position] == 0 || activity.itemTypes[position] == 2) {
				activity.showSlotC(position);
			} else if (activity.itemTypes[position] == 1) {
				activity.showSlotG(position);
			} else if (activity.itemTypes[position] == 3) {
				activity.showSlotF(position);
			} else if (activity.itemTypes[position] == 4) {
				activity.showSlotH(position);
			}

		} else if (activity.category == 1) {
			activity.showSlotA(position);
			// lailaiMode stores the choice in clickedIndex, otherwise previousIndex; category 2
			// reads the same field back.
			if (activity.lailaiMode) {
				activity.clickedIndex = position;
			} else {
				activity.previousIndex = position;
			}
			// some items in this slot clear the other slot
			if (activity.lailaiMode) {
				if (position == 6 || position == 14) {
					activity.showSlotZ(-1);
				}
			} else {
				if (position == 14 || position == 13 || position == 10) {
					activity.showSlotZ(-1);
				}
			}

		} else if (activity.category == 2) {
			activity.showSlotZ(position);
			if (activity.lailaiMode) {
				// This reads the category-1 choice saved earlier. For example, with lailaiMode off
				// and previousIndex 13, tapping any category-2 item also empties slot A.
				if (activity.clickedIndex == 6 || activity.clickedIndex  == 14) {
					activity.showSlotA(-1);
				}
			} else {
				if (activity.previousIndex == 14 || activity.previousIndex == 13 || activity.previousIndex == 10) {
					activity.showSlotA(-1);
				}
			}

		} else if (activity.category == 3) {
			activity.showSlotD(position);
		}
		// These steps run for every category, including values not matched above.
		activity.selectedIndex = position;
		activity.checkPurchase(activity.category, position);
		view.isFocused();
		view.isSelected();

		// notifyDataSetChanged redraws the grid so the new selection index becomes visible.
		activity.clothesAdapter.setSelectIndex(position);
		activity.clothesAdapter.notifyDataSetChanged();
	}
}
