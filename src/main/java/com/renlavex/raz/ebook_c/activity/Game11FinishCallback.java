/*
 * When the closing animation ends, opens the finish screen with level extra 712 through the
 * handler's activity and closes the game screen. The start callback does nothing.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Intent;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.custom.AnimationCallback;

class Game11FinishCallback implements AnimationCallback {

    Game11FinishCallback(Game11Handler handler) {
        this.handler = handler;
    }

    final Game11Handler handler;

    @Override
    public void onAnimationStart() {

    }

    @Override
    public void onAnimationEnd() {
        handler.activity.startActivity(new Intent(handler.activity.context,
                EbookFinishActivity.class).putExtra("level", 712));
        handler.activity.finish();
    }
}
