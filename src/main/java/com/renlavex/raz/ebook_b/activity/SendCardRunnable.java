/*
 * Posts message 1 with a top card view and its slot index packed in an Object array, which
 * BabyBirdsHandler unpacks to reveal that slot.
 */
package com.renlavex.raz.ebook_b.activity;

import android.widget.ImageView;

class SendCardRunnable implements Runnable {

    final BabyBirdsFragment owner;

	private final ImageView card;
	private final int slot;

	SendCardRunnable(BabyBirdsFragment owner, ImageView card, int slot) {
		this.owner = owner;
		this.card = card;
		this.slot = slot;
	}

	@Override
	public void run() {
		Object[] data = new Object[] { card, slot };
		owner.handler.sendMessage(owner.handler.obtainMessage(1, data));
	}

}
