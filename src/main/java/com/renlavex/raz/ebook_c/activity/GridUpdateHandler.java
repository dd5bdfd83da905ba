/*
 * Moves a row's guide finger image over one of the row's first-book views, or hides it, on the
 * handler's thread. Each message carries the row's GridViewHolder in obj, and what selects the
 * action.
 */
package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 界面更新
 */
class GridUpdateHandler extends Handler {
    final LevelGridAdapter adapter;
    /** 构造 — 注入 adapter 引用 */
    GridUpdateHandler(LevelGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 0 places the finger over ivTop1, 1 over ivBg1 and 2 over ivPlay1, each through
        // positionView; 3 stops the finger's animation and hides it. Any other code is ignored.
        switch (msg.what) {
            case 0:
                GridViewHolder holder = (GridViewHolder) msg.obj;
                adapter.positionView(holder.ivTop1, holder.ivFinger);

                break;
            case 1:
                GridViewHolder holder1 = (GridViewHolder) msg.obj;
                adapter.positionView(holder1.ivBg1, holder1.ivFinger);
                break;
            case 2:
                GridViewHolder holder2 = (GridViewHolder) msg.obj;
                adapter.positionView(holder2.ivPlay1, holder2.ivFinger);
                break;
            case 3:
               GridViewHolder holder3 = (GridViewHolder) msg.obj;
                holder3.ivFinger.clearAnimation();
               holder3.ivFinger.setVisibility(View.GONE);
                break;
        }
    }
}
