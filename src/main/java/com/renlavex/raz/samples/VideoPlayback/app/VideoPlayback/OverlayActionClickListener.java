/*
 * Click handler that, when action is 0, opens a book card for mode 2 or an ebook card for mode 3,
 * passing 0 as the second argument.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

class OverlayActionClickListener implements View.OnClickListener {
    final MofaNewstActivity activity;
    private final int action;
    private final int mode;

    OverlayActionClickListener(MofaNewstActivity activity, int action, int mode) {
        this.activity = activity;
        this.action = action;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Inside this branch action is 0, so 0 is what gets passed on; any other action or mode
        // goes straight to hiding the group.
        if (action == 0) {
            if (mode == 2) {
                activity.openBookCard(action, 0);
            } else if (mode == 3) {
                activity.openEbookCard(action, 0);
            }
        }
        // The button group is hidden on every click, whether or not a card was opened.
        activity.buttonGroupLayout.setVisibility(View.GONE);
    }
}
