package com.renlavex.raz.ebook.activity;

class SightWordsOutTimerTask implements Runnable {
    final SightWordsOutActivity activity;

    SightWordsOutTimerTask (SightWordsOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // After 1 s, clear answerLocked and advance currentPage. An interrupt skips both, yet
            // message 0 is still sent.
            Thread.sleep(1000);
            activity.answerLocked = false;
            activity.currentPage++;
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int page = activity.currentPage;
        if (page == activity.currentPage)
            activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(0, page));
        try {
            Thread.sleep(1500);
            // Message 5 is sent only when currentPage is exactly 5 after another 1.5 s.
            if (activity.currentPage == 5)
                activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(5));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
