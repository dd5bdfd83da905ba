package com.renlavex.raz.activity_magicgame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.ConstantMagicGame;

/**
 * Built with the no-argument Handler constructor, so it runs on the creating thread's looper. The
 * worker tasks post here so that views change only in handleMessage.
 */
class Pindu2MessageHandler extends Handler {
	final MagicGamePindu2Activity activity;

	Pindu2MessageHandler(MagicGamePindu2Activity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every case that casts msg.obj needs an Integer index there. Without one, unboxing
		// throws.
		switch (msg.what) {
		case 1:
			int targetIndex = (Integer) msg.obj;
			activity.animateStep(targetIndex, 2);
			activity.spareIndex += 1;
			activity.playStarSound(targetIndex);
			break;

		// Cases 2 to 7 move the character one step on. They do so only while correctCounts for it
		// is still above zero.
		case 2:
			targetIndex = (Integer) msg.obj;
			if (activity.correctCounts[targetIndex] > 0) {
				activity.animateStep(targetIndex, 3);
			}
			break;

		case 3:
			targetIndex = (Integer) msg.obj;
			if (activity.correctCounts[targetIndex] > 0) {
				activity.animateStep(targetIndex, 4);
			}
			break;

		case 4:
			targetIndex = (Integer) msg.obj;
			if (activity.correctCounts[targetIndex] > 0) {
				activity.animateStep(targetIndex, 5);
			}
			break;

		case 5:
			targetIndex = (Integer) msg.obj;
			if (activity.correctCounts[targetIndex] > 0) {
				activity.animateStep(targetIndex, 6);
			}
			break;

		case 6:
			targetIndex = (Integer) msg.obj;
			if (activity.correctCounts[targetIndex] > 0) {
				activity.animateStep(targetIndex, 7);
			}
			break;

		case 7:
			targetIndex = (Integer) msg.obj;
			if (activity.correctCounts[targetIndex] > 0) {
				activity.animateStep(targetIndex, 8);
			}
			break;

		case 8:
			// isPaused makes the failure path run only once, even if several characters reach step
			// 8. Nothing here clears it.
			if (!activity.isPaused) {
				activity.isPaused = true;
				targetIndex = (Integer) msg.obj;
				activity.characterViews[targetIndex].setVisibility(View.GONE);
				activity.playSoundEffect(activity.gamePath + "failer.mp3");
				activity.monsterView.setImageDrawable(activity.lailaiAnimation3);
				// Message 13 leads to 14, which ends the round as a loss.
				activity.startMoveTask(13);
			}
			break;

		case 9:
			targetIndex = (Integer) msg.obj;
			if (targetIndex < activity.wordsPerRound - 1) {
				activity.cloneAndAnimate(targetIndex + 1);
			}
			break;

		case 10:
			int tmp7 = (Integer) msg.obj;
			// Each hit adds 10 to wrongPenaltyScore, which is shown as the score and passed as
			// current_star.
			activity.wrongPenaltyScore += 10;
			activity.scoreButton.setText(activity.wrongPenaltyScore + "");
			activity.showScore();
			// At zero, the character shows smoke and is cleared 1600 ms later by message 12.
			// Otherwise a type of 3 or more drops by 3 (4 becomes 1) before retreatAndDelay.
			if (activity.correctCounts[activity.lastHitIndex] == 0) {
				activity.characterViews[activity.lastHitIndex].setImageDrawable(activity.smokeAnimation);

				new Thread(new Pindu2ClearImageTask(this, activity.lastHitIndex)).start();
			} else if (activity.randomTypes[activity.lastHitIndex] >= 3) {
				activity.randomTypes[activity.lastHitIndex] -= 3;
				activity.retreatAndDelay(activity.lastHitIndex, activity.randomTypes[activity.lastHitIndex]);
			}
			break;

		case 11:
			activity.lailaiAnimation2.stop();
			activity.monsterView.setImageDrawable(activity.lailaiAnimation1);
			activity.lailaiAnimation1.start();
			break;

		case 12:
			tmp7 = (Integer) msg.obj;
			activity.characterViews[tmp7].setImageDrawable(null);
			break;

		case 13:
			activity.monsterView.setImageDrawable(activity.lailaiAnimation4);
			activity.startMoveTask(14);
			break;

		case 14:
			activity.startActivity(new Intent(activity.appContext, GameStarFinishActivity.class)
					.putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1).putExtra("current_star", activity.wrongPenaltyScore)
					.putExtra("is_win", false).putExtra("game_id", activity.gradeLevel + 1).putExtra("current_index", 4)
					.putExtra("error_word", activity.wrongLetters));
			activity.releaseMediaPlayers();
			activity.finish();
			break;

		case 15:
			activity.startActivity(new Intent(activity.appContext, GameStarFinishActivity.class)
					.putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1).putExtra("current_star", activity.wrongPenaltyScore)
					.putExtra("is_win", true).putExtra("game_id", activity.gradeLevel + 1).putExtra("current_index", 4)
					.putExtra("error_word", activity.wrongLetters));
			activity.releaseMediaPlayers();
			activity.finish();
			break;

		case 16:
			activity.showWordPictureHandler(false);
			break;

		case 17:
			activity.onLetterPlaced();
			break;

		// Index wordsPerRound - 1 is the last word. It ends as a win through 15 instead of
		// resetting.
		case 28:
			int tmp3 = (Integer) msg.obj;
			if (tmp3 < activity.wordsPerRound - 1) {
				activity.resetAnswerState();
			} else {
				activity.startMoveTask(15);
			}
			break;

		case 40:
			targetIndex = (Integer) msg.obj;
			if (targetIndex < activity.wordsPerRound - 1) {
				// The index is zero-based, so index 0 of 8 words shows "1/8".
				activity.progressButton.setText((++targetIndex) + "/" + activity.wordsPerRound);
				if (activity.currentWordIndex > 14) {
					activity.currentWordIndex = 14;
				}
				// Grade 4 does not reset the answer state here.
				if (activity.gradeLevel != 4) {
					activity.resetAnswerState();
				}
			} else {
				activity.startMoveTask(15);
			}
			break;
		}
	}

}
