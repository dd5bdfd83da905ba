/*
 * Runnable that sleeps for the given milliseconds, then sends message 3 to the activity's handler;
 * an interrupt during the sleep prints a stack trace and sends nothing.
 */
package com.renlavex.raz;

class DelayedMessageTask implements Runnable {

  final PlanetSelActivity activity;
  private final long delayMillis;

  DelayedMessageTask(PlanetSelActivity activity, long delayMillis) {
    this.activity = activity;
    this.delayMillis = delayMillis;
  }

  @Override
  public void run() {
    try {
      Thread.sleep(delayMillis);
      activity.handler.sendMessage(activity.handler.obtainMessage(3));
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
