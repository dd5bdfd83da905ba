/*
 * Background Runnable that sleeps for delayTime, then posts one handler message chosen by the
 * length of that delay.
 */
package com.renlavex.raz.activity_africa;

class LevelAfrica2_1DelayedTask implements Runnable{
    private final long delayTime;
    final LevelAfrica2_1Activity activity;

    LevelAfrica2_1DelayedTask(LevelAfrica2_1Activity activity,long delayTime){
    	this.activity = activity;
        this.delayTime = delayTime;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayTime);
            // Below 1000 ms, message 3 only re-enables input; from 1000 ms up, message 2 hides the
            // overlay and advances the stage. So 500 posts 3 and 2000 posts 2.
            if(delayTime < 1000){
            	activity.handler.sendMessage(activity.handler.obtainMessage(3));
            }else{
            	activity.handler.sendMessage(activity.handler.obtainMessage(2));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
