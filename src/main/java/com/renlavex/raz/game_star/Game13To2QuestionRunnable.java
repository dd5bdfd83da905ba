package com.renlavex.raz.game_star;

import com.renlavex.raz.data.GameStarResources;

/**
 * Plays the prompt and the question word, then starts and stops recording
 * in {@link GameStar13To2Activity}.
 */
class Game13To2QuestionRunnable implements Runnable {

	final GameStar13To2Activity activity;
	/** 1-based question number used to pick the word. */
	private final int questionIndex;

	Game13To2QuestionRunnable(GameStar13To2Activity activity, int questionIndex) {
		this.activity = activity;
		this.questionIndex = questionIndex;
	}

	public void run() {
		try {
			// The flag is cleared before waiting, so the prompt plays only on the first question.
			if (activity.isFirstTishi) {
				activity.isFirstTishi = false;
				activity.playMusicOnly(activity.path + GameStarResources.soundPaths[22][1]);
				Thread.sleep(GameStarResources.durations[8][1]);
			}
			// Order: word audio, then 1000 ms, then message 8 starts recording, then 3000 ms, then
			// message 9 stops it. isFinish is checked again after each sleep, so finishing midway
			// skips the later steps.
			if (!activity.isFinish) {
				activity.playMusicOnly(activity.path + GameStarResources.words[activity.question_1[questionIndex - 1]] + ".mp3");

				Thread.sleep(1000);
				if (!activity.isFinish) {
					activity.handler.sendMessage(activity.handler
							.obtainMessage(8));
					Thread.sleep(3000);
					if (!activity.isFinish)
						activity.handler.sendMessage(activity.handler
								.obtainMessage(9));
				}
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
