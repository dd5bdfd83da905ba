/*
 * Static helpers that report payment, picture-book and shop events to TalkingData (TCAgent) and
 * Umeng (MobclickAgent), passing the caller's activity string as the event label; they hold no
 * shared state, and processPaySucData chains statisticsPayment with an EventTracker custom event.
 */
package com.renlavex.raz.biz;

import android.content.Context;

import com.renlavex.raz.data.EventTracker;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class StatisticsBiz {


    /**
     * 处理支付成功数据统计
     */
    public static void processPaySucData(Context context, String activity, String channel) {
        // The third-party Paid reports run first, and then EventTracker records custom event 8.
        statisticsPayment(context, activity, channel);
        EventTracker.trackCustomEvent(8);
    }

    /**
     * 支付成功
     */
    public static void statisticsPayment(Context context, String activity, String channel) {
        // TalkingData gets "Paid" only when a channel is given, carried as the "Channel"
        // parameter; with channel "" only the Umeng event below is sent.
        if (!StringBiz.isEmpty(channel)) {
            Map<String, String> paidEventMap = new HashMap<String, String>();
            paidEventMap.put("Channel", channel);
            TCAgent.onEvent(context, "Paid", activity, paidEventMap);
        }
        MobclickAgent.onEvent(context, "Paid");
    }

    /**
     * 绘本统计
     */
    public static void statisticsPictureBook(Context context, String activity, String id) {
        // The id goes in under "name" with no empty check, so an empty id is still reported.
        Map<String, String> reportEvent = new HashMap<>();
        reportEvent.put("name", id);
        TCAgent.onEvent(context, "PictureBook", activity, reportEvent);
    }

    /**
     * 统计商城条目, key 不为空时附带 key/value 参数
     */
    public static void statisticsShopItem(Context context, String activity, String key, String value) {
        // A non-empty key adds a single key/value parameter; otherwise the event carries only the
        // activity label.
        if (!StringBiz.isEmpty(key)) {
            Map<String, String> reportEvent = new HashMap<String, String>();
            reportEvent.put(key, value);
            TCAgent.onEvent(context, "ShopItem", activity, reportEvent);
        } else {
            TCAgent.onEvent(context, "ShopItem", activity);
        }
    }

    /**
     * 统计商城条目(ShopItemOut), key 不为空时附带 key/value 参数
     */
    public static void statisticsShopItemOut(Context context, String activity, String key, String value) {
        // This follows statisticsShopItem exactly, but the event name is "ShopItemOut".
        if (!StringBiz.isEmpty(key)) {
            Map<String, String> reportEvent = new HashMap<String, String>();
            reportEvent.put(key, value);
            TCAgent.onEvent(context, "ShopItemOut", activity, reportEvent);
        } else {
            TCAgent.onEvent(context, "ShopItemOut", activity);
        }
    }


}
