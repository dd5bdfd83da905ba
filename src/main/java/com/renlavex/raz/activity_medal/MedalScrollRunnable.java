/*
 * Scrolls the activity's scrollView to x 0 and to the y offset captured when this runnable was
 * built.
 */
package com.renlavex.raz.activity_medal;

class MedalScrollRunnable implements Runnable {
    final MedalActivity activity;
    private final int scrollY;

    MedalScrollRunnable(MedalActivity activity, int scrollY) {
        this.activity = activity;
        this.scrollY = scrollY;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, scrollY);
    }
}
