/*
 * Runs on a worker thread. It empties the activity's collection list, fetches collection data
 * through WearEarMusic.collectionData and posts the resulting array as message 2, where
 * WearEarHandler stores the list and calls getCollectionId.
 */
package com.renlavex.raz.ui.wear;

import com.renlavex.raz.base.WearEarMusic;

class CollectionLoader implements Runnable {
    final WearEarActivity activity;

    CollectionLoader(WearEarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.collectionList.clear();
        Object[] object = WearEarMusic
                .collectionData(activity.context);
        activity.mainHandler.sendMessage(activity.mainHandler
                .obtainMessage(2, object));
    }
}
