/*
 * Click handler for the world map: type 0 calls showWeixinDialog when hasWeixinParams is set and
 * showBuyDialog otherwise; every other type calls showBuyDialog.
 */
package com.renlavex.raz.revision;

import android.view.View;

class WorldMapClickListener implements View.OnClickListener {

	final WorldMapActivity activity;
	private final int type;

	WorldMapClickListener(WorldMapActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		if (type == 0) {
			if (activity.hasWeixinParams) {
				activity.showWeixinDialog();
			}else {
				activity.showBuyDialog();
			}
		}else {
			activity.showBuyDialog();
		}
	}

}
