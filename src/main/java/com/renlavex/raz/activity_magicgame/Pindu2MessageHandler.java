/*
 * Runs on the UI thread as the state machine for the second spelling game screen, driven by
 * numbered messages from worker tasks. Codes 1 to 7 step a word image through its animation, 8
 * starts the loss sequence (13, then 14), 10 awards a hit, 28 and 40 move to the next word or
 * schedule the win (15). Codes 14 and 15 pass the score and answer string to the finish screen
 * before releasing the media players and closing. Code 16 disables play mode, and 17 places a
 * letter after the transition delay.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.ConstantMagicGame;

class Pindu2MessageHandler extends Handler {
	final MagicGamePindu2Activity activity;

	Pindu2MessageHandler(MagicGamePindu2Activity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Step 1 always continues to step 2, counts the image in checkZhengCount and starts the
		// same index's game flow; later steps need a positive winFlag.
		case 1:
			int targetIndex = (Integer) msg.obj;
			activity.animThread(targetIndex, 2);
			activity.checkZhengCount += 1;
			MagicGamePindu2Activity.callStartGameByIndex(activity, targetIndex);
			break;

		// Steps 2 to 7 advance only while winFlag is positive, so an image with winFlag 0 stops
		// animating.
		case 2:
			targetIndex = (Integer) msg.obj;
			if (activity.winFlag[targetIndex] > 0) {
				activity.animThread(targetIndex, 3);
			}
			break;

		case 3:
			targetIndex = (Integer) msg.obj;
			if (activity.winFlag[targetIndex] > 0) {
				activity.animThread(targetIndex, 4);
			}
			break;

		case 4:
			targetIndex = (Integer) msg.obj;
			if (activity.winFlag[targetIndex] > 0) {
				activity.animThread(targetIndex, 5);
			}
			break;

		case 5:
			targetIndex = (Integer) msg.obj;
			if (activity.winFlag[targetIndex] > 0) {
				activity.animThread(targetIndex, 6);
			}
			break;

		case 6:
			targetIndex = (Integer) msg.obj;
			if (activity.winFlag[targetIndex] > 0) {
				activity.animThread(targetIndex, 7);
			}
			break;

		case 7:
			targetIndex = (Integer) msg.obj;
			if (activity.winFlag[targetIndex] > 0) {
				activity.animThread(targetIndex, 8);
			}
			break;

		// isClickable acts as a once-only latch here: the first image to reach step 8 sets it and
		// starts the loss sequence, and any later one is ignored.
		case 8:
			if (!activity.isClickable) {
				activity.isClickable = true;
				targetIndex = (Integer) msg.obj;
				activity.wordImgArray[targetIndex].setVisibility(View.GONE);
				activity.playSound(activity.bgPath + "failer.mp3");
				activity.monsterView.setImageDrawable(activity.runAi3);
				activity.startMovieThread(13);
			}
			break;

		// Starts the next image only if one remains: with songCount 4, index 2 starts 3, while
		// index 3 starts nothing.
		case 9:
			targetIndex = (Integer) msg.obj;
			if (targetIndex < activity.songCount - 1) {
				MagicGamePindu2Activity.callInitAnimation(activity, targetIndex + 1);
			}
			break;

		case 10:
			int imageIndex = (Integer) msg.obj;
			// Each hit adds 10 to score, which is shown and passed as
			// current_star.
			activity.score += 10;
			activity.scoreButton.setText(activity.score + "");
			activity.playScoreFlyAnim();
			// The current image comes from listNumber: winFlag 0 shows errorAi and clears it 1.6 s
			// later, otherwise a monster type of 3 or more loses 3 and its jingle animation is
			// rebuilt, e.g. type 5 becomes 2.
			if (activity.winFlag[activity.listNumber] == 0) {
				activity.wordImgArray[activity.listNumber].setImageDrawable(activity.errorAi);

				new Thread(new Pindu2ClearImageTask(this, activity.listNumber)).start();
			} else if (activity.monsterTypes[activity.listNumber] >= 3) {
				activity.monsterTypes[activity.listNumber] -= 3;
				MagicGamePindu2Activity.callInitJingleAnimation(activity, activity.listNumber, activity.monsterTypes[activity.listNumber]);
			}
			break;

		case 11:
			activity.runAi2.stop();
			activity.monsterView.setImageDrawable(activity.runAi1);
			activity.runAi1.start();
			break;

		case 12:
			imageIndex = (Integer) msg.obj;
			activity.wordImgArray[imageIndex].setImageDrawable(null);
			break;

		// Second loss stage: shows monsterAi, then after the delay message 14 opens the finish
		// screen with is_win false.
		case 13:
			activity.monsterView.setImageDrawable(activity.monsterAi);
			activity.startMovieThread(14);
			break;

		case 14:
			activity.startActivity(new Intent(activity.appContext, GameStarFinishActivity.class)
					.putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1).putExtra("current_star", activity.score)
					.putExtra("is_win", false).putExtra("game_id", activity.grade + 1).putExtra("current_index", 4)
					.putExtra("error_word", activity.answerStr));
			activity.releaseMediaPlayers();
			activity.finish();
			break;

		// Identical to the loss case except that is_win is true.
		case 15:
			activity.startActivity(new Intent(activity.appContext, GameStarFinishActivity.class)
					.putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1).putExtra("current_star", activity.score)
					.putExtra("is_win", true).putExtra("game_id", activity.grade + 1).putExtra("current_index", 4)
					.putExtra("error_word", activity.answerStr));
			activity.releaseMediaPlayers();
			activity.finish();
			break;

		case 16:
			MagicGamePindu2Activity.callSetPlayModeEnables(activity, false);
			break;

		case 17:
			activity.placeLetter();
			break;

		// The index of the word just scored; the last one (songCount - 1) schedules the win
		// instead of resetting.
		case 28:
			int wordIndex = (Integer) msg.obj;
			if (wordIndex < activity.songCount - 1) {
				activity.resetCharactor();
			} else {
				activity.startMovieThread(15);
			}
			break;

		// Shows progress counted from one, e.g. index 0 of 6 becomes 1/6; currentQuestion is
		// capped at 14, and grade 4 does not reset here.
		case 40:
			targetIndex = (Integer) msg.obj;
			if (targetIndex < activity.songCount - 1) {
				activity.progressButton.setText((++targetIndex) + "/" + activity.songCount);
				if (activity.currentQuestion > 14) {
					activity.currentQuestion = 14;
				}
				if (activity.grade != 4) {
					activity.resetCharactor();
				}
			} else {
				activity.startMovieThread(15);
			}
			break;
		}
	}

}
