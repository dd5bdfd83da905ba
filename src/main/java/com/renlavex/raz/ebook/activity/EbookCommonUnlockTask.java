/*
 * Re-enables taps on an EbookCommonActivity half a second after it runs, by setting its clickable
 * flag from the running thread.
 */
package com.renlavex.raz.ebook.activity;

class EbookCommonUnlockTask implements Runnable {
    final EbookCommonActivity activity;

    EbookCommonUnlockTask (EbookCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            activity.clickable = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
