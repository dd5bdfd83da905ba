/*
 * Click handler like OverlayActionClickListener except that it passes 1 as the second argument.
 * When action is 0 it opens a book card for mode 2 or an ebook card for mode 3, and it always
 * hides the button group.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

class SecondaryOverlayActionListener implements View.OnClickListener {
    final MofaNewstActivity activity;
    private final int action;
    private final int mode;

    SecondaryOverlayActionListener(MofaNewstActivity activity, int action, int mode) {
        this.activity = activity;
        this.action = action;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            if (mode == 2) {
                activity.openBookCard(action, 1);
            } else if (mode == 3) {
                activity.openEbookCard(action, 1);
            }
        }
        activity.buttonGroupLayout.setVisibility(View.GONE);
    }
}
