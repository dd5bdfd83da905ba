/*
 * Background Runnable that sleeps for delayTime, then posts one handler message chosen by the
 * length of that delay.
 */
package com.renlavex.raz.activity_africa;

class LevelAfrica1_1DelayedTask implements Runnable{
    private final long delayTime;
    final LevelAfrica1_1Activity activity;

    LevelAfrica1_1DelayedTask(LevelAfrica1_1Activity activity,long delayTime){
        this.activity = activity;
        this.delayTime = delayTime;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayTime);
            // Below 1000 ms, message 3 only re-enables clicks; from 1000 ms up, message 2 hides
            // the reward and advances. So 800 posts 3 and 1500 posts 2.
            if(delayTime < 1000){
            activity.h.sendMessage(activity.h.obtainMessage(3));
            }else{
            activity.h.sendMessage(activity.h.obtainMessage(2));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
