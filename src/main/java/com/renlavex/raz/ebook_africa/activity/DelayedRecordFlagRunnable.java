package com.renlavex.raz.ebook_africa.activity;

class DelayedRecordFlagRunnable implements Runnable {

    final EbookAfricaCommonActivity activity;

    DelayedRecordFlagRunnable(EbookAfricaCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            // The menu stays blocked for half a second. An interrupt leaves canOpenMenuFlag unchanged.
            activity.canOpenMenuFlag = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
