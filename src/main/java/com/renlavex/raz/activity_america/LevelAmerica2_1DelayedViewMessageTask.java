/*
 * Blocks its thread for delayMillis, then sends the activity's handler a message with code what
 * and the ImageView as msg.obj, so the view is changed on the handler's thread; case 6 of the 2_1
 * handler hides it.
 */
package com.renlavex.raz.activity_america;

import android.widget.ImageView;

class LevelAmerica2_1DelayedViewMessageTask implements Runnable {

    final LevelAmerica2_1Activity activity;
    private final long delayMillis;
    private final int what;
    private final ImageView view;

    LevelAmerica2_1DelayedViewMessageTask(LevelAmerica2_1Activity activity, long delayMillis, int what, ImageView view) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.what = what;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
            activity.handler.sendMessage(activity.handler.obtainMessage(what, view));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
