/*
 * Holds the synced flag that LevelFetchTask sets in its background step and reads on the main
 * thread to decide on an upload. fetchLevel is the public entry point; postLevel is called by the
 * fetch task.
 */
package com.renlavex.raz.sync;

import android.content.Context;

public class LevelSync {

    boolean synced = true;

    public LevelSync() {
    }

    /**
     * Sets the starting value of synced, which stays in place if the fetch fails.
     */
    public LevelSync(boolean synced) {
        this.synced = synced;
    }

    final void postLevel(Context context) {
        new LevelPostTask(this, context).execute();
    }

    public void fetchLevel(Context context) {
        new LevelFetchTask(this, context).execute();
    }
}
