package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.AnimationBiz;

import java.lang.ref.WeakReference;

public class MyHandler extends Handler {
	final GameStar8To1Activity owner;
	WeakReference<GameStar8To1Activity> softReference;

	public MyHandler(GameStar8To1Activity owner, GameStar8To1Activity activity) {
		super();
		this.owner = owner;
		this.softReference = new WeakReference<GameStar8To1Activity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			owner.showSelectedWord();
			break;
		case 1:
			// Counts rounds; after lailaiAllLifePoint of them (10), the board is cleared and the
			// game ends as won.
			owner.refreshNum++;
			if (owner.refreshNum >= owner.lailaiAllLifePoint) {
				for (int i = 0; i < 3; i++) {
					owner.tvSel[i].setText("");
					owner.tvWord[i].setText("");
				}
				owner.tvSelWord.setText("");
				owner.ivPic.setImageDrawable(null);
				owner.processFinish(true);
			} else {
				// Otherwise the options are shown again and the current word is replayed.
				owner.tvSel1.setVisibility(View.VISIBLE);
				owner.tvSel2.setVisibility(View.VISIBLE);
				owner.tvSel3.setVisibility(View.VISIBLE);
				owner.playSentence(owner.path + "pindu_word_" + owner.wordName
						+ ".mp3", false);
			}
			break;
		case 2:
			owner.isPlayGetCoin = true;
			new AnimationBiz().addCart(owner.mContext, owner.rlLayout,
					owner.ivStarDefault, owner.ivStar, owner.tvStarNum);
			break;
		case 3:
			owner.playSentence(owner.path + "gold_star.mp3", false);
			break;
		case 4:
			// Skipped while paused. isPlayGetCoin stays true so onResume sends status 4 again.
			if (!owner.isOnPause) {
				owner.isPlayGetCoin = false;
				owner.playVideo(owner.path + "ice_cream_answer.mp4", true, true);
			}
			break;

		default:
			break;
		}
	}
}
