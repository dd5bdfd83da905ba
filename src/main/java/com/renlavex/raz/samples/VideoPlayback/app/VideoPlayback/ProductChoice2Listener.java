package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

/**
 * MofaActivity dialog 2 (logged in, card not bought: 0 scans the activation card in the AR player, 1 opens the card's shop page).
 */
class ProductChoice2Listener extends ProductChoice1Listener {

	ProductChoice2Listener(MofaActivity activity) {
		super(activity);
	}
}
