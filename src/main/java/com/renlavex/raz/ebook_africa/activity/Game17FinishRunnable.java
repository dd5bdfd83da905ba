/*
 * After a two-second sleep, sends message 1 to the game activity's handler. An interrupted sleep
 * prints the trace and sends nothing.
 */
package com.renlavex.raz.ebook_africa.activity;

class Game17FinishRunnable implements Runnable {

    final AfricaGame17Activity activity;

    Game17FinishRunnable(AfricaGame17Activity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
