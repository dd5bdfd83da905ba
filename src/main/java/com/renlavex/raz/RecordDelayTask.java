/*
 * Runnable that waits 250 ms and then sends message 2 so the handler restores the saved scroll
 * position; an interrupt skips the message.
 */
package com.renlavex.raz;

class RecordDelayTask implements Runnable {

  final PlanetSelActivity activity;

  RecordDelayTask(PlanetSelActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      Thread.sleep(250);
      activity.handler.sendMessage(activity.handler.obtainMessage(2));
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
