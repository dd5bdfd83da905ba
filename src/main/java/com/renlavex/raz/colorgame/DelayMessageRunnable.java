package com.renlavex.raz.colorgame;

class DelayMessageRunnable implements Runnable {
    final ForestGameFragment owner;
    private final long delayMillis;
    private final int messageWhat;

    DelayMessageRunnable(ForestGameFragment paramAfForestGame, long paramLong,
                         int paramInt) {
        this.owner = paramAfForestGame;
        this.delayMillis = paramLong;
        this.messageWhat = paramInt;
    }

    /**
     * Sleeps on its own thread, then posts the code to the fragment's handler. If interrupted, the
     * message is never sent.
     */
    public void run() {
        try {
            Thread.sleep(delayMillis);
            owner.handler.sendMessage(owner.handler.obtainMessage(messageWhat));
        } catch (InterruptedException localInterruptedException) {
            localInterruptedException.printStackTrace();
        }
    }
}
