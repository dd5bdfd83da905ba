/*
 * Waits 1600 ms on its own thread, then posts code 32 with the monster index. It reaches the
 * activity's handler through the handler passed in. Case 32 then clears that monster's image.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame7ClearImageTask implements Runnable {
    MagicGame7ClearImageTask(MagicGame7Handler handler, int monsterIndex) {
        this.handler = handler;
        this.monsterIndex = monsterIndex;

    }

    @Override
    public void run() {
        try {
            Thread.sleep(1600);
            handler.activity.handler.sendMessage(handler.activity.handler.obtainMessage(32, monsterIndex));

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    final MagicGame7Handler handler;
    private final int monsterIndex;
}
