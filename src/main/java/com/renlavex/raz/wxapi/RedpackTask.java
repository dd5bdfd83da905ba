/*
 * Requests a Weixin red packet in the background and, on success, records the claim and closes the
 * activity. If no openid is stored yet and an authorization code is present, it first exchanges
 * the code for a token, parses it into the activity's dingyueData and stores the openid from it.
 * The parsed result is written to activity.dingyueData, a field WeixinMessageTask also writes.
 */
package com.renlavex.raz.wxapi;

import android.os.AsyncTask;

import com.renlavex.raz.action.WeixinShareHelper;
import com.renlavex.raz.data.LessonInfo;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;

class RedpackTask extends AsyncTask<Object, Object, LessonInfo> {

  final WXEntryActivity activity;

  private final String code;

  RedpackTask(WXEntryActivity activity, final String code) {
    this.activity = activity;
    this.code = code;
  }

  @Override
  protected LessonInfo doInBackground(Object... params) {
    LessonInfo lessonInfo = null;
    try {
      // The token exchange runs only while no openid is stored; otherwise the stored openid is
      // reused.
      if (CommonSharePreferences.getWeixinOpenid(activity.context).equals("")) {
        if (!code.equals("")) {
          String weixinTocken = CommonHTTP.getWeixinTocken(code);
          activity.dingyueData = WeixinShareHelper.parseWeixinToken(
              activity.context, weixinTocken);
          // The parsed openid is held in imagePath, and only a non-empty one is saved.
          if (activity.dingyueData.imagePath != null
              && !activity.dingyueData.imagePath.equals("")) {
            System.out.println("mWeixinTocken.openid----------"
                + activity.dingyueData.imagePath);
            CommonSharePreferences.setWeixinOpenid(activity.context, activity.dingyueData.imagePath);
          }
        }
      }
      // If the exchange was skipped or gave no openid, this call is made with whatever openid is
      // stored, possibly empty.
      CommonHTTP.getWeixinRedpack(activity.context, "raz_share",
              CommonSharePreferences.getWeixinOpenid(activity.context));
      // When no exchange ran here, the result is whatever dingyueData the activity already held;
      // if that is null, grantRedpack does nothing.
      lessonInfo = activity.dingyueData;
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure gives null, so the count is left unchanged and the activity stays open.
      lessonInfo = null;
    }
    return lessonInfo;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }

  @Override
  protected void onPostExecute(LessonInfo result) {
    grantRedpack(result);
  }

  protected void grantRedpack(LessonInfo result) {
    if (result!=null && !result.equals("")) {
      int hongbaoTimes = CommonSharePreferences.getHongbaoTimes(activity.context);
      // An even stored count becomes -2 and an odd one -1, e.g. 4 gives -2 and 3 gives -1.
      if(hongbaoTimes%2 == 0){
        hongbaoTimes = -2;
      } else {
        hongbaoTimes = -1;
      }
      Constant.haveGethongbao = true;
      CommonSharePreferences.setHongbaoTimes(activity.context,hongbaoTimes);
      activity.finish();
    }
  }
}
