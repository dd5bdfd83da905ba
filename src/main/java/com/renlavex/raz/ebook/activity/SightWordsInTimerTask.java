package com.renlavex.raz.ebook.activity;

class SightWordsInTimerTask implements Runnable {
    final SightWordsInActivity activity;

    SightWordsInTimerTask (SightWordsInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // After 1 s, clear enable and advance repeatNum. An interrupt skips both, yet
            // message 0 is still sent.
            Thread.sleep(1000);
            activity.enable = false;
            activity.repeatNum++;
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int index = activity.repeatNum;
        if (index == activity.repeatNum)
            activity.handler.sendMessage(activity.handler.obtainMessage(0, index));
        try {
            Thread.sleep(1500);
            // Message 5 is sent only when repeatNum is exactly 5 after another 1.5 s.
            if (activity.repeatNum == 5)
                activity.handler.sendMessage(activity.handler.obtainMessage(5));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
