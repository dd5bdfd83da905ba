/*
 * Carries out BabyBirdsFragment's game steps on the handler's thread. Message 0 hides the dropped
 * card, message 1 reveals a slot's card and sentence and plays it, and message 3 ends the game.
 */
package com.renlavex.raz.ebook_b.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.utils.CommonBitmap;

class BabyBirdsHandler extends Handler {

    final BabyBirdsFragment owner;

	BabyBirdsHandler(BabyBirdsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: {
			View v = (View) msg.obj;
			owner.handleCardClick(v);
			break;
		}
		case 1: {
			// Holds the top card view and its slot index, as packed by SendCardRunnable.
			Object[] data = (Object[]) msg.obj;
			ImageView cardView = (ImageView) data[0];
			int slotIndex = (Integer) data[1];
			owner.selectedIndex = slotIndex;
			cardView.setImageDrawable(CommonBitmap
					.drawableChange(BabyBirdsFragment.imageDir, "baby_birds_card_" + owner.cardNames[slotIndex]));
			owner.sentenceView.setImageDrawable(CommonBitmap.drawableChange(BabyBirdsFragment.imageDir, "baby_birds_sentence_" + owner.sentenceNames[slotIndex]));
			owner.playSentence(slotIndex);
			// completedCount already includes this card, since handleCardClick counted it before
			// this message could be handled.
			if (owner.completedCount >= 5) {
				owner.scheduleFinish();
			}
			break;

		}
		case 3:
			ActivityBiz.finishBfBookGame();
			break;
		}
	}

}
