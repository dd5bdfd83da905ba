/*
 * Dispatches MagicGame4Activity's game events by message code. Codes 1 to 10 move a monster
 * through positions 2 to 11, 30 scores a correct answer, 31 and 33 swap the lailai view's
 * animations, 32 clears a monster image, 38 starts the failure sequence once, 39 starts the next
 * monster, and 34 and 35 open the finish screen as a loss or a win. Positions advance only while
 * the monster's monsterStates entry is above zero. ClearCellTask, started from case 30, posts code
 * 32 back here after 1.6 seconds.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.ConstantMagicGame;

class MagicGame4Handler extends Handler {
	final MagicGame4Activity activity;

	MagicGame4Handler(MagicGame4Activity a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		// Case 1 starts the monster at step 2, counts it and speaks its word.
		case 1:
			int monster = (Integer) msg.obj;

			activity.moveMonsterTo(monster, 2);
			activity.correctCount++;
			
			activity.speakWord(monster);
			break;
		// Codes 2 to 10 each step monster j to position code+1 only while monsterStates[j] is
		// positive. For example, code 9 for a monster in state 2 moves it to position 10; in state
		// 0 nothing happens.
		case 2: {
			int j = (Integer) msg.obj;
			if (activity.monsterStates[j] > 0) {
				activity.moveMonsterTo(j, 3);
			}
		}
			break;

		case 3: {
			int j = (Integer) msg.obj;
			if (activity.monsterStates[j] > 0) {
				activity.moveMonsterTo(j, 4);
			}
		}
			break;

		case 4: {
			int j = (Integer) msg.obj;
			if (activity.monsterStates[j] > 0) {
				activity.moveMonsterTo(j, 5);
			}
		}
			break;

		case 5: {
			int j = (Integer) msg.obj;
			if (activity.monsterStates[j] > 0) {
				activity.moveMonsterTo(j, 6);
			}
		}
			break;

		case 6: {
			int j = (Integer) msg.obj;
			if (activity.monsterStates[j] > 0) {
				activity.moveMonsterTo(j, 7);
			}
		}
			break;

		case 7: {
			int j = (Integer) msg.obj;
			if (activity.monsterStates[j] > 0) {
				activity.moveMonsterTo(j, 8);
			}
		}
			break;

		case 8: {
			int j = (Integer) msg.obj;
			if (activity.monsterStates[j] > 0) {
				activity.moveMonsterTo(j, 9);
			}
		}
			break;
		case 9: {
			int j = (Integer) msg.obj;
			if (activity.monsterStates[j] > 0) {
				activity.moveMonsterTo(j, 10);
			}
		}
			break;
		case 10: {
			int j = (Integer) msg.obj;
			if (activity.monsterStates[j] > 0) {
				activity.moveMonsterTo(j, 11);
			}
		}
			break;
		// msg.obj gives the answer index used for progress, while the image reaction uses
		// currentMonsterIndex.
		case 30: {
			int j = (Integer) msg.obj;
			activity.score += 10; // 记录成绩
			activity.scoreButton.setText(String.valueOf(activity.score));
			activity.showScoreAnimation();

			// A monster in state 0 shows smoke, and a ClearCellTask clears its image 1.6 seconds
			// later through code 32. Otherwise its random value drops by 3 when it is at least 3;
			// for example, 5 becomes 2 and jingling animation 2 plays.
			if (activity.monsterStates[activity.currentMonsterIndex] == 0) {
				activity.monsterImages[activity.currentMonsterIndex]
						.setImageDrawable(activity.smokeAnim);
				new Thread(new ClearCellTask(this, activity.currentMonsterIndex))
						.start();
			} else {
				System.out.println("------------"
						+ activity.monsterRandoms[activity.currentMonsterIndex]);
				if (activity.monsterRandoms[activity.currentMonsterIndex] >= 3) {
					activity.monsterRandoms[activity.currentMonsterIndex] = activity.monsterRandoms[activity.currentMonsterIndex] - 3;
					activity.playJinglingAnim(activity.currentMonsterIndex,
							activity.monsterRandoms[activity.currentMonsterIndex]);
				}
			}

			// For levelWordCount 8, j 6 shows "7/8" and resets the answer. j 7 is the last word
			// and calls startMonsterTask(35).
			if (j < activity.levelWordCount - 1) {
				activity.progressButton.setText(String.valueOf(j + 1) + "/"
						+ activity.levelWordCount);
				if (activity.currentIndex > 14)
					activity.currentIndex = 14;

				activity.resetAnswer();
			} else {
				activity.startMonsterTask(35);
			}

		}
			break;

		case 31:
			// Stops enterAnim2 before showing and starting enterAnim1 on lailaiView.
			activity.enterAnim2.stop();
			activity.lailaiView.setImageDrawable(activity.enterAnim1);
			activity.enterAnim1.start();
			break;

			// 清除图片
		case 32: {
			int j = (Integer) msg.obj;
			activity.monsterImages[j].setImageDrawable(null);
		}
			break;

		case 33:
			activity.lailaiView.setImageDrawable(activity.enterAnim4);
			activity.startMonsterTask(34);
			break;
		// The loss case and the win case (35) differ only in is_win. game_id carries stepLevel,
		// and current_index is always 3.
		case 34:
			// 失败结束
			activity.startActivity( new Intent(activity.context, GameStarFinishActivity.class)
					.putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1)
					.putExtra("current_star", activity.score)
					.putExtra("is_win", false)
					.putExtra("game_id", activity.stepLevel)
					.putExtra("current_index", 3)
					.putExtra("error_word", activity.wrongWords));
									
							activity.releasePlayers();
				activity.finish();
			break;

		case 35:
			// 全部答完
			activity.startActivity( new Intent(activity.context, GameStarFinishActivity.class)
					.putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1)
					.putExtra("current_star", activity.score)
					.putExtra("is_win", true)
					.putExtra("game_id", activity.stepLevel)
					.putExtra("current_index", 3)
					.putExtra("error_word", activity.wrongWords));
							
						activity.releasePlayers();
				activity.finish();
			break;

		case 38: {
			// 只处理一次失败
			if (!activity.hasPendingError) {
				activity.hasPendingError = true;
				int k = (Integer) msg.obj;

				activity.monsterImages[k].setVisibility(View.GONE);
				activity.playSoundEffect(activity.rootPath + "failer.mp3");
				activity.lailaiView
						.setImageDrawable(activity.enterAnim3);

				activity.startMonsterTask(33);
			}
		}
			break;
			
		// After the last word (j equal to levelWordCount - 1), no further monster starts.
		case 39: {
			int j = (Integer) msg.obj;
			if (j < activity.levelWordCount - 1) {
				activity.startMonster(j + 1);
			}
		}
			break;
		}
	}
}
