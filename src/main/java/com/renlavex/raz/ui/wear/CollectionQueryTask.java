/*
 * Like the plain collection load, but it queries with a local-source flag and a keyword and posts
 * message 3, which WearEarHandler uses to refresh the lists and start playback.
 */
package com.renlavex.raz.ui.wear;

import com.renlavex.raz.base.WearEarMusic;

class CollectionQueryTask implements Runnable {
    final WearEarActivity activity;
    private final boolean fromLocal;
    private final String keyword;
    private final boolean autoPlay;

    CollectionQueryTask(WearEarActivity activity, boolean fromLocal, String
            keyword, boolean autoPlay) {
        this.activity = activity;
        this.fromLocal = fromLocal;
        this.keyword = keyword;
        this.autoPlay = autoPlay;
    }

    @Override
    public void run() {
        activity.collectionList.clear();
        Object[] object = WearEarMusic
                .collectionData(activity.context, fromLocal, keyword);
        if (null != object) {
            // The first three result elements are copied and autoPlay is appended as element 3,
            // which the handler reads as a Boolean. A null result posts nothing.
            object = new Object[]{object[0], object[1], object[2], autoPlay};
            activity.mainHandler.sendMessage(activity.mainHandler
                    .obtainMessage(3, object));
        }
    }
}
