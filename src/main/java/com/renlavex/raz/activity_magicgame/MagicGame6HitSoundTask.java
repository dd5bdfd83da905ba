/*
 * Plays three effects from the activity's gameDir on a background thread: hit, then da 300 ms
 * later, then add_core 600 ms after that.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame6HitSoundTask implements Runnable {
    MagicGame6HitSoundTask(MagicGame6Activity activity, int i) {
        this.activity = activity;
        starIndex = i;

    }

    @Override
    public void run() {
        try {
            activity.playEffect(activity.gameDir + "hit.mp3");
            Thread.sleep(300);
            activity.playEffect(activity.gameDir + "da.mp3");
            // Posted between the second and third sounds, so the handler's update for this star
            // lands while the thread is still waiting before the last sound.
            activity.handler.sendMessage(activity.handler.obtainMessage(30, starIndex));
            Thread.sleep(600);
            activity.playEffect(activity.gameDir + "add_core.mp3");

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    final MagicGame6Activity activity;
    private final int starIndex;
}
