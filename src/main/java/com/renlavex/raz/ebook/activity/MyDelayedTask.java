package com.renlavex.raz.ebook.activity;

class MyDelayedTask implements Runnable {
    final SightWordsMyActivity activity;

    MyDelayedTask (SightWordsMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Lets the last answer's sound play for 1 s before the finish thread starts. An
            // interrupt cuts the wait short, but the finish thread still starts.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.startFinishThread();
    }
}
