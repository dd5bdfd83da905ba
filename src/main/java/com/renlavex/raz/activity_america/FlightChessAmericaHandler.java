/*
 * Turns messages posted to the flight chess activity into game actions on the handler's thread:
 * moving the board, running the current cell's event, opening the word activity when a level is
 * passed, awarding a medal or closing, starting the frame animation, tearing down the video, and
 * logging in again on code 401. Every message is ignored while the activity's resumePending flag
 * is set, and codes not listed do nothing. The handler reads and writes the activity's fields
 * directly, so isActive and videoView are state it shares with the activity.
 */
package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.sync.CountryLevelSync;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.CommonUtil;

// 用于处理飞行棋游戏中的各种消息事件的Handler类
class FlightChessAmericaHandler extends Handler {
    // 外部Activity的引用
    final FlightChessAmericaActivity activity;

    // 构造方法，初始化外部Activity引用
    FlightChessAmericaHandler(FlightChessAmericaActivity activity) {
        this.activity = activity;
    }

    // 处理不同类型的消息
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg); // 调用父类的方法
        // Messages that arrive while resumePending is true are dropped outright; this handler
        // neither queues nor replays them.
        if (!activity.resumePending) { // 如果没有待恢复的状态
            switch (msg.what) { // 根据消息类型分发处理
                case 0:
                    activity.advanceBoard();
                    break;
                // boardPosition is 1-based: position 1 reads cellTypes[0]. It is the cell the piece
                // stands on; a roll taken while the event still shows has moved targetPosition on.
                case 1:
                    // 处理棋子所在格子的事件
                    activity.handleEvent(activity.cellTypes[activity.boardPosition - 1]);
                    break;
                case 3:
                    activity.recordPassedLevel();
                    // Read before isActive is cleared below, so the word activity receives the
                    // value from before this level ended.
                    boolean hasMore = activity.isActive;
                    Intent intent = new Intent();
                    intent.setClass(activity.context, FlightChessWordAmericaActivity.class);
                    intent.putExtra("zimu1", activity.levelCode);
                    intent.putExtra("zimu2", activity.currentCell);
                    intent.putExtra("tishi", hasMore);
                    intent.putExtra("type", 2); // 游戏类型
                    activity.startActivity(intent);
                    activity.isActive = false;
                    break;
                case 4:
                    // msg.obj must be a non-null Boolean; casting or unboxing anything else
                    // throws.
                    boolean isFinalLevel = ((Boolean) msg.obj).booleanValue();
                    // The medal is written only when all three conditions hold, and then the
                    // activity stays open; every other case finishes it.
                    if (User.isLogin(activity.context) && isFinalLevel && CommonSharePreferences.getMedal(activity.context, "50007") == 0) {
                        // 已登录、标志为真且尚未获得勋章50007时记录勋章
                        MedalManager.markAndSyncMedal(activity.context, "{\"50007\":1}");
                    } else {
                        // 否则直接结束当前活动
                        activity.finish();
                    }
                    break;
                case 5:
                    // 显示图片并标记已播放
                    activity.frameImage.setVisibility(View.VISIBLE);
                    CommonUtil.isPlayed(activity.context, 17, 1);
                    new CountryLevelSync().syncCountryLevel(activity.context);
                    activity.frameAnimator.play(1);
                    break;
                case 6:
                    // 停止播放视频并释放资源
                    try {
                        // Any exception from hiding or stopping the video is caught and discarded,
                        // so this message never fails outward.
                        activity.videoView.setVisibility(View.GONE); // 隐藏视频视图
                        if (activity.videoView != null) {
                            activity.videoView.stopPlayback(); // 停止播放
                            activity.videoView = null; // 释放资源
                        }
                    } catch (Exception e) {
                        // 忽略异常
                    }
                    break;
                case 401:
                    // 清除数据并重新手机登录
                    ActivityBiz.clearData(activity.context); // 清除数据
                    // Runs after clearData, so the login starts from emptied stored data.
                    ActivityBiz.phoneLogin(activity.context);
                    break;
            }
        }
    }
}
