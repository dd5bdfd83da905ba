/*
 * Runs two reminder schedules and routes push clicks to screens, with every timestamp and status
 * read and written through CacheSp keys "day0" to "day5". The three-step reminder is armed by
 * sendLocationBroadCastReceiver with deadlines in "day1" to "day3" and its status in "day0".
 * pushTips starts it and closeService ends it. The not-opened reminder keeps its deadline in
 * "day4", its status in "day5" and a month flag; processNotOpenApp and sendAMonthNotOpenReceiver
 * arm it and pushAMonthNotOpen fires it. pushAgain checks both status keys, and gotoJump hands
 * cached push data to gotoPushActivity, whose lockable targets pass through checkTime and the
 * child-lock gate in gotoActivity.
 */
package com.renlavex.raz.biz;

import android.content.Context;
import android.content.Intent;

import com.renlavex.raz.MyRecordNewActivity;
import com.renlavex.raz.WebViewBottomActivity;
import com.renlavex.raz.activity_magicgame.MagicPaihangActivity;
import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.childLock.BabyLockDialog;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.game_star.GameStarActivity;
import com.renlavex.raz.mall.MallHomePageActivity;
import com.renlavex.raz.mall.MyCouponActivity;
import com.renlavex.raz.revision.BookRoomNewActivity;
import com.renlavex.raz.revision.LettersSelActivity;
import com.renlavex.raz.revision.WorldMapActivity;
import com.renlavex.raz.server.AMonthNotOpenPushReceiver;
import com.renlavex.raz.server.LocationPushReceiver;
import com.renlavex.raz.server.LocationPushService;
import com.renlavex.raz.ui.wear.WearSelActivity;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.DateUtil;

public class PushBiz {

