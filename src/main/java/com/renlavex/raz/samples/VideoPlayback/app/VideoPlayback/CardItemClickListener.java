package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on MofaActivity's card list opens the card at that position.
 */
class CardItemClickListener implements AdapterView.OnItemClickListener {
	final MofaActivity activity;

	CardItemClickListener(MofaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MofaActivity.selectCard(activity, position);
	}
}
