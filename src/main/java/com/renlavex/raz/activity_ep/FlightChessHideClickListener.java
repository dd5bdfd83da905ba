package com.renlavex.raz.activity_ep;

import android.view.View;

class FlightChessHideClickListener implements android.view.View.OnClickListener {

	final FlightChessActivity activity;

	FlightChessHideClickListener(FlightChessActivity flightchessactivity) {
		activity = flightchessactivity;
	}

	public void onClick(View view) {
		// Hides the hint first, then resumes the game.
		activity.hintView.setVisibility(View.GONE);
		activity.resumeGame();
	}
}
