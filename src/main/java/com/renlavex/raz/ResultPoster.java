/*
 * Runnable that sends message 6 with obj set to {Integer, String}, the int boxed at index 0 and
 * the text at index 1, which the handler reads as resource id and name.
 */
package com.renlavex.raz;

class ResultPoster implements Runnable {

  private final int msgCode;
  private final String msgText;
  final PlanetSelActivity activity;

  ResultPoster(PlanetSelActivity activity, int msgCode, String msgText) {
    this.activity = activity;
    this.msgCode = msgCode;
    this.msgText = msgText;
  }

  @Override
  public void run() {
    Object[] messages = { msgCode, msgText };
    activity.handler.sendMessage(activity.handler.obtainMessage(6, messages));
  }
}
