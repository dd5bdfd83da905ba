package com.renlavex.raz.ebook.activity;

class SightWordsInTimerTask implements Runnable {
    final SightWordsInActivity activity;

    SightWordsInTimerTask (SightWordsInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // After 1 s, clear canAnswer and advance answerIndex. An interrupt skips both, yet
            // message 0 is still sent.
            Thread.sleep(1000);
            activity.canAnswer = false;
            activity.answerIndex++;
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int index = activity.answerIndex;
        if (index == activity.answerIndex)
            activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(0, index));
        try {
            Thread.sleep(1500);
            // Message 5 is sent only when answerIndex is exactly 5 after another 1.5 s.
            if (activity.answerIndex == 5)
                activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(5));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
