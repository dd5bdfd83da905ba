/*
 * Applies the fragment's game steps on its looper in the order background tasks post them: 0
 * records a drop, 1 reveals the matched card, 2 finishes the game and 3 reshuffles.
 */
package com.renlavex.raz.ebook_b.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;

class YouCanGoHandler extends Handler {
	final YouCanGoFragment	fragment;
	
	YouCanGoHandler(YouCanGoFragment youCanGoFragment) {
		fragment = youCanGoFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case 0:
				View slot = (View) msg.obj;
				fragment.onCardDropped(slot);
				break;
				
			case 1:
				Object[] array = (Object[]) msg.obj;
				ImageView card = (ImageView) array[0];
				// key is a card position, so cardOrder[key] gives the word index; with cardOrder
				// {1,3,2,0} and key 2 the word is words[2], "through".
				int key = (Integer) array[1];
				card.setImageDrawable(CommonBitmap.drawableChange(YouCanGoFragment.imagePath, "go_card_" + fragment.words[fragment.cardOrder[key]] + "_sel"));
				fragment.sentenceView.setImageDrawable(CommonBitmap.drawableChange(YouCanGoFragment.imagePath, "go_sentence_" + fragment.words[fragment.cardOrder[key]]));
				fragment.playSound(BaseCommon.pathLevelBGame + "you_can_go_" + fragment.words[fragment.cardOrder[key]] + ".mp3");
				// onCardDropped raises matchedCount before this message can be handled, so on the
				// fourth match the count is already 4 and the finish is scheduled.
				if (fragment.matchedCount >= 4) {
					fragment.scheduleRestart(false);
				}
				break;
				
			case 2:
				ActivityBiz.finishBfBookGame();
				break;
				
			case 3:
				fragment.shuffleCards();
				break;
		}
	}
}
