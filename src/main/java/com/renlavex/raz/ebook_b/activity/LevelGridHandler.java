/*
 * Moves the level grid's hint overlay on the handler's looper thread. Messages 0, 1 and 2 place
 * the holder's hintView over the first book's first, second or third button through
 * positionOverlay. Message 3 clears its animation and hides it.
 */
package com.renlavex.raz.ebook_b.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LevelGridHandler extends Handler {
    final LevelGridAdapter adapter;

    LevelGridHandler(LevelGridAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Any other what value is ignored.
            default:
                break;

            case 0: {
                // For cases 0 to 3, obj must be a LevelViewHolder or the cast throws.
                LevelViewHolder holder = (LevelViewHolder) msg.obj;
                adapter.positionOverlay(holder.button1a, holder.hintView);
                break;
            }

            case 1: {
                LevelViewHolder holder = (LevelViewHolder) msg.obj;
                adapter.positionOverlay(holder.button1b, holder.hintView);
                break;
            }

            case 2: {
                LevelViewHolder holder = (LevelViewHolder) msg.obj;
                adapter.positionOverlay(holder.button1c, holder.hintView);
                break;
            }

            case 3: {
                LevelViewHolder holder = (LevelViewHolder) msg.obj;
                holder.hintView.clearAnimation();
                holder.hintView.setVisibility(View.GONE);
                break;
            }
        }
    }
}
