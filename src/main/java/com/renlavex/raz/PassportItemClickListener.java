/*
 * Opens the tapped passport page and moves the adapter's highlighted selection only for certain
 * positions.
 */
package com.renlavex.raz;

import android.view.View;
import android.widget.AdapterView;

class PassportItemClickListener implements AdapterView.OnItemClickListener {
	
	final PassportActivity activity;
	
	PassportItemClickListener(PassportActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showPage(position);

		// position / 10 > 1 needs position of at least 20, and % 10 == 0 needs a multiple of ten,
		// so 20 and 30 select while 10 and 25 do not.
		if (position / 10 > 1 && position % 10 == 0) {
			activity.passportAdapter.setSelectIndex(position);
			activity.passportAdapter.notifyDataSetChanged();
		}
	}
}
