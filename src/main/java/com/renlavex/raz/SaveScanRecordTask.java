package com.renlavex.raz;

import com.renlavex.raz.base.Home;

/**
 * Persists the scan record in a background thread.
 */
class SaveScanRecordTask implements Runnable {
    final PlanetSelNewActivity activity;

    SaveScanRecordTask(PlanetSelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Fire-and-forget: no result or message goes back to the activity or its handler.
        new Home().SaveScanRecord(activity.context);
    }
}
