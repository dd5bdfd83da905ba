/*
 * Sets seekReady before calling setCirclePlay with the stored position, so setCirclePlay already
 * sees the flag as true.
 */
package com.renlavex.raz.ebook_africa.activity;

class SetCirclePlayRunnable implements Runnable {
    final EbookAfricaCommonActivity activity;

    private final int position;

    SetCirclePlayRunnable(EbookAfricaCommonActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.seekReady = true;
        activity.setCirclePlay(position);
    }
}
