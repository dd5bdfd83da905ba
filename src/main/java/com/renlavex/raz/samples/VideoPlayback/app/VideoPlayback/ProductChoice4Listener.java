package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

/**
 * MofaActivity dialog 4 (not logged in: 0 scans the activation card in the AR player, 1 opens the card's shop page, 2 logs in).
 */
class ProductChoice4Listener extends ProductChoice3Listener {

	ProductChoice4Listener(MofaActivity activity) {
		super(activity);
	}
}
