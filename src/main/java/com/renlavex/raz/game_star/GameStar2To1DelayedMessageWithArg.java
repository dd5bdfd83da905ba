/*
 * Sleeps on the thread that runs it for the given delay, then sends the activity's handler a
 * message whose obj holds the int argument boxed as an Integer.
 */
package com.renlavex.raz.game_star;

class GameStar2To1DelayedMessageWithArg implements Runnable {

    final GameStar2To1Activity activity;
    private final long delayMillis;
    private final int what;
    private final int arg;

    GameStar2To1DelayedMessageWithArg(GameStar2To1Activity activity, long delayMillis, int what, int arg) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.what = what;
        this.arg = arg;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
            // With a single int after what, obtainMessage resolves to the (int, Object) overload,
            // so arg travels in obj rather than arg1; an interrupt skips the send.
            activity.handler.sendMessage(activity.handler.obtainMessage(what, arg));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
