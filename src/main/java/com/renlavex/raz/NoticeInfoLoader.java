/*
 * Runnable that checks for new notice info with argument "0" and sends the boolean answer as
 * message 1, boxed in obj.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.Notice;

class NoticeInfoLoader implements Runnable {

  final PlanetSelActivity activity;

  NoticeInfoLoader(PlanetSelActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    boolean b = new Notice().getNoticeInfo(activity.appContext, "0");// 检测是否有新公告
    activity.handler.sendMessage(activity.handler.obtainMessage(1, b));
  }
}
