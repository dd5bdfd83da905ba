package com.renlavex.raz.ebook.activity;

class SightWordsMyTimerTask implements Runnable {
    final SightWordsMyActivity activity;

    SightWordsMyTimerTask (SightWordsMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // After 1 s, clear answerLocked and advance number. An interrupt skips both, yet
            // message 0 is still sent.
            Thread.sleep(1000);
            activity.answerLocked = false;
            activity.number++;
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int index = activity.number;
        if (index == activity.number)
            activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(0, index));
        try {
            Thread.sleep(1500);
            // Message 5 is sent only when number is exactly 5 after another 1.5 s.
            if (activity.number == 5)
                activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(5));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
