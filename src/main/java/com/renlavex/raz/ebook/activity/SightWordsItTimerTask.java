package com.renlavex.raz.ebook.activity;

class SightWordsItTimerTask implements Runnable {
    final SightWordsItActivity activity;

    SightWordsItTimerTask (SightWordsItActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // After 1 s, clear enable and bump repeatNum. An interrupt skips both, but
            // message 0 still goes out.
            Thread.sleep(1000);
            activity.enable = false;
            activity.repeatNum ++;
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int index = activity.repeatNum;
        if (index == activity.repeatNum)
            activity.handler.sendMessage(activity.handler.obtainMessage(0, index));
        try {
            Thread.sleep(1500);
            // Here the threshold is 6, not 5. Message 5 is sent only when repeatNum equals it
            // after 1.5 s.
            if (activity.repeatNum == 6)
                activity.handler.sendMessage(activity.handler.obtainMessage(5));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
