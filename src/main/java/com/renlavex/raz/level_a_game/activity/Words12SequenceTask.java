package com.renlavex.raz.level_a_game.activity;

// Sequence thread: posts messages 5, 4, 9 and 10 in turn,
// waiting for the item's duration after message 5
class Words12SequenceTask implements Runnable {
    final LevelASightWords12Activity activity;
    private final int index;

    Words12SequenceTask(LevelASightWords12Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            activity.handler.sendMessage(activity.handler.obtainMessage(5, index));
            // The item stays off for getClipDuration(index, false) ms between messages 5 and 4.
            Thread.sleep(activity.getClipDuration(index, false));
            activity.handler.sendMessage(activity.handler.obtainMessage(4, index));
            Thread.sleep(500);
            // 9 starts the slide, and 10 hides the slot 1000 ms later. An interrupt stops the
            // remaining messages.
            activity.handler.sendMessage(activity.handler.obtainMessage(9));
            Thread.sleep(1000);
            activity.handler.sendMessage(activity.handler.obtainMessage(10));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
