/*
 * Runs on the UI thread as the state machine for the first spelling game screen: worker tasks and
 * animation listeners post numbered messages here, and each case changes the activity's bubbles,
 * score, sprite or screen. Codes 1 to 7 move a bubble through its animation steps, 8 starts the
 * loss sequence (13, then 14), 10 adds score, 28 and 40 advance to the next word or schedule the
 * win (15). Codes that need an index read it from obj as an Integer.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.ConstantMagicGame;

class Pindu1MessageHandler extends Handler {

	final MagicGamePindu1Activity activity;

	Pindu1MessageHandler(MagicGamePindu1Activity a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		int bubble;

		switch (msg.what) {
		// Step 1 advances the bubble to step 2 whatever its type and counts it in correctCount,
		// unlike steps 2 to 7.
		case 1:
			bubble = (Integer) msg.obj;
			activity.moveBubbleTo(bubble, 2);
			activity.correctCount++;

			activity.startBubbleAsync(bubble);
			break;
		// Steps 2 to 7 each move the bubble one step on, but only while its type is positive; a
		// bubble of type 0 stops where it is.
		case 2:
			bubble = (Integer) msg.obj;
			if (activity.bubbleType[bubble] > 0) {
				activity.moveBubbleTo(bubble, 3);
			}

			break;
		case 3:
			bubble = (Integer) msg.obj;
			if (activity.bubbleType[bubble] > 0) {
				activity.moveBubbleTo(bubble, 4);
			}

			break;
		case 4:
			bubble = (Integer) msg.obj;
			if (activity.bubbleType[bubble] > 0) {
				activity.moveBubbleTo(bubble, 5);
			}

			break;
		case 5:
			bubble = (Integer) msg.obj;
			if (activity.bubbleType[bubble] > 0) {
				activity.moveBubbleTo(bubble, 6);
			}

			break;
		case 6:
			bubble = (Integer) msg.obj;
			if (activity.bubbleType[bubble] > 0) {
				activity.moveBubbleTo(bubble, 7);
			}

			break;
		case 7:
			bubble = (Integer) msg.obj;
			if (activity.bubbleType[bubble] > 0) {
				activity.moveBubbleTo(bubble, 8);
			}

			break;
		// inputLocked acts as a once-only latch, so only the first bubble to reach the end starts
		// the loss; if a second arrives later it finds the flag already true and is ignored.
		case 8:
			if (!activity.inputLocked) {

				activity.inputLocked = true;
				bubble = (Integer) msg.obj;
				activity.bubbleViews[bubble].setVisibility(View.GONE);
				activity.playEffect(activity.rootPath + "failer.mp3");
				activity.ivLailaiSprite.setImageDrawable(activity.arriveAnim3);
				activity.scheduleBubble(13);
			}

			break;
		// With wordCount 5, index 3 starts bubble 4, while index 4 starts nothing.
		case 9:
			bubble = (Integer) msg.obj;
			if (bubble < activity.wordCount - 1) {
				activity.startBubble(bubble + 1);
			}

			break;
		// Adds 10 points and uses activeBubbleIndex to pick the bubble: type 0 shows the smoke
		// image, cleared 1.6 s later via message 12; otherwise a bubbleIndex of 3 or more drops by
		// 3 and its animation is rebuilt, e.g. 4 becomes 1.
		case 10:
			int hitBubble = (Integer) msg.obj;
			activity.score += 10;
			activity.btnScore.setText("" + activity.score);
			activity.showScorePopup();
			if (activity.bubbleType[activity.activeBubbleIndex] == 0) {
				activity.bubbleViews[activity.activeBubbleIndex].setImageDrawable(activity.smokeAnim);
				new Thread(new Pindu1ClearImageTask(this, activity.activeBubbleIndex)).start();
			} else if (activity.bubbleIndex[activity.activeBubbleIndex] >= 3) {
				activity.bubbleIndex[activity.activeBubbleIndex] -= 3;
				activity.setBubbleAnim(activity.activeBubbleIndex, activity.bubbleIndex[activity.activeBubbleIndex]);
			}
			break;
		case 11:
			activity.arriveAnim2.stop();
			activity.ivLailaiSprite.setImageDrawable(activity.arriveAnim1);
			activity.arriveAnim1.start();
			break;
		case 12:
			bubble = (Integer) msg.obj;
			activity.bubbleViews[bubble].setImageDrawable(null);
			break;
		// Second stage of the loss: shows the fourth arrival drawable, then message 14 follows
		// after the delay.
		case 13:
			activity.ivLailaiSprite.setImageDrawable(activity.arriveAnim4);
			activity.scheduleBubble(14);
			break;
		// Loss (14) and win (15) differ only in is_win; both pass the score as current_star and
		// the wrong words, release the media players, then finish this activity.
		case 14:
			activity.startActivity(new Intent(activity.context, GameStarFinishActivity.class)
					.putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1).putExtra("current_star", activity.score).putExtra("is_win", false)
					.putExtra("game_id", activity.grade + 1).putExtra("current_index", 4).putExtra("error_word", activity.wrongWords));
			activity.releaseMediaPlayers();
			activity.finish();
			break;
		case 15:
			activity.startActivity(new Intent(activity.context, GameStarFinishActivity.class)
					.putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1).putExtra("current_star", activity.score).putExtra("is_win", true)
					.putExtra("game_id", activity.grade + 1).putExtra("current_index", 4).putExtra("error_word", activity.wrongWords));
			activity.releaseMediaPlayers();
			activity.finish();
			break;
		case 16:
			activity.showChoiceViews(false);
			break;
		case 17:
			activity.onLetterPlaced();
			break;
		// Sent after the plain hit sounds: with wordCount 5, indexes 0 to 3 reset for the next
		// word, and index 4 schedules the win message 15.
		case 28:
			int wordIndex = (Integer) msg.obj;
			if (wordIndex < activity.wordCount - 1) {
				activity.resetAnswer();
			} else {
				activity.scheduleBubble(15);
			}
			break;
		// Progress shows index + 1 over the total, e.g. index 2 of 5 becomes 3/5; currentWordIndex
		// is capped at 14, and grade 4 does not reset the answer here.
		case 40:
			bubble = (Integer) msg.obj;
			if (bubble < activity.wordCount - 1) {
				activity.btnProgress.setText((++bubble) + "/" + activity.wordCount);
				if (activity.currentWordIndex > 14) {
					activity.currentWordIndex = 14;
				}
				if (activity.grade != 4) {
					activity.resetAnswer();
				}
			} else {
				activity.scheduleBubble(15);
			}
			break;

		}
	}

}
