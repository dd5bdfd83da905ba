/*
 * Opens the detail screen for one medal cell and logs the tap. It takes the group from the item
 * adapter and the cell position given at construction, and uses them to index MedalManager's
 * parallel id, title and description tables. It then launches MedalDetailActivity for a result.
 */
package com.renlavex.raz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlavex.raz.activity_medal.MedalDetailActivity;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.MedalManager;

class MedalClickListener implements View.OnClickListener {
	final MedalItemAdapter itemAdapter;
	private final boolean isCompleted;
	private final int position;

	MedalClickListener(MedalItemAdapter medalItemAdapter,
			int position, boolean isCompleted) {
		itemAdapter = medalItemAdapter;
		this.position = position;
		this.isCompleted = isCompleted;
	}

	@Override
	public void onClick(View view) {
		// Both indexes must be in range for medalGroups, titles, descriptions and ownedFlags, or
		// the lookup throws.
		String medalId = MedalManager.medalGroups[itemAdapter.medalGroup][position];
		// A flag of 0 is logged as "NO" and any other value as "YES".
		String status = itemAdapter.ownedFlags[position] == 0 ? "NO" : "YES";
		EventTracker
				.logMedal(itemAdapter.host.context, "Click", medalId, status);
		String titleName = MedalManager.titles[itemAdapter.medalGroup][position];
		String desStr = MedalManager.descriptions[itemAdapter.medalGroup][position];
		// The picture name is built from the group and cell position; for example, group 2,
		// position 3 gives "medal_big_2_3".
		String picName = "medal_big_" + itemAdapter.medalGroup + "_" + position;
		((Activity) itemAdapter.host.context).startActivityForResult(new Intent(itemAdapter.host.context,
				MedalDetailActivity.class).putExtra("picName", picName)
				.putExtra("title", titleName).putExtra("des", desStr)
				.putExtra("status", isCompleted).putExtra("medalId", medalId)
				.putExtra("index", itemAdapter.medalGroup), 1);
	}
}