    /**
     * Returns true only when "day5" is "0", the month flag is unset, "day4" exists and the time
     * stored in it has been reached. Every other path returns false and may re-arm the timer.
     */
    public boolean processNotOpenApp(Context context) {
        String startTime = new CacheSp().getPushStatus(context, "day4");
        String isPush = new CacheSp().getPushStatus(context, "day5");
        System.out.println("--------------startTime--------- :" + startTime);
        boolean isAMonthPush = new CacheSp().getAMonthPushStatus(context);
        System.out.println("--------------isAMonthPush--------- :" + isAMonthPush);
        // Any of these leads to false: "day5" is missing or not exactly "0", the month flag is
        // set, or "day4" is missing. Only a missing "day4" also arms the schedule, so "day5" =
        // "-1" returns false and writes nothing.
        if (StringBiz.isEmpty(isPush) || !isPush.equals("0") || isAMonthPush || StringBiz.isEmpty(startTime)) {
            if (StringBiz.isEmpty(startTime)) {
                // 初始化30天未打开推送
                new CacheSp().setPushStatus(context, "day4", DateUtil.addDay(30));
                new CacheSp().setPushStatus(context, "day5", "0"); // 未推送
                // This writes "day4" again with a fresh 30-day deadline and sends the
                // push_not_open broadcast.
                sendAMonthNotOpenReceiver(context);
            }
            return false;
        }

        // "day4" holds the deadline itself, so a difference of zero or less means it has passed.
        long remaining = DateUtil.countTime(DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"), startTime);
        // Once the deadline is reached the status becomes pushed and the month flag is set. Both
        // make later calls stop at the first check. AMonthNotOpenPushReceiver is then passed to
        // cleanService.
        if (remaining <= 0) {
            new CacheSp().setPushStatus(context, "day5", "-1"); // 已推送
            new CacheSp().setAMonthPushStatus(context, true);
            new BaseCommon().cleanService(context, AMonthNotOpenPushReceiver.class);
            return true;
        }

        // 未满30天，重新开始计时
        new CacheSp().setPushStatus(context, "day4", DateUtil.addDay(30));
        new CacheSp().setPushStatus(context, "day5", "0"); // 未推送
        sendAMonthNotOpenReceiver(context);
        return false;
    }

    /**
     * Starts LocationPushService only while the "day4" deadline is still ahead, passing the
     * remaining difference as "day" together with the fixed message text.
     */
    public void pushAMonthNotOpen(Context context) {
        String currentDay = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        String startTime = new CacheSp().getPushStatus(context, "day4");
        long day = DateUtil.countTime(currentDay, startTime);
        if (day > 0) {
            String content = "\u6253\u5f00APP\uff0c\u9001\u4e00\u4e2a\u65b0\u8bfe\u7a0b\u6216\u8005\u65b0\u4e66\uff0c\u5f53\u5929\u6709\u6548\uff01";
            Intent serviceIntent = new Intent(context, LocationPushService.class).putExtra("day", day)
                    .putExtra("push_content", content);
            context.startService(serviceIntent);
        }
    }

    private void gotoActivity(Context context, Class<?> newWorkActivity) {

        // checkTime must run first so the dialog state read next reflects the time elapsed since
        // the stored lock and alarm timestamps.
        checkTime(context);
        // 童锁状态开启时，未解锁则弹出童锁对话框
        if (new CacheSp().spGetDialogState(context) == true) {
            if (new CacheSp().spGetAlermState(context) == true) {
                context.startActivity(new Intent(context, newWorkActivity));
            } else {
                Intent intent1 = new Intent(context, BabyLockDialog.class);
                context.startActivity(intent1);
            }
        } else {
            context.startActivity(new Intent(context, newWorkActivity));
        }
    }

    /**
     * Recomputes the child-lock dialog flag from stored millisecond timestamps, branching on the
     * current flag and on the tip turn.
     */
    public void checkTime(Context context) {
        long childlock = new CacheSp().spGetChildLockTime(context);
        long ebabble = new CacheSp().spGetOutAlermTime(context);
        long finalTime = System.currentTimeMillis();
        // A zero start means an unmatched tip turn in the switch below falls to the false branch.
        long thisTime = 0;
        if (!new CacheSp().spGetDialogState(context)) {
            long currentTime = System.currentTimeMillis();
            long alermTime = new CacheSp().spGetAlermTime(context);
            long tipsTime = new CacheSp().spGetTipTime(context);
            if (new CacheSp().spGetTipTurn(context) == 2) {
                // thisTime is the alarm span minus the time elapsed since the out-alarm time. With
                // a 10-minute span and 12 minutes elapsed, it is -120000, which sets the flag to
                // true.
                thisTime = alermTime - (currentTime - ebabble);
                // More than 15 minutes since the out-alarm time always clears the flag, whatever
                // thisTime is.
                if (currentTime - ebabble > 1000 * 60 * 15) {
                    new CacheSp().spSetDialogState(context, false);
                } else {
                    if (thisTime > 0) {
                        new CacheSp().spSetDialogState(context, false);
                    } else {
                        new CacheSp().spSetDialogState(context, true);
                    }
                }
            } else if (new CacheSp().spGetTipTurn(context) == 1) {
                // With tip turn 1 the tip span is used instead, and the window is 10 minutes.
                thisTime = tipsTime - (currentTime - ebabble);
                if (currentTime - ebabble > 1000 * 60 * 10) {
                    new CacheSp().spSetDialogState(context, false);
                } else {
                    // A positive thisTime leaves the flag untouched. A value strictly within 5
                    // minutes past zero clears it, while exactly zero or 5 or more minutes past
                    // sets it.
                    if (thisTime <= 0) {
                        if (thisTime < 0 && thisTime > -(1000 * 60 * 5)) {
                            new CacheSp().spSetDialogState(context, false);
                        } else {
                            new CacheSp().spSetDialogState(context, true);
                        }
                    }
                }
            } else {
                new CacheSp().spSetDialogState(context, false);
            }
        } else {
            // When the flag is already on it stays on for 20 minutes: turn -1 counts from the
            // child-lock time, and turns 1 and 2 count from the out-alarm time. With 5 minutes
            // elapsed, thisTime is 900000, so the flag stays true.
            switch (new CacheSp().spGetTipTurn(context)) {
            case -1:
                thisTime = 60 * 20 * 1000 - (finalTime - childlock);
                break;
            case 1:
            case 2:
                thisTime = 60 * 20 * 1000 - (finalTime - ebabble);
                break;
            }
            if (thisTime > 0) {
                new CacheSp().spSetDialogState(context, true);
            } else {
                new CacheSp().spSetDialogState(context, false);
            }
        }
    }

    // 字符串拼接
    public String spliceUrl(Context context, String url) {
        String access_url;
        // Appends the access token as a query parameter. "a/b" becomes "a/b?bodoo_token=T", and
        // "a/b?x=1" becomes "a/b&bodoo_token=T" after the existing query.
        if (url.indexOf("?") == -1) {
            access_url = url + "?bodoo_token=" + new AccessToken().getAccessToken(context);
        } else {
            access_url = url + "&bodoo_token=" + new AccessToken().getAccessToken(context);
        }
        return access_url;
    }

    /**
     * 定位服务3次提醒
     */
    public void pushAgain(Context context) {
        // 30天
        String isPush = new CacheSp().getPushStatus(context, "day0");
        // Both checks are independent, so one call may start both reminder kinds.
        if (!StringBiz.isEmpty(isPush) && !isPush.equals("-1")) {
            pushTips(context);
        }
        // 其余，app一个月未打开
        isPush = new CacheSp().getPushStatus(context, "day5");
        if (!StringBiz.isEmpty(isPush) && !isPush.equals("-1")) {
            pushAMonthNotOpen(context);
        }
    }

    /**
     * 初始化30天，3次提醒
     */
    public void sendLocationBroadCastReceiver(Context context) {
        // The deadlines fall 1, 14 and 30 days ahead, and they and the status are written before
        // the push_day broadcast goes out.
        new CacheSp().setPushStatus(context, "day1", DateUtil.addDay(1));
        new CacheSp().setPushStatus(context, "day2", DateUtil.addDay(14));
        new CacheSp().setPushStatus(context, "day3", DateUtil.addDay(30));
        new CacheSp().setPushStatus(context, "day0", "0"); // 未推送
        Intent intent = new Intent();
        intent.setAction("com.renlavex.raz.push_day");
        context.sendBroadcast(intent);
    }

    /**
     * 发送推送3次提醒
     */
    public void pushTips(Context context) {
        String currentTime = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"); // 当前时间

        String day1 = new CacheSp().getPushStatus(context, "day1"); // 第一次推送时间
        String day2 = new CacheSp().getPushStatus(context, "day2"); // 第二次推送时间
        String day3 = new CacheSp().getPushStatus(context, "day3"); // 第三次推送时间

        // A positive difference means that deadline is still ahead.
        long worktime1 = DateUtil.countTime(currentTime, day1); // 第一次推送对比当前时间的时间差
        long worktime2 = DateUtil.countTime(currentTime, day2); // 第二次推送对比当前时间的时间差
        long worktime3 = DateUtil.countTime(currentTime, day3); // 第三次推送对比当前时间的时间差

        String[] tipss = { "\u7b2c2\u5929\u4e0d\u590d\u4e60\u53ea\u80fd\u4fdd\u630133.7%\u7684\u5b66\u4e60\u8bb0\u5fc6",
                "2\u5468\u540e\u653e\u5f03\u5b66\u4e60\u4f1a\u5fd8\u8bb0\u4e8680%\u5b66\u8fc7\u7684\u5185\u5bb9",
                "\u5b66\u4e60\u9700\u8981\u6301\u4e4b\u4ee5\u6052\uff0c\u56de\u6765\u4f53\u9a8c\u65b0\u8bfe\u7a0b\u5427\uff01" };
        long[] workTimes = null;
        String types[] = null;
        String[] strings = null;
        // Picks the first deadline still ahead and schedules it with every later one, keeping the
        // times, texts and keys aligned by index. If day1 has passed but day2 has not, two
        // services start with day2 and day3. If all have passed, none start.
        if (worktime1 > 0) {
            workTimes = new long[] { worktime1, worktime2, worktime3 };
            strings = new String[] { tipss[0], tipss[1], tipss[2] };
            types = new String[] { "day1", "day2", "day3" };
        } else if (worktime2 > 0) {
            workTimes = new long[] { worktime2, worktime3 };
            strings = new String[] { tipss[1], tipss[2] };
            types = new String[] { "day2", "day3" };
        } else if (worktime3 > 0) {
            workTimes = new long[] { worktime3 };
            strings = new String[] { tipss[2] };
            types = new String[] { "day3" };
        }
        if (null != workTimes && workTimes.length > 0) {
            for (int i = 0; i < workTimes.length; i++) {
                Intent serviceIntent = new Intent(context, LocationPushService.class).putExtra("day", workTimes[i])
                        .putExtra("push_content", strings[i]).putExtra("type", types[i]);
                context.startService(serviceIntent);
            }
        }
    }

    /**
     * 30天推送
     */
    public void sendAMonthNotOpenReceiver(Context context) {
        // Only "day4" is reset here; "day5" is left unchanged.
        new CacheSp().setPushStatus(context, "day4", DateUtil.addDay(30));
        Intent intent = new Intent();
        intent.setAction("com.renlavex.raz.push_not_open");
        context.sendBroadcast(intent);
    }

    /**
     * 获取缓存的推送数据，点击推送服务的弹框，然后跳转
     */
    public void gotoJump(Context context, String pushId) {
        // Index 0 holds the push type and index 1 the parameter forwarded as the url.
        String strings[] = new CacheSp().spGetRenlavexData(context);
        String result = strings[0];
        String params = strings[1];

        if (!StringBiz.isEmpty(result)) {
            // The cached data is cleared only after a non-empty type has been dispatched; an empty
            // type leaves it in place.
            gotoPushActivity(context, result, pushId, params);
            new CacheSp().clearSpData(context, "renlavex_data");
        }
    }

    /**
     * 根据type推送不同的activity
     */
    public void gotoPushActivity(Context context, String type, String pushId, String url) {

        // Only map, song, toplist, planet and readingroom go through the child-lock gate. The
        // other listed types start directly, saocard downloads by pushId, and achievement or
        // unknown types do nothing.
        if (type.equals("map")) {
            // 世界地图
            gotoActivity(context, WorldMapActivity.class);
        } else if (type.equals("store")) {
            // 商城
            context.startActivity(new Intent(context, MallHomePageActivity.class)
                    .putExtra("url", "http://oauth.mall-host.example/raz/mall/index"));
        } else if (type.equals("song")) {
            // 唱歌
            gotoActivity(context, WearSelActivity.class);

        } else if (type.equals("toplist")) {
            // 排行榜
            gotoActivity(context, MagicPaihangActivity.class);
        } else if (type.equals("saocard")) {
            EventTracker.logHomeClick(context, "MagicEnglish");
            new CommonUtil().downloadCardVideoAgain(context, pushId);

        } else if (type.equals("planet")) {
            gotoActivity(context, LettersSelActivity.class);
        } else if (type.equals("readingroom")) {
            // 点击gotoBookRoom()
            gotoActivity(context, BookRoomNewActivity.class);
        } else if (type.equals("url")) {
            // 加载url下的网页
            context.startActivity(new Intent().setClass(context, WebViewBottomActivity.class).putExtra("url",
                    spliceUrl(context, url)));
        } else if (type.equals("audio_review")) {
            context.startActivity(new Intent(context, MyRecordNewActivity.class).putExtra("is_once_book", false)
                    .putExtra("is_show_all", false));
        } else if (type.equals("achievement")) {

        } else if (type.equals("coupon")) {
            context.startActivity(new Intent(context, MyCouponActivity.class).putExtra("isToSel", false));
        } else if (type.equals("game_star")) {
            // 游戏区
            context.startActivity(new Intent(context, GameStarActivity.class));
        }

    }

    /**
     * 关闭推送服务（30天后）
     */
    public void closeService(Context context) {
        String startTime = new CacheSp().getPushStatus(context, "day1"); // 第一次推送时间
        String isPush = new CacheSp().getPushStatus(context, "day0"); // -1 =>已推送,
                                                                      // 0 =>
                                                                      // 未推送

        if (!StringBiz.isEmpty(startTime) && !isPush.equals("-1")) {
            // Counts whole days from the first deadline. That deadline was set one day after
            // arming, so a result of 29 arrives about 30 days after the schedule began.
            int day = (Integer) DateUtil.processTime(startTime, DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"), "day");

            if (day >= 29) {
                // 结束推送，清除定位推送服务
                new CacheSp().setPushStatus(context, "day0", "-1");
                // Marking "day0" as "-1" also stops pushAgain from calling pushTips again.
                new BaseCommon().cleanService(context, LocationPushReceiver.class);

            }
        }
    }

}
