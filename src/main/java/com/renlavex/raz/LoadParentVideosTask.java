/*
 * Loads the parent video list off the UI thread and posts the returned array as message 3;
 * SettingsHandler expects the list in element 0.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.ParentClass;

/**
 * Loads parent video list in a background thread.
 */
class LoadParentVideosTask implements Runnable {
    final SettingsNewActivity activity;

    LoadParentVideosTask(SettingsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Object[] parentClass = new ParentClass().getParentVideos(activity.mContext);
        activity.handler.sendMessage(activity.handler.obtainMessage(3, parentClass));
    }
}
