/*
 * Ensures a Weixin openid is stored, using the same code-for-token exchange as RedpackTask. It
 * then sends a message through CommonHTTP for the activity's openId, along with the stored
 * "reserved" string. A non-empty reply closes the activity; an empty or null reply leaves it open.
 */
package com.renlavex.raz.wxapi;

import android.os.AsyncTask;

import com.renlavex.raz.action.WeixinShareHelper;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;

class WeixinMessageTask extends AsyncTask<Object, Object, String> {

  final WXEntryActivity activity;

  private final String code;

  WeixinMessageTask(WXEntryActivity activity, final String code) {
    this.activity = activity;
    this.code = code;
  }

  @Override
  protected String doInBackground(Object... params) {
    String weixinsendMessage = "";
    try {
      if (CommonSharePreferences.getWeixinOpenid(activity.context).equals("")) {
        if (!code.equals("")) {
          String weixinTocken = CommonHTTP.getWeixinTocken(code);
          activity.dingyueData = WeixinShareHelper.parseWeixinToken(
              activity.context, weixinTocken);
          if (activity.dingyueData.imagePath != null
              && !activity.dingyueData.imagePath.equals("")) {
            CommonSharePreferences.setWeixinOpenid(activity.context, activity.dingyueData.imagePath);
          }
        }
      }
      // The send uses activity.openId, not the openid saved just above; when it is null the result
      // stays empty and the activity is not finished.
      if (activity.openId != null) {
        weixinsendMessage = CommonHTTP.getWeixinopenSendmessage(activity.context, activity.openId,
                CommonSharePreferences.getWeixinString(activity.context, "reserved"));
        System.out.println("5-------getWxDingyueBycode----------" + weixinsendMessage);
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Null on any failure, which finishOnSuccess treats like an empty reply.
      weixinsendMessage = null;
    }
    return weixinsendMessage;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }

  @Override
  protected void onPostExecute(String result) {
    finishOnSuccess(result);
  }

  protected void finishOnSuccess(String result) {
    if (result != null && !result.equals("")) {
      activity.finish();
    }
  }
}
