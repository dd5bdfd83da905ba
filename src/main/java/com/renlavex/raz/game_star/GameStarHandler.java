/*
 * Updates the star map screen on the handler's thread, keyed by message what. 0 sets the eight
 * decorative images and starts animations, 1 applies loaded totals, 2 restores cached totals and
 * lock state, and 3 draws the two background layers. The init and load runnables post messages 0
 * and 1.
 */
package com.renlavex.raz.game_star;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.R;
import com.renlavex.raz.base.GameStarLoad;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CacheSp;

/**
 * 游戏星球页面消息传递
 */
class GameStarHandler extends Handler {
	private final GameStarActivity activity;

	GameStarHandler(GameStarActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
			// 设置背景图片
			case 0:
				activity.ivPicExtra1.setImageResource(R.drawable.balloon_move);
				activity.ivPicExtra2.setImageResource(R.drawable.electric_move);
				activity.ivPicExtra3.setImageResource(R.drawable.flag_move);
				activity.ivPicExtra4.setImageResource(R.drawable.game_star_pic_9_1);

				activity.ivPicExtra5.setImageResource(R.drawable.game_star_pic_11_1);
				activity.ivPicExtra6.setImageResource(R.drawable.game_star_pic_12_1);

				activity.ivPicExtra7.setImageResource(R.drawable.game_star_pic_13_1);
				activity.ivPicExtra8.setImageResource(R.drawable.game_star_pic_15_1);

				// Only the first three extra images are animated, and initImage runs after all
				// eight are set.
				AnimationBiz.startAnimationView(activity.ivPicExtra1);
				AnimationBiz.startAnimationView(activity.ivPicExtra2);
				AnimationBiz.startAnimationView(activity.ivPicExtra3);

				activity.initImage();
				break;
			case 1:
				GameStarLoad load = (GameStarLoad) msg.obj;
				if (load != null) {
					// An empty error code means a good load. Any error shows zeros, and a null
					// load leaves the screen as it is.
					if (StringBiz.isEmpty(load.getError_code())) {
						activity.refreshData(load.getStar(), load.getCoin(), load.getRank());
					} else {
						activity.refreshData("0", "0", "0");
					}
				}
				break;
			case 2:
				// Star, rank and coin are read from the cache before refreshStarNum shows them.
				// isAlreadyBuy is refreshed before locationLock runs.
				activity.star = new CacheSp().spGetGameStarLevel(activity.mContext,
						"game_star_star");
				activity.rank = new CacheSp().spGetGameStarLevel(activity.mContext,
						"game_star_rank");
				activity.coin = new CacheSp().spGetGameStarLevel(activity.mContext,
						"game_star_coin");
				activity.refreshStarNum();
				activity.isAlreadyBuy = new CacheSp().getBuyGameStarStatus(
						activity.mContext);

				activity.locationLock();
				break;
			case 3:
				// Both background layers are drawn from the same Resources instance.
				Resources res = activity.getResources();

				activity.showBg(res, R.drawable.game_star_bg_1, activity.rlBg1);
				activity.showBg(res, R.drawable.game_star_bg_2, activity.rlBg2);
				break;
			default:
				break;
		}
	}
}
