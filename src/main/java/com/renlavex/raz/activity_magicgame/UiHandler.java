/*
 * Runs MagicGame3's flow on the handler's thread, driven by messages from worker tasks such as
 * StageTask. Message 1 starts a monster's step 2 and a round delay. Messages 2 to 9 request steps
 * up to 10 while the monster has levels left. Message 18 is a one-time failure, 19 starts the next
 * monster and 20 scores a right answer. Messages 11 and 12 reset greetImage and a monster image,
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
 * ------------MagicGame3Activity Handler-----------------
 */
class UiHandler extends Handler {
	final MagicGame3Activity activity;

	UiHandler(MagicGame3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 怪兽开始走第二段，2秒后下一只怪兽出现
		case 1: {
			int i = (Integer) msg.obj;
			activity.moveMonster(i, 2);
			// stageIndex goes up once for each message 1, that is, once for each monster that
			// reaches step 2.
			activity.stageIndex++;
			activity.startRoundDelay(i);
		}
			break;
		// 2-9: 还没被打死的怪兽继续走下一段
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9: {
			int i = (Integer) msg.obj;
			// A monster whose level reached 0 moves no further. For example, message 9 for monster
			// 1 calls moveMonster(1, 10).
			if (activity.monsterLevels[i] > 0) {
				activity.moveMonster(i, msg.what + 1);
			}
		}
			break;
		case 11:
			activity.arriveAnimation2.stop();
			activity.greetImage.setImageDrawable(activity.arriveAnimation1);
			activity.arriveAnimation1.start();
			break;
		// 清除图片
		case 12: {
			int i = (Integer) msg.obj;
			activity.monsterImages[i].setImageDrawable(null);
		}
			break;
		case 13:
			activity.greetImage.setImageDrawable(activity.arriveAnimation4);
			activity.startStageTask(14);
			break;
		// 14 失败结束，15 全部答完
		case 14:
		// Messages 14 and 15 share one ending; is_win is true only for 15.
		case 15:
			activity.startActivity(new Intent(activity.context, GameStarFinishActivity.class)
					.putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1)
					.putExtra("current_star", activity.score)
					.putExtra("is_win", msg.what == 15)
					.putExtra("game_id", activity.comboLevel)
					.putExtra("current_index", 3)
					.putExtra("error_word", activity.wrongWordList));
			activity.releasePlayers();
			activity.finish();
			break;
		// 怪兽走到终点，失败（只处理一次）
		case 18:
			// isAnswerLocked stays set, so a later message 18 from another monster does nothing.
			if (!activity.isAnswerLocked) {
				activity.isAnswerLocked = true;
				int i = (Integer) msg.obj;
				activity.monsterImages[i].setVisibility(View.GONE);
				activity.playEffectSound(activity.magicGameDir + "failer.mp3");
				activity.greetImage.setImageDrawable(activity.arriveAnimation3);
				activity.startStageTask(13);
			}
			break;
		// 下一只怪兽出现
		case 19: {
			int i = (Integer) msg.obj;
			// The last word's monster has no follower: with wordCount 6, only i from 0 to 4 starts
			// monster i + 1.
			if (i < activity.wordCount - 1) {
				activity.startMonsterAnimation(i + 1);
			}
		}
			break;
		// 答对：加分，打中的怪兽冒烟或变小
		case 20: {
			int i = (Integer) msg.obj;
			activity.score += 10;
			activity.scoreButton.setText(String.valueOf(activity.score));
			activity.showScoreAnimation();
			// The hit monster is chosen by hitIndex; i is the word index. With level 0 the monster
			// shows smoke, and message 12 clears it 1.6 s later. Otherwise a type of 3 or more
			// drops by 3, so 5 becomes 2.
			if (activity.monsterLevels[activity.hitIndex] == 0) {
				activity.monsterImages[activity.hitIndex].setImageDrawable(activity.smokeAnimation);
				sendMessageDelayed(obtainMessage(12, activity.hitIndex), 1600);
			} else if (activity.monsterTypes[activity.hitIndex] >= 3) {
				activity.monsterTypes[activity.hitIndex] -= 3;
				activity.playJinglingAnimation(activity.hitIndex, activity.monsterTypes[activity.hitIndex]);
			}
			// Before the last word the progress shows i + 1 out of wordCount, so i 0 of 6 shows
			// 1/6. The last right answer instead queues 15, the win.
			if (i < activity.wordCount - 1) {
				activity.progressButton.setText((i + 1) + "/" + activity.wordCount);
				if (activity.roundIndex > 14) {
					activity.roundIndex = 14;
				}
				activity.nextRound();
			} else {
				activity.startStageTask(15);
			}
		}
			break;
		}
	}
}
