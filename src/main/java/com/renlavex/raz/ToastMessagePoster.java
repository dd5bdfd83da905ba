/*
 * Runnable that sends message 9 with obj set to {Integer, String}, the int boxed at index 0 and
 * the text at index 1, which the handler reads as resource id and name.
 */
package com.renlavex.raz;

class ToastMessagePoster implements Runnable {

  private final int msgCode;
  private final String msgText;
  final PlanetSelNewActivity activity;

  ToastMessagePoster(PlanetSelNewActivity activity, int msgCode, String msgText) {
    this.activity = activity;
    this.msgCode = msgCode;
    this.msgText = msgText;
  }

  @Override
  public void run() {
    Object[] messages = { msgCode, msgText };
    activity.handler.sendMessage(activity.handler.obtainMessage(9, messages));
  }
}
