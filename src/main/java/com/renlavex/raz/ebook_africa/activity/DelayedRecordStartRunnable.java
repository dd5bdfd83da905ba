/*
 * Waits half a second, then sends message 4 to playbackHandler and sets canOpenMenuFlag to true,
 * in that order. An interrupted sleep does neither, so the flag keeps its current value.
 */
package com.renlavex.raz.ebook_africa.activity;

class DelayedRecordStartRunnable implements Runnable {

    final EbookAfricaCommonActivity activity;

    DelayedRecordStartRunnable(EbookAfricaCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            activity.playbackHandler.sendMessage(activity.playbackHandler.obtainMessage(4));
            activity.canOpenMenuFlag = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
