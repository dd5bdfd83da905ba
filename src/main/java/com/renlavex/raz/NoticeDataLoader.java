/*
 * Runnable that fetches notice data with argument "0" and sends the Notice, possibly null, as
 * message 5 so the handler can update the unread state.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.Notice;

class NoticeDataLoader implements Runnable {

  final PlanetSelActivity activity;

  NoticeDataLoader(PlanetSelActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Notice notice = new Notice().getNoticeData(activity.appContext, "0");// 检测是否有新公告
    activity.handler.sendMessage(activity.handler.obtainMessage(5, notice));
  }
}
