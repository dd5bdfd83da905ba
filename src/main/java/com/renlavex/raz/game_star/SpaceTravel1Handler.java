/*
 * Runs the battle's UI steps on the handler's thread. 0 settles a finished attack, using a Boolean
 * that tells which side was hit; 1 and 2 play the alien and LaiLai hit animations; 3 shows the
 * countdown. Reaching 100 on the alien's bar wins, and LaiLai's bar falling to 0 loses.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.DateUtil;

/**
 * 消息传递
 */
class SpaceTravel1Handler extends Handler {
	final SpaceTravel1Activity activity;

	SpaceTravel1Handler(SpaceTravel1Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg){
		switch(msg.what){
			// 外星人被攻击效果结束(true)或被来来攻击效果结束(false)
			case 0:
				// Clicks stay disabled once LaiLai has taken lailaiLifePoint attacks.
				if (activity.lailaiBeingAttackedTimes >= activity.lailaiLifePoint) {
					activity.isCanClick = false;
				} else {
					activity.isCanClick = true;
				}
				activity.ivAttack1.clearAnimation();
				activity.ivAttack2.clearAnimation();
				activity.ivAttack1.setVisibility(View.GONE);
				activity.ivAttack2.setVisibility(View.GONE);
				if ((Boolean) msg.obj) {
					// The alien bar is capped at 100, and exactly 100 calls processFinish(true)
					// unless the game is already finished. Otherwise refreshView runs.
					if (activity.currentAlienBlood > 100) {
						activity.currentAlienBlood = 100;
					}
					activity.pb2.setProgress(activity.currentAlienBlood);
					// 更新点击索引
					activity.clickIndex = activity.clickIndex + 1;
					if (activity.currentAlienBlood == 100) {
						if (!activity.isFinish) {
							// 游戏结束
							activity.processFinish(true);
						}
					} else {
						// 刷新页面
						activity.refreshView();
					}
				} else {
					// LaiLai's bar is floored at 0. Both characters return to their standby
					// animations before the check for defeat.
					if (activity.currentLaiLaiBlood < 0) {
						activity.currentLaiLaiBlood = 0;
					}
					activity.pb1.setProgress(activity.currentLaiLaiBlood);

					// 刷新外星人为待机状态
					activity.adAlienStandby = new CommonAnimation()
							.setAnimation(activity.imgPath,
									"alien_standby_" + activity.alienType
											+ "_", 1, 10);
					activity.startAnimation(activity.adAlienStandby,
							activity.ivAlien, false);
					// 来来为待机状态
					activity.startAnimation(activity.adLaiLaiStandby,
							activity.ivLailai, false);
					// At 0 the death animation plays and its callback finishes the round;
					// otherwise the word recording plays again.
					if (activity.currentLaiLaiBlood == 0) {
						// 来来被击败
						activity.adLaiLaiDie = new CommonAnimation()
								.setAnimation(activity.imgPath,
										"lailai_die_", 1, 12, 100);
						activity.startAnimation(activity.adLaiLaiDie,
								activity.ivLailai, true);
						// 死亡动画结束回调
						activity.ivLailai
								.setAnimationCallback(new SpaceTravel1AnimationCallback(this),
										activity.adLaiLaiDie);
					} else {
						// 播放读词录音
						activity.playSentence(activity.path
								+ activity.selName + ".mp3", false);
					}
				}
				break;

			// 外星人被攻击动画播放
			case 1:
				activity.startAnimation(activity.adAlienGethit,
						activity.ivAlien, true);
				break;

			// 来来被攻击动画播放
			case 2:
				activity.startAnimation(activity.adLaiLaiGethit,
						activity.ivLailai, true);
				break;

			// 根据剩余时间刷新页面
			case 3:
				int tempTime = (Integer) msg.obj;
				activity.tvCountDown
						.setText(DateUtil.secToTime(tempTime / 1));
				activity.currentTime = tempTime;

				// When time runs out, LaiLai's attack count is pushed to lailaiLifePoint. The
				// LaiLai hit callback then sets its blood to 0, and case 0 disables clicks.
				if (tempTime == 0) {
					activity.lailaiBeingAttackedTimes = activity.lailaiLifePoint;

					activity.clickIndex = activity.clickIndex + 1;

					activity.alienAttackLailai(null);
				}
				break;

			default:break;
		}
	}
}
