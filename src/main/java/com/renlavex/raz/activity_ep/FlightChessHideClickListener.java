package com.renlavex.raz.activity_ep;

import android.view.View;

class FlightChessHideClickListener implements android.view.View.OnClickListener {

	final FlightChessActivity activity;

	FlightChessHideClickListener(FlightChessActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Hides the purchase panel first, then ends the game.
		activity.overlayLayout.setVisibility(View.GONE);
		activity.startEndGame();
	}
}
