/*
 * Sleeps 500 ms on whatever thread runs it, then sets the activity's isSlideIdle flag; if the
 * sleep is interrupted, the flag is never set.
 */
package com.renlavex.raz.ebook_c.activity;

/**
 * 延迟 500ms 后标记 slide 转换空闲
 */
class DelayedFlagRunnable implements Runnable {
    final EbookLevelCommonRecordActivity activity;
    /** 构造 — 注入 activity 引用 */
    DelayedFlagRunnable(EbookLevelCommonRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            activity.isSlideIdle = true;
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }
}
