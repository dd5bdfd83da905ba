package com.renlavex.raz.activity_ep;

import android.view.View;

class FlightChessResetClickListener implements android.view.View.OnClickListener {

	final FlightChessActivity activity;

	FlightChessResetClickListener(FlightChessActivity flightchessactivity) {
		activity = flightchessactivity;
	}

	public void onClick(View view) {
		// Resets the game and clears state, then hides the hint view.
		activity.resetGame();
		activity.clearState();
		activity.hintView.setVisibility(View.GONE);
	}
}
