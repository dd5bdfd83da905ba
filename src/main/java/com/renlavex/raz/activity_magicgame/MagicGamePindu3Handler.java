/*
 * Runs the Pindu level 3 game on the UI thread by dispatching on msg.what. Step messages advance
 * monster animations, 12 and 20 handle hits and scoring, the chain 18, 13, 14 leads to the losing
 * result screen, and 28 or 40 either continue the round or lead through 15 to the winning one.
 * Background runnables post most of these messages after their sleeps, so this handler is where
 * their effects reach views and shared counters.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.ConstantMagicGame;

/**
 * UI message handler for Pindu level 3.
 */
class MagicGamePindu3Handler extends Handler {

	final MagicGamePindu3Activity activity;

	MagicGamePindu3Handler(MagicGamePindu3Activity host) {
		activity = host;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: {
			// Message 1 starts step 2 without the state check the later steps use, and counts a
			// correct answer before scheduling the next question.
			int slotIdx = ((Integer) msg.obj).intValue();
			activity.startMoveToStep(slotIdx, 2);
			activity.correctCount++;
			activity.scheduleNextQuestion(slotIdx);
			break;
		}
		case 2: { // animation phase chain
			int slotIdx = ((Integer) msg.obj).intValue();
			// Messages 2 to 9 each start step n+1 only while the slot's monsterStates value is
			// positive, so the chain of a monster whose state has reached 0 stops at the next
			// message.
			if (activity.monsterStates[slotIdx] > 0)
				activity.startMoveToStep(slotIdx, 3);
			break;
		}
		case 3: {
			int slotIdx = ((Integer) msg.obj).intValue();
			if (activity.monsterStates[slotIdx] > 0)
				activity.startMoveToStep(slotIdx, 4);
			break;
		}
		case 4: {
			int slotIdx = ((Integer) msg.obj).intValue();
			if (activity.monsterStates[slotIdx] > 0)
				activity.startMoveToStep(slotIdx, 5);
			break;
		}
		case 5: {
			int slotIdx = ((Integer) msg.obj).intValue();
			if (activity.monsterStates[slotIdx] > 0)
				activity.startMoveToStep(slotIdx, 6);
			break;
		}
		case 6: {
			int slotIdx = ((Integer) msg.obj).intValue();
			if (activity.monsterStates[slotIdx] > 0)
				activity.startMoveToStep(slotIdx, 7);
			break;
		}
		case 7: {
			int slotIdx = ((Integer) msg.obj).intValue();
			if (activity.monsterStates[slotIdx] > 0)
				activity.startMoveToStep(slotIdx, 8);
			break;
		}
		case 8: {
			int slotIdx = ((Integer) msg.obj).intValue();
			if (activity.monsterStates[slotIdx] > 0)
				activity.startMoveToStep(slotIdx, 9);
			break;
		}
		case 9: {
			int slotIdx = ((Integer) msg.obj).intValue();
			if (activity.monsterStates[slotIdx] > 0)
				activity.startMoveToStep(slotIdx, 10);
			break;
		}
		case 11: { // reset lailai animation
			activity.walkAnim.stop();
			activity.lailaiImage.setImageDrawable(activity.enterAnim);
			activity.enterAnim.start();
			break;
		}
		case 12: { // clear monster image
			int slotIdx = ((Integer) msg.obj).intValue();
			activity.spriteViews[slotIdx].setImageDrawable(null);
			break;
		}
		case 13: {
			activity.lailaiImage.setImageDrawable(activity.hitAnim);
			// Shows the hit animation and schedules message 14, which opens the losing result
			// screen.
			activity.scheduleFeedback(14);
			break;
		}
		case 14: {
			// Both result screens send the same extras except is_win; game_id is grade + 1, so
			// grade 2 sends 3.
			activity.startActivity(new Intent(activity.context,
					GameStarFinishActivity.class)
					.putExtra("current_level",
							ConstantMagicGame.magic_game_level1 + 1)
					.putExtra("current_star", activity.score)
					.putExtra("is_win", false)
					.putExtra("game_id", activity.grade + 1)
					.putExtra("current_index", 4)
					.putExtra("error_word", activity.wrongWords));
			// Players are released before finish so that no sound keeps playing after the activity
			// closes.
			activity.releasePlayers();
			activity.finish();
			break;
		}
		case 15: {
			activity.startActivity(new Intent(activity.context,
					GameStarFinishActivity.class)
					.putExtra("current_level",
							ConstantMagicGame.magic_game_level1 + 1)
					.putExtra("current_star", activity.score)
					.putExtra("is_win", true)
					.putExtra("game_id", activity.grade + 1)
					.putExtra("current_index", 4)
					.putExtra("error_word", activity.wrongWords));
			activity.releasePlayers();
			activity.finish();
			break;
		}
		case 16: {
			activity.setWordVisibility(false);
			break;
		}
		case 17: {
			activity.onAnswerPlaced();
			break;
		}
		case 18: { // lost: failure sound, then the losing result screen
			// inputBlocked lets this run only once; a later message 18 from another slot finds it
			// true and is ignored.
			if (!activity.inputBlocked) {
				activity.inputBlocked = true;
				int slotIdx = ((Integer) msg.obj).intValue();
				activity.spriteViews[slotIdx].setVisibility(View.GONE);
				activity.playSoundEffect(activity.basePath + "failer.mp3");
				activity.lailaiImage.setImageDrawable(activity.idleAnim);
				activity.scheduleFeedback(13);
			}
			break;
		}
		case 19: { // move to next monster
			int slotIdx = ((Integer) msg.obj).intValue();
			// Spawns the monster for the next slot unless this slot is the last one.
			if (slotIdx < activity.questionCount - 1)
				activity.spawnMonster(slotIdx + 1);
			break;
		}
		case 20: { // score update
			((Integer) msg.obj).intValue();
			// Each hit adds 10 points and the score button shows the new total.
			activity.score += 10;
			activity.scoreButton.setText(String.valueOf(activity.score));
			activity.playScoreAnim();

			// A monster whose state has reached 0 gets the smoke animation and is cleared 1.6 s
			// later by message 12, posted from a worker thread.
			if (activity.monsterStates[activity.lastMonsterIndex] == 0) {
				activity.spriteViews[activity.lastMonsterIndex]
						.setImageDrawable(activity.smokeAnim);
				int slotIdx = activity.lastMonsterIndex;
				new Thread(new MagicGamePindu3ClearImageRunnable(this, slotIdx)).start();
			} else if (activity.monsterTypes[activity.lastMonsterIndex] >= 3) {
				// Otherwise a type of 3 or more drops by 3 and its step animation replays with the
				// new type, for example 5 becomes 2; types below 3 are left unchanged.
				activity.monsterTypes[activity.lastMonsterIndex] -= 3;
				activity.playStepAnim(
						activity.lastMonsterIndex,
						activity.monsterTypes[activity.lastMonsterIndex]);
			}
			break;
		}
		case 28: { // post-hit check
			int slotIdx = ((Integer) msg.obj).intValue();
			// With questionCount 10, slots 0 to 8 continue to the next drag, while slot 9, the
			// last, schedules message 15, the win screen.
			if (slotIdx < activity.questionCount - 1) {
				activity.onDragEnded();
			} else {
				activity.scheduleFeedback(15);
			}
			break;
		}
		case 40: { // progress update
			int slotIdx = ((Integer) msg.obj).intValue();
			if (slotIdx < activity.questionCount - 1) {
				// The progress text uses slotIdx + 1, so slot 0 of 10 shows "1/10".
				activity.progressButton
						.setText((slotIdx + 1) + "/" + activity.questionCount);
				if (activity.currentQuestion > 14)
					activity.currentQuestion = 14;
				// Grade 4 skips the onDragEnded call that message 28 makes for every slot but the
				// last.
				if (activity.grade != 4)
					activity.onDragEnded();
			} else {
				activity.scheduleFeedback(15);
			}
			break;
		}
		}
	}
}
