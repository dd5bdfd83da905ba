/*
 * Sleeps for delayedTime milliseconds on its own thread, then sends message 0 to the controller's
 * handler; an interrupted sleep prints the trace and sends no message.
 */
package com.renlavex.raz.colorgame;

class GameDelayRunnable implements Runnable {
    final GameController controller;

    private final long delayedTime;

    GameDelayRunnable(GameController controller, long delayedTime) {
        this.controller = controller;
        this.delayedTime = delayedTime;
    }

    public void run() {
        // 延迟后发送消息
        try {
            Thread.sleep(delayedTime);
            controller.handler.sendMessage(controller.handler.obtainMessage(0));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
