/*
 * Fetches the user's purchase info through BuyInfo with the activity's context, then sends message
 * 0 to the activity's mainHandler so that handler can act once the fetch returns.
 */
package com.renlavex.raz.ebook_c.activity;

import com.renlavex.raz.base.BuyInfo;

/**
 * 获取用户购买信息
 */
class BuyInfoRunnable implements Runnable {
    final LibraryLevelCActivity activity;
    /** 构造 — 注入 activity 引用 */
    BuyInfoRunnable(LibraryLevelCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new BuyInfo().getBuyInfo(activity.context);// 获取用户购买信息
        activity.mainHandler.sendMessage(activity.mainHandler.obtainMessage(0));
    }
}
