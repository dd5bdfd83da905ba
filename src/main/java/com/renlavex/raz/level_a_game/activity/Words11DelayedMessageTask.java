package com.renlavex.raz.level_a_game.activity;

// Posts the picture animation for the given index after a short delay,
// then clears the busy flag and triggers a handler update
class Words11DelayedMessageTask implements Runnable {
    final LevelASightWords11Activity activity;
    private final int index;

    Words11DelayedMessageTask(LevelASightWords11Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            activity.handler.sendMessage(activity.handler.obtainMessage(5, index));
            Thread.sleep(1800);
            // busy stays set for about 2.3 s, through the picture animation. If interrupted it
            // stays set, but message 1 is still sent.
            activity.busy = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.handler.sendMessage(activity.handler.obtainMessage(1));
    }
}
