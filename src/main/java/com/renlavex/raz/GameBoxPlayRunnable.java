/*
 * Runs off the UI thread: releases the activity's current MediaPlayer and clears the shared field,
 * then plays the sound path at this position. Any exception is printed and dropped, so the thread
 * ends quietly.
 */
package com.renlavex.raz;

class GameBoxPlayRunnable implements Runnable {

    final GameBoxItemClickListener listener;
    private final int position;

    GameBoxPlayRunnable(GameBoxItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            if (listener.activity.mediaPlayer != null) {
                listener.activity.mediaPlayer.release();
                listener.activity.mediaPlayer = null;
            }
            listener.activity.playSoundFile(listener.activity.itemSoundPaths[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
