package com.renlavex.raz.activity_africa;

class Level4_2DelayedGoodSoundRunnable implements Runnable {

    final LevelAfrica4_2Activity activity;

    Level4_2DelayedGoodSoundRunnable(final LevelAfrica4_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            this.activity.layoutHandler.sendMessage(this.activity.layoutHandler.obtainMessage(4));
            // isClick is cleared only after the one-second wait and after the good-sound message
            // is posted.
            this.activity.isClick = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
