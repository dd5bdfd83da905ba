/*
 * Parses the JSON text carried in message 0's obj on the handler's thread. A non-empty error_code
 * means failure: "401" clears saved data and calls phoneLogin, and any other code shows the error
 * text in a toast. With no error code, a non-empty level_v2 value is cached through
 * spSetBasicVideo. Other message codes are ignored.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过json 得到的信息，网络连接成功
 *
 */
class SuccessJsonHandler extends Handler {
    final SuccessActivity activity;

    SuccessJsonHandler(SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            case 0:
                String errorCode, result, message;
                JSONObject jsonObject;
                message = (java.lang.String) msg.obj;
                // A null or empty message string does nothing.
                if (message == null || message.equals("")) {

                } else {
                    try {
                        jsonObject = new JSONObject(message);
                        // optString returns an empty string for a missing key, so a reply without
                        // error_code counts as success.
                        errorCode = jsonObject.optString("error_code");
                        if (!StringBiz.isEmpty(errorCode)) {
                            //有"error_code",返回错误
                            result = jsonObject.optString("error");
                            // For example, error_code "401" leads to a new login, while "500"
                            // shows the error text.
                            if (errorCode.equals("401")) {//用户失效
                                //保存默认
                                ActivityBiz.clearData(activity.context);
                                //自动登录
                                ActivityBiz.phoneLogin(activity.mContext);
                            } else {
                                //弹出提示信息
                                MyToast myToast = new MyToast();
                                // result also comes from optString, so a reply without an error
                                // key passes an empty string to the toast.
                                myToast.showTextToast(activity.context, result);
                            }
                        } else {
                            String level_v2 = jsonObject
                                    .optString("level_v2");
                            // Only a non-empty level_v2 overwrites the cached value; an empty one
                            // leaves the cache as it was.
                            if (level_v2 != null && !level_v2.equals(""))
                                new CacheSp().spSetBasicVideo(
                                        activity.context, level_v2);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is printed and otherwise ignored, and no state changes.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
