/*
 * Runs on the UI thread and drives Game6 from integer message codes sent by this package's
 * listeners and runnables. Codes 1 to 10 move an animal one path step further while its
 * monsterCounts stays positive. Code 30 scores a hit and then either moves to the next word or
 * ends in a win. Code 38 starts the one-time failure chain, which passes through 33 to 34. Codes
 * 34 and 35 open the result screen, release players and finish the activity, so nothing should
 * follow them.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.ConstantMagicGame;

class MagicGame6Handler extends Handler {
	final MagicGame6Activity activity;

	MagicGame6Handler(MagicGame6Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Step 1 starts the path unconditionally, increments correctCount and calls
		// runBackgroundTask for that index. Later steps check the count first.
		case 1:
			int index = (Integer) msg.obj;
			activity.moveMonsterTo(index, 2);
			activity.correctCount++;
			activity.runBackgroundTask(index);
			break;
		case 2:
			index = (Integer) msg.obj;
			// A count of zero means the animal was hit away, so its path stops at this step.
			if (activity.monsterCounts[index] > 0)
				activity.moveMonsterTo(index, 3);
			break;
		case 3:
			index = (Integer) msg.obj;
			if (activity.monsterCounts[index] > 0)
				activity.moveMonsterTo(index, 4);
			break;
		case 4:
			index = (Integer) msg.obj;
			if (activity.monsterCounts[index] > 0)
				activity.moveMonsterTo(index, 5);
			break;
		case 5:
			index = (Integer) msg.obj;
			if (activity.monsterCounts[index] > 0)
				activity.moveMonsterTo(index, 6);
			break;
		case 6:
			index = (Integer) msg.obj;
			if (activity.monsterCounts[index] > 0)
				activity.moveMonsterTo(index, 7);
			break;
		case 7:
			index = (Integer) msg.obj;
			if (activity.monsterCounts[index] > 0)
				activity.moveMonsterTo(index, 8);
			break;
		case 8:
			index = (Integer) msg.obj;
			if (activity.monsterCounts[index] > 0)
				activity.moveMonsterTo(index, 9);
			break;
		case 9:
			index = (Integer) msg.obj;
			if (activity.monsterCounts[index] > 0)
				activity.moveMonsterTo(index, 10);
			break;
		case 10:
			index = (Integer) msg.obj;
			if (activity.monsterCounts[index] > 0)
				activity.moveMonsterTo(index, 11);
			break;
		// A hit adds 10 points and refreshes the score text. The message index is the word number,
		// while the animal slot comes from hitIndex.
		case 30:
			index = (Integer) msg.obj;
			activity.score += 10;
			activity.scoreButton.setText(activity.score + "");
			activity.showScore();
			// An emptied slot shows smokeAnimation until message 32 clears it. Otherwise a type of
			// 3 or more drops by 3 and is replayed. For example, type 5 becomes 2 and
			// playJinglingAnimation runs, while type 1 stays as it is and nothing plays.
			if (activity.monsterCounts[activity.hitIndex] == 0) {
				activity.animalViews[activity.hitIndex]
						.setImageDrawable(activity.smokeAnimation);
				new Thread(new MagicGame6ClearImageRunnable(this,
						activity.hitIndex)).start();
			} else {
				System.out.println("------------"
						+ activity.monsterTypes[activity.hitIndex]);
				if (activity.monsterTypes[activity.hitIndex] >= 3) {
					activity.monsterTypes[activity.hitIndex] -= 3;
					activity.playJinglingAnimation(activity.hitIndex,
							activity.monsterTypes[activity.hitIndex]);
				}

			}
			// With wordCount 6, index 4 shows "5/6" and resets for the next answer. Index 5 is the
			// last word and hands 35 to startTaskThread instead.
			if (index < activity.wordCount - 1) {
				activity.progressButton.setText((index + 1) + "/"
						+ activity.wordCount);
				// currentIndex is capped at 14 before resetAnswer runs.
				if (activity.currentIndex > 14)
					activity.currentIndex = 14;
				activity.resetAnswer();
			} else {
				activity.startTaskThread(35);
			}
			break;
		case 38:
			// spareFlag lets the failure chain run only once, even if several animals reach the
			// end of their path.
			if (!activity.spareFlag) {
				activity.spareFlag = true;
				index = (Integer) msg.obj;
				activity.animalViews[index].setVisibility(View.GONE);
				activity.playEffect(activity.gameDir + "failer.mp3");
				activity.lailaiView
						.setImageDrawable(activity.lailaiAnimation3);
				activity.startTaskThread(33);
			}
			break;
		case 39:
			index = (Integer) msg.obj;
			// Spawns the next animal only while words remain. For the last index nothing follows.
			if (index < activity.wordCount - 1) {
				activity.spawnMonster(++index);
			}
			break;
		case 32:
			index = (Integer) msg.obj;
			activity.animalViews[index].setImageDrawable(null);
			break;
		case 31:
			// Message 31 stops lailaiAnimation2 and restarts lailaiAnimation1 on lailaiView.
			activity.lailaiAnimation2.stop();
			activity.lailaiView.setImageDrawable(activity.lailaiAnimation1);
			activity.lailaiAnimation1.start();
			break;
		case 33:
			// Switches lailaiView to lailaiAnimation4 and hands 34 to startTaskThread, which leads
			// to the loss screen.
			activity.lailaiView.setImageDrawable(activity.lailaiAnimation4);
			activity.startTaskThread(34);
			break;
		// The loss result passes is_win false, the score as current_star, and wrongWords.
		// releasePlayers is called before finish.
		case 34:
			activity.startActivity(new Intent(activity.context,
					GameStarFinishActivity.class)
					.putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1)
					.putExtra("current_star", activity.score)
					.putExtra("is_win", false)
					.putExtra("game_id", activity.unusedLevel)
					.putExtra("current_index", 3)
					.putExtra("error_word", activity.wrongWords));
			activity.releasePlayers();
			activity.finish();
			break;
		// Sends the same extras as case 34, except that is_win is true.
		case 35:
			activity.startActivity(new Intent(activity.context,
					GameStarFinishActivity.class)
					.putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1)
					.putExtra("current_star", activity.score)
					.putExtra("is_win", true)
					.putExtra("game_id", activity.unusedLevel)
					.putExtra("current_index", 3)
					.putExtra("error_word", activity.wrongWords));
			activity.releasePlayers();
			activity.finish();
			break;
		default:
			break;
		}
	}

}
