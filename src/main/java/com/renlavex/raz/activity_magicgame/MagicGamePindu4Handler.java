package com.renlavex.raz.activity_magicgame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.ConstantMagicGame;

/**
 * Handles game messages on the thread of the looper it was built with. Background tasks post here,
 * so views and game state only change on that thread.
 */
class MagicGamePindu4Handler extends Handler {
	final MagicGamePindu4Activity activity;

	MagicGamePindu4Handler(final MagicGamePindu4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Cases 1 to 10 step one cell's explosion through frames 2 to 11. msg.obj is the cell
		// index. Every frame after the first is drawn only while that cell still has hits left.
		switch (msg.what) {
		case 1:
			int xxx = (Integer) msg.obj;
			// Only the first frame counts the explosion and starts the cell animation. Later
			// frames just redraw.
			activity.showExplosionFrame(xxx, 2);// 爆炸1
			activity.explosionCount = activity.explosionCount + 1;
			activity.animateCell(xxx);

			break;
		case 2:
			int ccc = (Integer) msg.obj;
			 if (activity.remainingHits[ccc] > 0) {// 没打中
				 activity.showExplosionFrame(ccc, 3);// 爆炸2
			 }
			break;
		case 3:
			int ddd = (Integer) msg.obj;
			if (activity.remainingHits[ddd] > 0) {// 没打中
				activity.showExplosionFrame(ddd, 4);// 爆炸3
			}
			break;
		case 4:
			int eee = (Integer) msg.obj;
			if (activity.remainingHits[eee] > 0) {// 没打中
				activity.showExplosionFrame(eee, 5);// 爆炸4
			}
			break;
		case 5:
			int fff = (Integer) msg.obj;
			if (activity.remainingHits[fff] > 0) {// 没打中
				activity.showExplosionFrame(fff, 6);// 爆炸5
			}
			break;
		case 6:
			int ggg = (Integer) msg.obj;
			if (activity.remainingHits[ggg] > 0) {// 没打中
				activity.showExplosionFrame(ggg, 7);// 爆炸6
			}
			break;
		case 7:
			int hhh = (Integer) msg.obj;
			if (activity.remainingHits[hhh] > 0) {// 没打中
				activity.showExplosionFrame(hhh, 8);// 爆炸7
			}
			break;
		case 8:
			int iii = (Integer) msg.obj;
			if (activity.remainingHits[iii] > 0) {// 没打中
				activity.showExplosionFrame(iii, 9);// 爆炸8
			}
			break;
		case 9:
			int jjj = (Integer) msg.obj;
			if (activity.remainingHits[jjj] > 0) {// 没打中
				activity.showExplosionFrame(jjj, 10);// 爆炸9
			}
			break;
		case 10:
			int kkk = (Integer) msg.obj;
			if (activity.remainingHits[kkk] > 0) {// 没打中
				activity.showExplosionFrame(kkk, 11);// 爆炸10
			}
			break;
		case 16:
			activity.setOptionsEnabled(false);
			break;
		case 17:// 开始游戏
			activity.startGame();
			break;
		case 28:
			int aaa = (Integer) msg.obj;
			// msg.obj is the word index. The last word, at index wordCount - 1, ends the round
			// with a win message 35 through sendDelayedMessage instead of moving to the next word.
			if (aaa < activity.wordCount - 1) {
				activity.nextWord();
			} else {
				activity.sendDelayedMessage(35);
			}
			break;
		case 30:// 飞机打中后，更新星级数
			int abm = (Integer) msg.obj; // xml中的控件下坐标
			// Each hit adds 10 stars. For example, 30 becomes 40.
			activity.starCount = activity.starCount + 10;
			activity.starText.setText(activity.starCount + "");
			activity.refreshScore();
			// 子弹打中敌机后，需要显示几次爆炸过程再清除
			if (activity.remainingHits[activity.targetIndex] == 0) {// 子弹减到0之后，才能为爆炸
				activity.cellImages[activity.targetIndex].setImageDrawable(activity.explosionDrawable);
				new Thread(new MagicGamePindu4DelayedClearTask(this, activity.targetIndex)).start();
			} else {
				System.out.println("------------" + activity.cellStates[activity.targetIndex]);
				if(activity.cellStates[activity.targetIndex] >= 3) {
					activity.cellStates[activity.targetIndex] = activity.cellStates[activity.targetIndex] - 3;
					activity.setCellState(activity.targetIndex, activity.cellStates[activity.targetIndex]);
				}
			}
			break;
		case 31:
			// 结束人恢复活动
			activity.actionAnimation.stop();
			activity.heroImage.setImageDrawable(activity.idleAnimation);
			activity.idleAnimation.start();
			break;
		case 32:
			int acc = (Integer) msg.obj;
			activity.cellImages[acc].setImageDrawable(null);
			break;
		case 33:
			activity.heroImage.setImageDrawable(activity.endDrawable);
			activity.sendDelayedMessage(34);
			break;
		case 34:
			// Loss result, with is_win false. Media is released before the screen finishes.
			activity.startActivity(new Intent(activity.context,
					GameStarFinishActivity.class).putExtra(
					"current_level",
					ConstantMagicGame.magic_game_level1 + 1).putExtra(
					"current_star", activity.starCount).putExtra("is_win", false)
					.putExtra("game_id", activity.gameType + 1).putExtra("current_index", 4).putExtra("error_word", activity.errorWord));
			activity.releaseMedia();
			activity.finish();
			break;
		case 35:
			activity.startActivity(new Intent(activity.context,
					GameStarFinishActivity.class).putExtra(
					"current_level",
					ConstantMagicGame.magic_game_level1 + 1).putExtra(
					"current_star", activity.starCount).putExtra("is_win", true)
					.putExtra("game_id", activity.gameType + 1).putExtra("current_index", 4).putExtra("error_word", activity.errorWord));
			activity.releaseMedia();
			activity.finish();
			break;
		case 38:
			// isFailed lets the loss sequence run only once, even if more cells escape. This
			// message leads to 33, and 33 leads to 34, through sendDelayedMessage.
			if(!activity.isFailed) {
				activity.isFailed = true;
				int abj = (Integer) msg.obj;
				activity.cellImages[abj].setVisibility(View.GONE);
				activity.playSound(activity.soundPath + "failer.mp3");
				activity.heroImage.setImageDrawable(activity.failDrawable);
				activity.sendDelayedMessage(33);
			}
			break;
		case 39:
			int nan = (Integer) msg.obj;
			// For the last word nothing is shown.
			if(nan < activity.wordCount - 1) {
				activity.showWord(nan + 1);
			}
			break;
		case 40:
			int nnn = (Integer) msg.obj;
			if (nnn < activity.wordCount - 1) {
				// Shows the count of words done. For example, index 2 of 10 gives "3/10".
				activity.progressText.setText((nnn + 1) + "/" + activity.wordCount);
				// speedLevel is capped at 14.
				if(activity.speedLevel > 14){
					activity.speedLevel = 14;
				}
				// Game type 4 does not move to the next word here.
				if(activity.gameType != 4) {
					activity.nextWord();
				}
			} else {
				activity.sendDelayedMessage(35);
			}
			break;
		}
	}

}
