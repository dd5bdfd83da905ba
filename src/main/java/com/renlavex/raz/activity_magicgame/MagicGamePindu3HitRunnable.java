package com.renlavex.raz.activity_magicgame;

/**
 * Background runnable for Pindu level 3 hit animation. Plays hit sounds,
 * advances the score, and resets for the next round.
 */
class MagicGamePindu3HitRunnable implements Runnable {

	final MagicGamePindu3Activity activity;
	private final int index;

	MagicGamePindu3HitRunnable(MagicGamePindu3Activity host, int idx) {
		activity = host;
		index = idx;
	}

	@Override
	public void run() {
		try {
			activity.playSoundEffect(activity.basePath + "hit.mp3");
			Thread.sleep(300L);
			activity.playSoundEffect(activity.basePath + "da.mp3");
			// Message 20 (score and sprite update) goes out after the first two sounds. Message 28
			// follows 600 ms later and picks another round or the win screen.
			activity.handler.sendMessage(activity.handler.obtainMessage(20, Integer.valueOf(index)));
			Thread.sleep(600L);
			activity.playSoundEffect(activity.basePath + "add_core.mp3");
			activity.handler.sendMessage(activity.handler.obtainMessage(28, Integer.valueOf(index)));
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
}
