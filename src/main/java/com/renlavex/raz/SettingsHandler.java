/*
 * Applies background results to the settings screen. Message 0 carries the unlock reply: an
 * all-digit reply is stored as a purchase and may refresh the list, other text is shown as is, and
 * null or empty shows a failure toast. Message 2 closes the screen, and message 3 fills the parent
 * category list from the loaded videos.
 */
package com.renlavex.raz;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.adapter.ParentCategoryAdapter;
import com.renlavex.raz.base.ParentClass;
import com.renlavex.raz.biz.DataBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.MyToast;

import java.util.List;

/**
 * 更新UI的handler
 */
@SuppressLint("HandlerLeak")
class SettingsHandler extends Handler {
    final SettingsNewActivity activity;

    SettingsHandler(SettingsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                String info = (String) msg.obj;
                if (info != null && !info.equals("")) {
                    BaseCommon BaseCommon = new BaseCommon();
                    MyToast MyToast = new MyToast();

                    // A numeric reply is the success path: the purchase list is reloaded, the code
                    // is stored with spBuy, and the input box is emptied.
                    boolean isNum = BaseCommon.isNumeric(info);
                    if (isNum) {
                        new DataBiz().getPurchasesList(activity.mContext);
                        MyToast.showTextToast(activity.mContext, "解锁成功");
                        new CacheSp().spBuy(activity.mContext, info);
                        activity.unlockCodeInput.setText("");
                        // refreshData runs only while selectedIndex is 2.
                        if (activity.selectedIndex == 2) {
                            activity.refreshData();
                        }
                    } else {
                        MyToast.showTextToast(activity.mContext, info);
                    }
                } else {
                    MyToast MyToast = new MyToast();
                    MyToast.showTextToast(activity.mContext, "解锁失败");
                }
                break;

            case 2:
                activity.finish();
                break;
            case 3:
                // Starts on the first row. When the screen was opened from the loudspeaker entry,
                // the first item whose product id is "5000010" is chosen instead; for example, a
                // match at index 3 selects row 3.
                int yincangbanquanID = 0; // 默认选中第一项
                Object[] obj = (Object[]) msg.obj;
                if (obj != null && obj.length > 0) {
                    // Element 0 must be a List of ParentClass, and this cast is unchecked.
                    activity.parentList = (List<ParentClass>) obj[0];
                    if (activity.parentList != null && activity.parentList.size() > 0) {
                        if (activity.fromLoudSpeaker) {
                            for (int i = 0; i < activity.parentList.size(); i++) {
                                ParentClass parentClass = activity.parentList.get(i);
                                String productId = parentClass.getProduct_id();
                                if (!StringBiz.isEmpty(productId) && productId.equals("5000010")) {
                                    yincangbanquanID = i;
                                    break;
                                }
                            }
                        }
                        // A new adapter is built each time message 3 arrives, using the activity's
                        // scale values.
                        activity.parentAdapter = new ParentCategoryAdapter(activity.mContext, activity.parentList, activity.scaleX,
                                activity.heightScale);
                        activity.listView.setAdapter(activity.parentAdapter);
                        activity.listView.setSelection(yincangbanquanID);
                    }
                }
                break;

            default:
                break;
        }

    }

}
