/*
 * Advances the activity's shared picture counter voiceTotal by one and wraps it to 0 after the
 * last entry, then posts message 0 to the activity's handler. The array that bounds the count
 * depends on the continent and level indices.
 */
package com.renlavex.raz.activity_ep;

class CountryIntroductionFlipTask implements Runnable {
    final CountryIntroductionActivity activity;

    CountryIntroductionFlipTask(CountryIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imageSwitcher.invalidate();
        // A continent index above 2, or continent 2 with a level above 0, counts over
        // introPicNames; every other case counts over picIds. For example, with 4 names and
        // voiceTotal 3, the counter wraps to 0.
        if (activity.continentIndex > 2 || (activity.continentIndex == 2 && activity.levelIndex > 0)) {
            if (activity.voiceTotal == activity.introPicNames.length - 1) {
                activity.voiceTotal = 0;
            } else {
                activity.voiceTotal = activity.voiceTotal + 1;
            }
        } else {
            if (activity.voiceTotal == activity.picIds.length - 1) {
                activity.voiceTotal = 0;
            } else {
                activity.voiceTotal = activity.voiceTotal + 1;
            }
        }
        activity.handler.sendMessage(activity.handler.obtainMessage(0));
    }
}
