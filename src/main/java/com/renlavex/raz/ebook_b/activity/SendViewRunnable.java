/*
 * Posts message 0 with the dropped card view, so BabyBirdsHandler runs handleCardClick for it.
 */
package com.renlavex.raz.ebook_b.activity;

import android.view.View;

class SendViewRunnable implements Runnable {

    final BabyBirdsFragment owner;

	private final View target;

	SendViewRunnable(BabyBirdsFragment owner, View target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void run() {
		owner.handler
				.sendMessage(owner.handler.obtainMessage(0, target));
	}

}
