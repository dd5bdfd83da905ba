/*
 * Dispatches the game's integer message codes that worker tasks and animation listeners post to
 * the activity handler. Codes 1 to 10 step a card along, and 30, 28 and 40 handle a correct
 * answer. Codes 38, 33 and 34 run the failure path, and 35 runs the win path. Codes 34 and 35 open
 * the result screen, release the players and finish the activity.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.ConstantMagicGame;

class Pindu6MessageHandler extends Handler {

	final MagicGamePindu6Activity activity;
	
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that builds it, so
	 * messages run on that thread.
	 */
	Pindu6MessageHandler(MagicGamePindu6Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 有新怪兽來
		case 1:
			// A new monster starts at step 2 and adds one to monsterStartCount before the answer sequence
			// starts.
			int monster = (Integer) msg.obj;
			activity.moveCard(monster, 2);
			activity.monsterStartCount++;
			activity.startDelayedNext(monster);
			break;
		case 2:
			// Cases 2 to 10 each move the slot's card one step further, but only while its
			// cardGroup is positive, so a cleared slot ends its chain.
			int slot2 = (Integer) msg.obj;
			if(activity.cardGroup[slot2]>0)
				activity.moveCard(slot2, 3);
			break;
		case 3:
			int slot3 = (Integer) msg.obj;
			if(activity.cardGroup[slot3]>0)
				activity.moveCard(slot3, 4);
			break;
		case 4:
			int slot4 = (Integer) msg.obj;
			if(activity.cardGroup[slot4]>0)
				activity.moveCard(slot4, 5);
			break;
		case 5:
			int slot5 = (Integer) msg.obj;
			if(activity.cardGroup[slot5]>0)
				activity.moveCard(slot5, 6);
			break;
		case 6:
			int slot6 = (Integer) msg.obj;
			if(activity.cardGroup[slot6]>0)
				activity.moveCard(slot6, 7);
			break;
		case 7:
			int slot7 = (Integer) msg.obj;
			if(activity.cardGroup[slot7]>0)
				activity.moveCard(slot7, 8);
			break;
		case 8:
			int slot8 = (Integer) msg.obj;
			if(activity.cardGroup[slot8]>0)
				activity.moveCard(slot8, 9);
			break;
		case 9:
			int slot9 = (Integer) msg.obj;
			if(activity.cardGroup[slot9]>0)
				activity.moveCard(slot9, 10);
			break;
		case 10:
			int slot10 = (Integer) msg.obj;
			if(activity.cardGroup[slot10]>0)
				activity.moveCard(slot10, 11);
			break;
		case 17:
			activity.onLetterPlaced();
			break;
		case 16:  // 隐藏游戏界面
			activity.setLevelLayout(false);
			break;
		// 切换动画
		case 31:
			activity.lailaiAnim2.stop();
			activity.lailaiImage.setImageDrawable(activity.lailaiAnim1);
			activity.lailaiAnim1.start();
			break;
		// 清除怪兽图像
		case 32:
			int y = (Integer) msg.obj;
			activity.cardImages[y].setImageDrawable(null);
			break;
			// 游戏结束以后的狗熊出现，和停留
		case 33:
			// Shows the fourth animation, then queues code 34 to open the failure screen.
			activity.lailaiImage.setImageDrawable(activity.lailaiAnim4);
			activity.startDelayedMessage(34);
			break;
			// 失败，跳转到结算页面
		case 34:
			// Both result intents match except is_win; game_id is grade plus one, and
			// current_index is fixed at 4.
			activity.startActivity(new Intent(activity.context,
							com.renlavex.raz.game_star.GameStarFinishActivity.class)
							.putExtra("current_level",
									ConstantMagicGame.magic_game_level1 + 1)
							.putExtra("current_star", activity.scoreValue)
							.putExtra("is_win", false)
							.putExtra("game_id", activity.grade + 1)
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
							.putExtra("current_star", activity.scoreValue)
							.putExtra("is_win", true)
							.putExtra("game_id", activity.grade + 1)
							.putExtra("current_index", 4).putExtra("error_word", activity.wrongWords));
			activity.releaseMediaPlayers();
			activity.finish();
			break;
		case 38: // 怪兽到达，游戏失败
			// inputLocked lets the failure path run once; any later arriving monster finds it true
			// and is ignored.
			if (!activity.inputLocked)
			{
				activity.inputLocked = true;
				int monsterIndex = (Integer) msg.obj;
				activity.cardImages[monsterIndex].setVisibility(View.GONE);
				activity.playEffect(activity.magicGameDir + "failer.mp3");
				activity.lailaiImage.setImageDrawable(activity.lailaiAnim3);
				activity.startDelayedMessage(33);
			}
			break;
		case 39:
			int index1 = (Integer) msg.obj;
			// With 10 questions, index 8 starts card 9, while index 9, the last, starts nothing.
			if (index1 < activity.questionCount-1)
			{
				activity.startCardAnim(index1 + 1);
			}
			break;
			// 答對情况處理
		case 40:
			int index2 = (Integer) msg.obj;
			if (index2 < activity.questionCount-1)
			{
				// Shows the next question number, e.g. index 2 of 10 displays 3/10.
				activity.progressButton.setText((index2+1)+"/"+activity.questionCount);
				if (activity.currentIndex > 14)
				{
					activity.currentIndex = 14;
				}
				// Grade 4 keeps its feedback here, unlike code 28, which always resets before the
				// last question.
				if(activity.grade!=4)
				{
					activity.resetFeedback();
				}
			} else
			{
				// After the last question, the win screen comes through delayed code 35.
				activity.startDelayedMessage(35);
			}
			break;
		case 28:
			int indexnext=(Integer) msg.obj;
			if(indexnext<activity.questionCount-1)
			{
				activity.resetFeedback();
			}else{
				activity.startDelayedMessage(35);
			}
			break;
		case 30:
			int p=(Integer)msg.obj;
			// Each correct answer adds 10 points, e.g. 30 becomes 40.
			activity.scoreValue = activity.scoreValue + 10;
			activity.scoreButton.setText(activity.scoreValue+"");
			activity.showScoreAnimation();
			
			// A card whose cardGroup is 0 gets the smoke animation and is cleared 1600 ms later
			// through code 32.
			if (activity.cardGroup[activity.lastCardIndex] == 0)
			{
				activity.cardImages[activity.lastCardIndex].setImageDrawable(activity.yanwuAnim);
				new Thread(new Pindu6ClearCellTask(this, activity.lastCardIndex)).start();
			} else
			{
				System.out.println("------------"+activity.cardValue[activity.lastCardIndex]);
				// Otherwise the card's value drops by 3 and its monster animation restarts, e.g. 5
				// becomes 2; a value below 3 is left unchanged.
				if (activity.cardValue[activity.lastCardIndex] >= 3)
				{
					activity.cardValue[activity.lastCardIndex] = activity.cardValue[activity.lastCardIndex]
							- 3;
					activity.startMonsterAnim(activity.lastCardIndex,activity.cardValue[activity.lastCardIndex]);
				}
			}
			break;
		default:
			break;
		}

	}
}
