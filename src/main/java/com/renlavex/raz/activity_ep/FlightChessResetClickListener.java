package com.renlavex.raz.activity_ep;

import android.view.View;

class FlightChessResetClickListener implements android.view.View.OnClickListener {

	final FlightChessActivity activity;

	FlightChessResetClickListener(FlightChessActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Fetches the pinyin pack if needed and opens the card scan, then hides the purchase panel.
		activity.downloadPinyipin();
		activity.startVideoPlayback();
		activity.overlayLayout.setVisibility(View.GONE);
	}
}
