/*
 * Waits 200 milliseconds on the thread that runs it, then sends a message with what value 5 to the
 * activity's handler.
 */
package com.renlavex.raz.wxapi;

class DelayedMessageRunnable implements Runnable {
  final WXEntryActivity activity;
  DelayedMessageRunnable(WXEntryActivity activity) {
    this.activity = activity;
  }

  public void run() {
    try {
      Thread.sleep(200);
      activity.handler.sendMessage(activity.handler.obtainMessage(5));
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
