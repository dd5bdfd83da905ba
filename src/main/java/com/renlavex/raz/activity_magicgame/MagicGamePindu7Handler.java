/*
 * Runs the word game's UI-thread steps in response to numbered messages from the worker runnables
 * and the tile animation listener. Message 1 starts a monster. Messages 2 to 10 move it one step
 * further while its type is still positive. Message 30 scores a hit, 28 and 40 go on to the next
 * word or end the level, and 38 handles a monster that finished its last step. Messages 34 and 35
 * open the finish screen as a loss or a win. Every piece of state it touches lives on the
 * activity.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.ConstantMagicGame;

class MagicGamePindu7Handler extends Handler {
	final MagicGamePindu7Activity activity;

	MagicGamePindu7Handler(MagicGamePindu7Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Moves the new monster to step 2, counts it in pendingCount and calls
		// startNextLevelThread for the same index.
		case 1:
			activity.moveMonster(((Integer) msg.obj).intValue(), 2);
			activity.pendingCount = (1 + activity.pendingCount);
			activity.startNextLevelThread(((Integer) msg.obj).intValue());
			break;
		case 2:
			// Each of these cases moves the monster one step only while monsterTypes for its index
			// is above zero, so a cleared monster stops. For example, message 5 moves it to step
			// 6.
			if (activity.monsterTypes[((Integer) msg.obj).intValue()] > 0)
				activity.moveMonster(((Integer) msg.obj).intValue(), 3);
			break;
		case 3:
			if (activity.monsterTypes[((Integer) msg.obj).intValue()] > 0)
				activity.moveMonster(((Integer) msg.obj).intValue(), 4);
			break;
		case 4:
			if (activity.monsterTypes[((Integer) msg.obj).intValue()] > 0)
				activity.moveMonster(((Integer) msg.obj).intValue(), 5);
			break;
		case 5:
			if (activity.monsterTypes[((Integer) msg.obj).intValue()] > 0)
				activity.moveMonster(((Integer) msg.obj).intValue(), 6);
			break;
		case 6:
			if (activity.monsterTypes[((Integer) msg.obj).intValue()] > 0)
				activity.moveMonster(((Integer) msg.obj).intValue(), 7);
			break;
		case 7:
			if (activity.monsterTypes[((Integer) msg.obj).intValue()] > 0)
				activity.moveMonster(((Integer) msg.obj).intValue(), 8);
			break;
		case 8:
			if (activity.monsterTypes[((Integer) msg.obj).intValue()] > 0)
				activity.moveMonster(((Integer) msg.obj).intValue(), 9);
			break;
		case 9:
			if (activity.monsterTypes[((Integer) msg.obj).intValue()] > 0)
				activity.moveMonster(((Integer) msg.obj).intValue(), 10);
			break;
		case 10:
			if (activity.monsterTypes[((Integer) msg.obj).intValue()] > 0)
				activity.moveMonster(((Integer) msg.obj).intValue(), 11);
			break;
		case 16:
			activity.setWordVisibility(false);
			break;
		case 17:
			activity.onLetterDone();
			break;
		case 28:
			int index = ((Integer) msg.obj).intValue();
			// The last word has index levelCount - 1. With levelCount 10, indices 0 to 8 reset for
			// the next answer, while index 9 calls startDelayedHit(35); message 35 is the win
			// screen.
			if (index < activity.levelCount - 1) {
				activity.resetAnswerState();
				return;
			}
			activity.startDelayedHit(35);
			break;
		case 30:
			((Integer) msg.obj).intValue();
			// Each hit adds 10 to the score and refreshes the score view.
			activity.scoreValue += 10;
			activity.scoreView.setText(new StringBuilder(String.valueOf(activity.scoreValue)).toString());
			activity.showScore();
			// lastMonster picks the tile. A type of zero shows the smoke animation, and the tile
			// is cleared 1.6 seconds later. Otherwise monsterValues drops by 3 when it is at least
			// 3, for example from 7 to 4, and the jingling animation restarts with the new value.
			if( activity.monsterTypes[activity.lastMonster] == 0 ){
				activity.monsterImages[activity.lastMonster].setImageDrawable(activity.yanwuAnim);
				new Thread(new DelayedClearTileRunnable(this,activity.lastMonster)).start();
			}else{
				System.out.println("------------" + activity.monsterValues[activity.lastMonster]);
				if (activity.monsterValues[activity.lastMonster] >= 3) {
					activity.monsterValues[activity.lastMonster] -= 3;
					activity.startJinglingAnim(activity.lastMonster, activity.monsterValues[activity.lastMonster]);
				}
			}
			break;
		case 31:
			activity.lailaiAnim2.stop();
			activity.lailaiView.setImageDrawable(activity.lailaiAnim1);
			activity.lailaiAnim1.start();
			break;
		case 32:
			int tile = ((Integer) msg.obj).intValue();
			activity.monsterImages[tile].setImageDrawable(null);
			break;		
		case 33:
			// Shows lailaiAnim4, then calls startDelayedHit(34); message 34 is the loss screen.
			activity.lailaiView.setImageDrawable(activity.lailaiAnim4);
			activity.startDelayedHit(34);
			break;
		case 34:
			// The finish screen gets these extras: level is magic_game_level1 plus one, the star
			// count is the score, game_id is grade plus one, and error_word is wrongWords. Sounds
			// are released before the activity finishes.
			activity.startActivity(new Intent(activity.context, GameStarFinishActivity.class)
					.putExtra("current_level", 1+ConstantMagicGame.magic_game_level1).putExtra("current_star", activity.scoreValue)
					.putExtra("is_win", false).putExtra("game_id", activity.grade + 1)
					.putExtra("current_index", 4).putExtra("error_word", activity.wrongWords));
			activity.releaseSounds();
			activity.finish();
			break;
		case 35:
			// Same extras as message 34, but with is_win set to true.
			activity.startActivity(new Intent(activity.context, GameStarFinishActivity.class)
					.putExtra("current_level", 1+ConstantMagicGame.magic_game_level1).putExtra("current_star", activity.scoreValue)
					.putExtra("is_win", true).putExtra("game_id", activity.grade + 1)
					.putExtra("current_index", 4).putExtra("error_word", activity.wrongWords));
			activity.releaseSounds();
			activity.finish();
			break;
		case 38:
			// locked lets the failure path run only once. Later 38 messages are ignored, so only
			// the first failing tile is hidden, plays failer.mp3 and switches to lailaiAnim3.
			if( !activity.locked ){
				activity.locked = true;
				int failedTile = ((Integer) msg.obj).intValue();
				activity.monsterImages[failedTile].setVisibility(View.GONE);
				activity.playEffect(activity.basePath + "failer.mp3");
				activity.lailaiView.setImageDrawable(activity.lailaiAnim3);
				activity.startDelayedHit(33);
			}
			break;
		case 39:
			int index2 = ((Integer) msg.obj).intValue();
			// Starts the next word's monster unless the index is already the last one.
			if (index2 < activity.levelCount - 1) {
				++index2;
				activity.startMonsterAnim(index2);
			}
			break;
		case 40:
			int index3 = ((Integer) msg.obj).intValue();
			if (index3 < activity.levelCount - 1) {
				// Sets the progress text to index plus one over levelCount, so index 2 of 10 shows
				// "3/10". currentIndex is capped at 14, and grade 4 skips the answer reset here.
				activity.progressButton.setText(new StringBuilder(String.valueOf(index3 + 1)).append("/")
						.append(activity.levelCount).toString());
				if (activity.currentIndex > 14) {
					activity.currentIndex = 14;
				}
				if (activity.grade != 4) {
					activity.resetAnswerState();
				}
				return;
			}
			// At the last index this takes the same win path as message 28.
			activity.startDelayedHit(35);
			break;
		}
	}
}
