/*
 * Runs MagicGame2's flow on the handler's thread, driven by messages from worker tasks and
 * animation listeners. Message 1 starts a monster's step 2 and its slot thread. Messages 2 to 6
 * request the next step while the monster has hits left. Message 8 is a failure, 9 starts the next
 * monster and 10 scores a right answer. Messages 11 and 12 reset lailaiView and a monster image,
 * and 13 to 15 close the game.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.ConstantMagicGame;

/**
 * ------------MagicGame2Activity Handler-----------------
 */
class MagicGame2Handler extends Handler {
	final MagicGame2Activity activity;

	MagicGame2Handler(MagicGame2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 怪兽开始走第二段，2秒后下一只怪兽出现
		case 1: {
			int j = (Integer) msg.obj;
			activity.moveMonsterStep(j, 2);
			// spareCount goes up once for each message 1, that is, once for each monster that
			// reaches step 2.
			activity.spareCount++;
			activity.startSlotThread(j);
		}
			break;
		// 2-6: 还没被打死的怪兽继续走下一段
		case 2:
		case 3:
		case 4:
		case 5:
		case 6: {
			int j = (Integer) msg.obj;
			// A monster with 0 hits left moves no further. For example, message 4 for monster 2
			// calls moveMonsterStep(2, 5).
			if (activity.monsterCounts[j] > 0) {
				activity.moveMonsterStep(j, msg.what + 1);
			}
		}
			break;
		// 怪兽走到终点，失败（只处理一次）
		case 8:
			// spareFlag stays set, so a later message 8 from another monster does nothing.
			if (!activity.spareFlag) {
				activity.spareFlag = true;
				int k = (Integer) msg.obj;
				activity.monsterViews[k].setVisibility(View.GONE);
				activity.playEffect(activity.basePath + "failer.mp3");
				activity.lailaiView.setImageDrawable(activity.thirdArriveAnim);
				activity.startTaskThread(13);
			}
			break;
		// 下一只怪兽出现
		case 9: {
			int j = (Integer) msg.obj;
			// The last question's monster has no follower: with questionCount 5, only j from 0 to
			// 3 starts monster j + 1.
			if (j < activity.questionCount - 1) {
				activity.startMonsterAnimation(j + 1);
			}
		}
			break;
		// 答对：加分，打中的怪兽冒烟或变小
		case 10: {
			int j = (Integer) msg.obj;
			activity.score += 10;
			activity.scoreButton.setText(String.valueOf(activity.score));
			activity.showScore();
			// The hit monster is chosen by activeSlot; j is the question index. With 0 hits left
			// the monster shows smoke, and message 12 clears it 1.6 s later. Otherwise a random
			// value of 3 or more drops by 3, so 4 becomes 1.
			if (activity.monsterCounts[activity.activeSlot] == 0) {
				activity.monsterViews[activity.activeSlot].setImageDrawable(activity.smokeAnim);
				sendMessageDelayed(obtainMessage(12, activity.activeSlot), 1600);
			} else if (activity.monsterRandoms[activity.activeSlot] >= 3) {
				activity.monsterRandoms[activity.activeSlot] -= 3;
				activity.playMonsterFrames(activity.activeSlot, activity.monsterRandoms[activity.activeSlot]);
			}
			// Before the last question the progress shows j + 1 out of questionCount, so j 2 of 5
			// shows 3/5. The last right answer instead queues 15, the win.
			if (j < activity.questionCount - 1) {
				activity.progressButton.setText((j + 1) + "/" + activity.questionCount);
				if (activity.currentIndex > 14) {
					activity.currentIndex = 14;
				}
				activity.resetAnswer();
			} else {
				activity.startTaskThread(15);
			}
		}
			break;
		case 11:
			activity.secondArriveAnim.stop();
			activity.lailaiView.setImageDrawable(activity.firstArriveAnim);
			activity.firstArriveAnim.start();
			break;
		// 清除图片
		case 12: {
			int j = (Integer) msg.obj;
			activity.monsterViews[j].setImageDrawable(null);
		}
			break;
		case 13:
			activity.lailaiView.setImageDrawable(activity.fourthArriveAnim);
			activity.startTaskThread(14);
			break;
		// 14 失败结束，15 全部答完
		case 14:
		case 15:
			// Messages 14 and 15 share one ending; is_win is true only for 15.
			activity.startActivity(new Intent(activity.context, GameStarFinishActivity.class)
					.putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1)
					.putExtra("current_star", activity.score)
					.putExtra("is_win", msg.what == 15)
					.putExtra("game_id", activity.spareFlagInt)
					.putExtra("current_index", 3)
					.putExtra("error_word", activity.wrongWords));
			activity.releasePlayers();
			activity.finish();
			break;
		}
	}
}
