/*
 * Dispatches numbered messages for MagicGamePindu4Activity: worker tasks and animation listeners
 * post here, so view and game-state changes run on the handler's thread. Codes 1 to 10 advance a
 * monster one movement step, 30 scores a hit, and 38 starts the loss path. Codes 28 and 40 move on
 * to the next question or, after the last one, finish; 34 and 35 open the result screen. Case 38
 * calls scheduleDelayedAction(33), and 33 calls scheduleDelayedAction(34), giving the loss order
 * 38, 33, 34.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.ConstantMagicGame;

class MagicGamePindu4Handler extends Handler {
	final MagicGamePindu4Activity activity;

	MagicGamePindu4Handler(final MagicGamePindu4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// The first step moves the monster to step 2 without the monsterStage check, counts one
		// more started monster and has the activity schedule its run.
		case 1:
			int cell = (Integer) msg.obj;
			activity.moveMonster(cell, 2);// 爆炸1
			activity.monsterStartCount = activity.monsterStartCount + 1;
			activity.scheduleMonsterRun(cell);

			break;
		// Codes 2 to 10 each move the monster from step n to n + 1, only while its monsterStage is
		// above zero; a zero stage stops further moves for that cell.
		case 2:
			int cell2 = (Integer) msg.obj;
			 if (activity.monsterStage[cell2] > 0) {// 没打中
				 activity.moveMonster(cell2, 3);// 爆炸2
			 }
			break;
		case 3:
			int cell3 = (Integer) msg.obj;
			if (activity.monsterStage[cell3] > 0) {// 没打中
				activity.moveMonster(cell3, 4);// 爆炸3
			}
			break;
		case 4:
			int cell4 = (Integer) msg.obj;
			if (activity.monsterStage[cell4] > 0) {// 没打中
				activity.moveMonster(cell4, 5);// 爆炸4
			}
			break;
		case 5:
			int cell5 = (Integer) msg.obj;
			if (activity.monsterStage[cell5] > 0) {// 没打中
				activity.moveMonster(cell5, 6);// 爆炸5
			}
			break;
		case 6:
			int cell6 = (Integer) msg.obj;
			if (activity.monsterStage[cell6] > 0) {// 没打中
				activity.moveMonster(cell6, 7);// 爆炸6
			}
			break;
		case 7:
			int cell7 = (Integer) msg.obj;
			if (activity.monsterStage[cell7] > 0) {// 没打中
				activity.moveMonster(cell7, 8);// 爆炸7
			}
			break;
		case 8:
			int cell8 = (Integer) msg.obj;
			if (activity.monsterStage[cell8] > 0) {// 没打中
				activity.moveMonster(cell8, 9);// 爆炸8
			}
			break;
		case 9:
			int cell9 = (Integer) msg.obj;
			if (activity.monsterStage[cell9] > 0) {// 没打中
				activity.moveMonster(cell9, 10);// 爆炸9
			}
			break;
		case 10:
			int cell10 = (Integer) msg.obj;
			if (activity.monsterStage[cell10] > 0) {// 没打中
				activity.moveMonster(cell10, 11);// 爆炸10
			}
			break;
		case 16:
			activity.setRoundLayout(false);
			break;
		case 17:// 开始游戏
			activity.onLetterDropped();
			break;
		// Example with questionCount 10: indexes 0 to 8 reset the answer state for the next
		// question, and index 9 schedules code 35, the win screen.
		case 28:
			int wordIndex = (Integer) msg.obj;
			if (wordIndex < activity.questionCount - 1) {
				activity.resetAnswerState();
			} else {
				activity.scheduleDelayedAction(35);
			}
			break;
		case 30:// 飞机打中后，更新星级数
			int hitCell = (Integer) msg.obj; // xml中的控件下坐标
			// Each hit adds 10 to score and shows the new total on scoreButton.
			activity.score = activity.score + 10;
			activity.scoreButton.setText(activity.score + "");
			activity.showScoreAnim();
			// 子弹打中敌机后，需要显示几次爆炸过程再清除
			if (activity.monsterStage[activity.lastMonsterIndex] == 0) {// 子弹减到0之后，才能为爆炸
				activity.monsterViews[activity.lastMonsterIndex].setImageDrawable(activity.yanwuAnim);
				new Thread(new MagicGamePindu4DelayedClearTask(this, activity.lastMonsterIndex)).start();
			} else {
				System.out.println("------------" + activity.monsterRandom[activity.lastMonsterIndex]);
				// While the stage is not zero, a monsterRandom of 3 or more is lowered by 3 and
				// the new value picks the next jingling animation, e.g. 4 becomes 1; values below
				// 3 are left unchanged.
				if(activity.monsterRandom[activity.lastMonsterIndex] >= 3) {
					activity.monsterRandom[activity.lastMonsterIndex] = activity.monsterRandom[activity.lastMonsterIndex] - 3;
					activity.playJinglingAnim(activity.lastMonsterIndex, activity.monsterRandom[activity.lastMonsterIndex]);
				}
			}
			break;
		case 31:
			// 结束人恢复活动
			activity.lailaiAnim2.stop();
			activity.lailaiView.setImageDrawable(activity.lailaiAnim1);
			activity.lailaiAnim1.start();
			break;
		case 32:
			int clearedCell = (Integer) msg.obj;
			activity.monsterViews[clearedCell].setImageDrawable(null);
			break;
		// Shows lailaiAnim4, then passes code 34, the loss exit, to scheduleDelayedAction.
		case 33:
			activity.lailaiView.setImageDrawable(activity.lailaiAnim4);
			activity.scheduleDelayedAction(34);
			break;
		case 34:
			// Loss exit: opens GameStarFinishActivity with is_win false, score as current_star,
			// grade + 1 as game_id and wrongWords, then releases the players and finishes. Code 35
			// sends the same extras with is_win true.
			activity.startActivity(new Intent(activity.context,
					GameStarFinishActivity.class).putExtra(
					"current_level",
					ConstantMagicGame.magic_game_level1 + 1).putExtra(
					"current_star", activity.score).putExtra("is_win", false)
					.putExtra("game_id", activity.grade + 1).putExtra("current_index", 4).putExtra("error_word", activity.wrongWords));
			activity.releasePlayers();
			activity.finish();
			break;
		case 35:
			activity.startActivity(new Intent(activity.context,
					GameStarFinishActivity.class).putExtra(
					"current_level",
					ConstantMagicGame.magic_game_level1 + 1).putExtra(
					"current_star", activity.score).putExtra("is_win", true)
					.putExtra("game_id", activity.grade + 1).putExtra("current_index", 4).putExtra("error_word", activity.wrongWords));
			activity.releasePlayers();
			activity.finish();
			break;
		case 38:
			// touchBlocked lets only the first escape run: once it is set, later 38 messages from
			// other monsters are ignored.
			if(!activity.touchBlocked) {
				activity.touchBlocked = true;
				int escapedCell = (Integer) msg.obj;
				activity.monsterViews[escapedCell].setVisibility(View.GONE);
				activity.playEffect(activity.basePath + "failer.mp3");
				activity.lailaiView.setImageDrawable(activity.lailaiAnim3);
				activity.scheduleDelayedAction(33);
			}
			break;
		// Starts the next monster's animation, unless monsterIndex is already the last question.
		case 39:
			int monsterIndex = (Integer) msg.obj;
			if(monsterIndex < activity.questionCount - 1) {
				activity.startMonsterAnim(monsterIndex + 1);
			}
			break;
		case 40:
			int doneIndex = (Integer) msg.obj;
			// Like 28, but the progress text is also updated, e.g. index 2 of 10 shows "3/10";
			// currentIndex is capped at 14, and resetAnswerState is skipped when grade is 4.
			if (doneIndex < activity.questionCount - 1) {
				activity.progressButton.setText((doneIndex + 1) + "/" + activity.questionCount);
				if(activity.currentIndex > 14){
					activity.currentIndex = 14;
				}
				if(activity.grade != 4) {
					activity.resetAnswerState();
				}
			} else {
				activity.scheduleDelayedAction(35);
			}
			break;
		}
	}

}
