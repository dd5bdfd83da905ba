/*
 * Touch listener that hides the soft keyboard using the window of whichever view has focus.
 */
package com.renlavex.raz;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final BabyInfoActivity activity;

    HideKeyboardTouchListener(BabyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token, so the touch is left unconsumed.
        if (focus == null) {
            return false;
        }
        // hideSoftInputFromWindow's boolean result becomes the consumed flag for the touch.
        return imm.hideSoftInputFromWindow(focus
                .getWindowToken(), 0);
    }

}
