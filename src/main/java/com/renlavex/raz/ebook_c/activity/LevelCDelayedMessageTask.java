package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;

/**
 * Sends a level-C game's handler its message after a wait on a worker thread; if interrupted, the
 * message is never sent.
 */
class LevelCDelayedMessageTask implements Runnable {
    private final Handler handler;
    private final long delayMs;
    private final int what;
    private final Object obj;

    LevelCDelayedMessageTask(Handler handler, long delayMs, int what) {
        this(handler, delayMs, what, null);
    }

    LevelCDelayedMessageTask(Handler handler, long delayMs, int what, Object obj) {
        this.handler = handler;
        this.delayMs = delayMs;
        this.what = what;
        this.obj = obj;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMs);
            handler.sendMessage(handler.obtainMessage(what, obj));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
