/*
 * Runs the game's UI steps on the handler's thread, keyed by message what. 1 loads a question, 2
 * opens the result screen, 3 marks a correct answer, 4 plays the star reward, 5 reads the sentence
 * aloud, 7 re-posts 2 with false, and 9 hides the hint hand. Runnables and timers elsewhere post
 * these messages with delays.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 处理消息
 */
class GameStar9To2Handler extends Handler {
	private final GameStar9To2Activity activity;

	GameStar9To2Handler(GameStar9To2Activity activity) {
		this.activity = activity;
	}

	@Override public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				// 初始化题目
				activity.initQuestion();
				break;

			case 2:
				// 跳转结算界面

				if (!activity.isEnd) {
					activity.isEnd = true;
					boolean isfinish = (Boolean) msg.obj;
					DialogBiz dialogBiz = new DialogBiz();
					dialogBiz.gotoGameStarFinish(activity.mContext, isfinish,
							activity.guanka_num, activity.star_num, activity.index, 23,
							activity.error_word);
				}

				break;

			case 3:
				// goodNum counts correct answers and must be 1 to 10 here, since it indexes
				// iv_fruits at goodNum - 1: the third correct answer shows iv_fruits[2].
				if (activity.goodNum <= 10) {
					// answer[0] == 0 clears the left word; otherwise the right one is cleared.
					if (activity.answer[0] == 0) {
						activity.tv_left_word.setText("");
					} else {
						activity.tv_right_word.setText("");
					}

					activity.iv_fruits[activity.goodNum - 1].setVisibility(View.VISIBLE);
					activity.setBackground(activity.iv_fruits[activity.goodNum - 1],
							GameStarResources.FRUIT_IMAGES[activity.fruits_type]);

					// The chosen word fills part 1 for sentence_type 0 and part 2 for types 1 and
					// 2, then is raised above overlapping views.
					if (activity.sentence_type == 0) {
						activity.tv_part_1.setText(activity.good_word);
						activity.tv_part_1.bringToFront();
					} else if (activity.sentence_type == 1) {
						activity.tv_part_2.setText(activity.good_word);
						activity.tv_part_2.bringToFront();
					} else if (activity.sentence_type == 2) {
						activity.tv_part_2.setText(activity.good_word);
						activity.tv_part_2.bringToFront();
					}

				}

				break;

			case 4:
				// 获得星星动画

				MediaCommon.playGetJinbi(activity.mContext);

				activity.iv_flystar.setVisibility(View.VISIBLE);
				activity.iv_caidai.setVisibility(View.VISIBLE);
				activity.mSceneAnimation.play(1);
				AnimationBiz anim3 = new AnimationBiz();
				anim3.addCart(activity.mContext, activity.layout_bg, activity.iv_flystar,
						activity.iv_star_icon, activity.tv_star_num);

				break;

			case 5:
				if (!activity.isfinish) {
					activity.playMusicOnly(activity.path
							+ activity.sentence.replace(" ", "_") + ".mp3");
				}
				break;

			case 7:
				activity.handler.sendMessage(activity.handler.obtainMessage(2, false));
				break;

			case 9:
				activity.iv_shou.clearAnimation();
				activity.iv_shou.setVisibility(View.GONE);
				break;

			default:
				break;
		}
	}
}
