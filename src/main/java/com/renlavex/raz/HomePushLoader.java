/*
 * Runnable that fetches the home push into activity.adInfo and, for a push whose unitNumber
 * differs from the stored id, records that id and resets the remaining show count to pageNumber.
 * It then sends message 6 whether or not a push arrived, so the handler decides on showing or
 * hiding the ad.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.Home;
import com.renlavex.raz.utils.CommonSharePreferences;

class HomePushLoader implements Runnable {

  final PlanetSelNewActivity activity;

  HomePushLoader(PlanetSelNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.adInfo = new Home().getHomePush(activity.context);
    if (activity.adInfo != null) {
      if (activity.adInfo.unitNumber != CommonSharePreferences.getHomePushId(activity.context)) {// 判断是否为新push
        CommonSharePreferences.setHomePushId(activity.context, activity.adInfo.unitNumber);// 记录新信息的ID
        CommonSharePreferences.setHomePushTimes(activity.context, activity.adInfo.pageNumber);// 设定新信息显示的次数
      }
    }
    activity.handler.sendMessage(activity.handler.obtainMessage(6));
  }
}
