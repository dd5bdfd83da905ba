/*
 * Plays two sounds on a SightWordsGoActivity 2.5 s apart. The waiting happens on the running
 * thread, while each playSound call is handed to the UI thread.
 */
package com.renlavex.raz.ebook.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWordsGoIntroTask implements Runnable {
    final SightWordsGoActivity activity;

    SightWordsGoIntroTask (SightWordsGoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        playOnUiThread(MediaCommon.getSightwordsTishiMp3(0));
        try {
            Thread.sleep(2500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        playOnUiThread(MediaCommon.getSightwords01Mp3(0));
    }

    /**
     * Wraps playSound in a Runnable for runOnUiThread, so playback starts on the UI thread
     * whichever thread calls this method.
     */
    private void playOnUiThread(final String path) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.playSound(path);
            }
        });
    }
}
