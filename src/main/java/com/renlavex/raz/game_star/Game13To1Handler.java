/*
 * Performs the 13-1 game's main-thread steps by message code: next question, scene changes, star
 * reward animation, sounds, image rotation and the finish dialog. Messages are not dropped up
 * front; only some cases check isfinish or isEnd themselves.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Message handler for {@link GameStar13To1Activity}.
 */
class Game13To1Handler extends Handler {

	final GameStar13To1Activity activity;

	Game13To1Handler(GameStar13To1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.initQuestion();
			break;
		case 2:
			// isEnd opens the dialog once, even if code 2 arrives again, for example from code 7
			// and a delayed runnable.
			if (!activity.isEnd) {
				activity.isEnd = true;
				boolean rightgoodhabit = (Boolean) msg.obj;
				
				// The star count is re-read from the on-screen text, which must parse as an
				// integer.
				activity.star_num = Integer.parseInt(activity.tv_star_num.getText().toString());

				new DialogBiz().gotoGameStarFinish(activity.mContext, rightgoodhabit,
						activity.guanka_num, activity.star_num, activity.index,30,activity.error_word);
			}
			break;
		case 4:
			activity.iv_flystar.setVisibility(ImageView.VISIBLE);
			activity.iv_caidai.setVisibility(ImageView.VISIBLE);
			activity.mSceneAnimation.play(1);
			new AnimationBiz().addCart(activity.mContext, activity.layout_bg, activity.iv_flystar, activity.iv_star_icon,
					activity.tv_star_num);
			break;
		case 5:
			if(!activity.isfinish)
				activity.playMusicOnly(activity.path+ activity.now_word + ".mp3");
			break;
		case 10:
			activity.setBackground(activity.layout_bg, "iv_blq_bg_1_2");
			activity.setPosition(activity.iv_anim, 5);
			activity.initQuestion();
			break;
		case 11:
			activity.playBlqAnimation();
			break;
		case 7:

			activity.handler.sendMessage(activity.handler.obtainMessage(2, false));
			break;
		case 12:
			MediaCommon.playMusicOnly(activity.path + GameStarResources.soundEffects[12]);
			break;
		case 8:
			activity.angle = BaseCommon.getList(activity.angle);

			// The sign of the turn comes from the first element of the returned array: 0 gives +90
			// degrees, anything else gives -90. goodNum must be at least 1 to index iv_blq.
			if (activity.angle[0] == 0) {
				activity.rotateIv(activity.iv_blq[activity.goodNum - 1], 90.0F);
			} else {
				activity.rotateIv(activity.iv_blq[activity.goodNum - 1], -90.0F);
			}
			break;
		}
	}
}
