/*
 * Item click in the game box grid: shows the item's picture, updates the selection for some
 * positions, and plays the item's sound on a new thread.
 */
package com.renlavex.raz;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.renlavex.raz.biz.ImageCacheUtil;

class GameBoxItemClickListener implements AdapterView.OnItemClickListener {

    final GameBoxActivity activity;

    GameBoxItemClickListener(GameBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Column 1 of itemImageIds[position] is the resource drawn; a null bitmap keeps the
        // current image.
        Bitmap bm = new ImageCacheUtil().recodeResPic(activity.context, activity.itemImageIds[position][1]);
        if (bm != null)
            activity.decorImage.setImageBitmap(bm);
        // Selection moves only at multiples of 10 from 20 up: 20 gives 2 > 1 and remainder 0,
        // while 10 gives 1 and is skipped.
        if (position / 10 > 1) {
            if (position % 10 == 0) {
                activity.itemAdapter.setSelectIndex(position);
                activity.itemAdapter.notifyDataSetChanged();
            }
        }
        new Thread(new GameBoxPlayRunnable(this, position)).start();
    }

}
