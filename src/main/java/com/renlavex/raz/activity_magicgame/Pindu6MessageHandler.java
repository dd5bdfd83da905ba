package com.renlavex.raz.activity_magicgame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.ConstantMagicGame;

class Pindu6MessageHandler extends Handler {

	final MagicGamePindu6Activity activity;
	
	Pindu6MessageHandler(MagicGamePindu6Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 有新怪兽來
		case 1:
			// A new monster starts at step 2 and adds one to wrongCount before the answer sequence
			// starts.
			int times = 2;
			int host = (Integer) msg.obj;
			activity.moveMonster(host, times);
			activity.wrongCount++;
			activity.startCorrectSequence(host);
			break;
		// Cases 2 to 10 move a live monster from step n to n+1, and a type of 0 ends the chain.
		case 2:
			int slot2 = (Integer) msg.obj;
			if(activity.monsterTypes[slot2]>0)
				activity.moveMonster(slot2, 3);
			break;
		case 3:
			int slot3 = (Integer) msg.obj;
			if(activity.monsterTypes[slot3]>0)
				activity.moveMonster(slot3, 4);
			break;
		case 4:
			int slot4 = (Integer) msg.obj;
			if(activity.monsterTypes[slot4]>0)
				activity.moveMonster(slot4, 5);
			break;
		case 5:
			int slot5 = (Integer) msg.obj;
			if(activity.monsterTypes[slot5]>0)
				activity.moveMonster(slot5, 6);
			break;
		case 6:
			int slot6 = (Integer) msg.obj;
			if(activity.monsterTypes[slot6]>0)
				activity.moveMonster(slot6, 7);
			break;
		case 7:
			int slot7 = (Integer) msg.obj;
			if(activity.monsterTypes[slot7]>0)
				activity.moveMonster(slot7, 8);
			break;
		case 8:
			int slot8 = (Integer) msg.obj;
			if(activity.monsterTypes[slot8]>0)
				activity.moveMonster(slot8, 9);
			break;
		case 9:
			int slot9 = (Integer) msg.obj;
			if(activity.monsterTypes[slot9]>0)
				activity.moveMonster(slot9, 10);
			break;
		case 10:
			int slot10 = (Integer) msg.obj;
			if(activity.monsterTypes[slot10]>0)
				activity.moveMonster(slot10, 11);
			break;
		case 17:
			activity.onLetterPlaced();
			break;
		case 16:  // 隐藏游戏界面
			activity.setGameViewsVisible(false);
			break;
		// 切换动画
		case 31:
			// arriveAnim2 is stopped before arriveAnim1 takes the same view.
			activity.arriveAnim2.stop();
			activity.lailaiImage.setImageDrawable(activity.arriveAnim1);
			activity.arriveAnim1.start();
			break;
		// 清除怪兽图像
		case 32:
			int y = (Integer) msg.obj;
			activity.monsterViews[y].setImageDrawable(null);
			break;
			// 游戏结束以后的狗熊出现，和停留
		case 33:
			activity.lailaiImage.setImageDrawable(activity.arriveAnim4);
			activity.runNextStep(34);
			break;
			// 失败，跳转到结算页面
		case 34:
			// Loss and win differ only in is_win, and both release the players before finish.
			activity.startActivity(new Intent(activity.context,
							com.renlavex.raz.game_star.GameStarFinishActivity.class)
							.putExtra("current_level",
									ConstantMagicGame.magic_game_level1 + 1)
							.putExtra("current_star", activity.starCount)
							.putExtra("is_win", false)
							.putExtra("game_id", activity.gradeLevel + 1)
							.putExtra("current_index", 4).putExtra("error_word", activity.wrongWords));
			activity.releaseMediaPlayers();
			activity.finish();
			break;
			// 胜利，跳转到结算页面
		case 35:
			activity.startActivity(new Intent(activity.context,
							com.renlavex.raz.game_star.GameStarFinishActivity.class)
							.putExtra("current_level",
									ConstantMagicGame.magic_game_level1 + 1)
							.putExtra("current_star", activity.starCount)
							.putExtra("is_win", true)
							.putExtra("game_id", activity.gradeLevel + 1)
							.putExtra("current_index", 4).putExtra("error_word", activity.wrongWords));
			activity.releaseMediaPlayers();
			activity.finish();
			break;
		case 38: // 怪兽到达，游戏失败
			// pauseFlag lets only the first arriving monster trigger the loss.
			if (!activity.pauseFlag)
			{
				activity.pauseFlag = true;
				int monsterIndex = (Integer) msg.obj;
				activity.monsterViews[monsterIndex].setVisibility(View.GONE);
				activity.playEffect(activity.gameRootPath + "failer.mp3");
				activity.lailaiImage.setImageDrawable(activity.arriveAnim3);
				activity.runNextStep(33);
			}
			break;
		case 39:
			int index1 = (Integer) msg.obj;
			// The last index starts nothing more.
			if (index1 < activity.wordCount-1)
			{
				activity.startWord(index1 + 1);
			}
			break;
			// 答對情况處理
		case 40:
			int index2 = (Integer) msg.obj;
			if (index2 < activity.wordCount-1)
			{
				activity.progressButton.setText((index2+1)+"/"+activity.wordCount);
				// Caps currentWordIndex at 14.
				if (activity.currentWordIndex > 14)
				{
					activity.currentWordIndex = 14;
				}
				// Grade 4 does not reset the answer state here.
				if(activity.gradeLevel!=4)
				{
					activity.resetAnswerState();
				}
			} else
			{
				activity.runNextStep(35);
			}
			break;
		case 28:
			// Same last-word rule as 40: reset for the next word, or send 35 for the win.
			int indexnext=(Integer) msg.obj;
			if(indexnext<activity.wordCount-1)
			{
				activity.resetAnswerState();
			}else{
				activity.runNextStep(35);
			}
			break;
		case 30:
			int p=(Integer)msg.obj;
			// Each hit adds 10 stars.
			activity.starCount = activity.starCount + 10;
			activity.scoreButton.setText(activity.starCount+"");
			activity.showScore();
			
			// Uses lastMonsterIndex, not p. A type 0 cell shows yanwuAnim and is cleared by 32
			// after 1600ms.
			if (activity.monsterTypes[activity.lastMonsterIndex] == 0)
			{
				activity.monsterViews[activity.lastMonsterIndex].setImageDrawable(activity.yanwuAnim);
				new Thread(new Pindu6ClearCellTask(this, activity.lastMonsterIndex)).start();
			} else
			{
				System.out.println("------------"+activity.monsterRandoms[activity.lastMonsterIndex]);
				if (activity.monsterRandoms[activity.lastMonsterIndex] >= 3)
				{
					// For example, step 5 becomes 2. Below 3 the monster stays put.
					activity.monsterRandoms[activity.lastMonsterIndex] = activity.monsterRandoms[activity.lastMonsterIndex]
							- 3;
					activity.repositionMonster(activity.lastMonsterIndex,activity.monsterRandoms[activity.lastMonsterIndex]);
				}
			}
			break;
		default:
			break;
		}

	}
}
