package com.renlavex.raz.ebook.activity;

class SightWordsItTimerTask implements Runnable {
    final SightWordsItActivity activity;

    SightWordsItTimerTask (SightWordsItActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // After 1 s, clear canAnswer and bump unusedCounter. An interrupt skips both, but
            // message 0 still goes out.
            Thread.sleep(1000);
            activity.canAnswer = false;
            activity.unusedCounter ++;
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int index = activity.unusedCounter;
        if (index == activity.unusedCounter)
            activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(0, index));
        try {
            Thread.sleep(1500);
            // Here the threshold is 6, not 5. Message 5 is sent only when unusedCounter equals it
            // after 1.5 s.
            if (activity.unusedCounter == 6)
                activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(5));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
