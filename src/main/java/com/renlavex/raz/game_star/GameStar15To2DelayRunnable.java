/*
 * Sleeps on its own thread for delayMillis, then posts messageWhat with no obj. Unlike the other
 * delay runnables, it never attaches a Boolean; the 15-to-2 handler's case 2 does not read obj.
 */
package com.renlavex.raz.game_star;

class GameStar15To2DelayRunnable implements Runnable {
    final GameStar15To2Activity activity;
    private final long delayMillis;
    private final int messageWhat;

    GameStar15To2DelayRunnable(GameStar15To2Activity activity, long delayMillis,
                               int messageWhat) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.messageWhat = messageWhat;
    }

    @Override
    public void run() {
        try {
            // The sleep blocks the calling thread. If it is interrupted, the catch sends nothing.
            Thread.sleep(delayMillis);
            activity.handler
                    .sendMessage(activity.handler.obtainMessage(messageWhat));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
