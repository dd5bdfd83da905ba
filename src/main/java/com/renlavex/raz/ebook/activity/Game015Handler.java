/*
 * Steps through a short scene: codes 1 and 2 show characters and pulse one view, codes 3 to 5
 * slide the car view, and code 6 starts a thread that opens the finish screen after 1200 ms.
 */
package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;

class Game015Handler extends Handler {
    final EbookGame015Activity activity;

    Game015Handler(EbookGame015Activity ebookGame015Activity) {
        activity = ebookGame015Activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;
            case 1:
                activity.setCharactersVisible(true, true, false);
                EbookGame015Activity.pulseView(activity.dogView);
                break;
            case 2:
                activity.setCharactersVisible(true, true, true);
                EbookGame015Activity.pulseView(activity.grandparentsView);
                break;
            case 3:
                // Each slide step starts where the last one ended: the third and fourth arguments
                // go 300 to 450, 450 to 550, then 550 to 550, and the last pair goes 90 to 20, 20
                // to 10, 10 to -40.
                activity.slideView(activity.carView, 2000, 300, 450, 90, 20);
                break;
            case 4:
                activity.slideView(activity.carView, 2000, 450, 550, 20, 10);
                break;
            case 5:
                activity.slideView(activity.carView, 1000, 550, 550, 10, -40);
                // Code 5 queues code 6 right away, so the 1200 ms wait starts as soon as the last
                // slide call returns.
                activity.handler.sendMessage(activity.handler
                        .obtainMessage(6));
                break;
            case 6:
                (new Thread(new Game015DelayedSceneStart(this))).start();
                break;
        }
    }
}
