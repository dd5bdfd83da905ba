/*
 * Sleeps on its own thread for delayMillis, then posts messageWhat to the 15-to-1 handler. It
 * attaches Boolean true only for message 2, because that handler case casts msg.obj to Boolean.
 */
package com.renlavex.raz.game_star;

class GameStar15To1DelayRunnable implements Runnable {
    final GameStar15To1Activity activity;
    private final long delayMillis;
    private final int messageWhat;

    GameStar15To1DelayRunnable(GameStar15To1Activity activity, long delayMillis,
                               int messageWhat) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.messageWhat = messageWhat;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
            // For example, code 2 becomes obtainMessage(2, true), a successful finish, while code
            // 9 goes out with no obj. An interrupt skips the message.
            if (messageWhat == 2){
                activity.handler
                        .sendMessage(activity.handler.obtainMessage(messageWhat, true));
            }
            else {
                activity.handler
                        .sendMessage(activity.handler.obtainMessage(messageWhat));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
