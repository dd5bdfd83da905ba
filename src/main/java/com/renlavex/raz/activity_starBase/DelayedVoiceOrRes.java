/*
 * After delayMs it either plays voice through activity.playMp3 or, when voice is null or empty,
 * calls activity.setResId(resId).
 */
package com.renlavex.raz.activity_starBase;

class DelayedVoiceOrRes implements Runnable {
    final Level5Activity activity;
    private final int delayMs;
    private final String voice;
    private final int resId;

    DelayedVoiceOrRes(Level5Activity a, int ms, String voice, int resId) {
        this.activity = a;
        this.delayMs = ms;
        this.voice = voice;
        this.resId = resId;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMs);
            // Null is tested first so equals is never called on null; for example, voice "" with
            // resId r ends in setResId(r).
            if (voice != null && !voice.equals("")) activity.playMp3(voice); else activity.setResId(resId);
        } catch (InterruptedException e) { e.printStackTrace(); }
    }
}
