/*
 * Handles a tap on a volume in the album list. It clears the row's recommend dot and stores the
 * new update time when the cached time differs, then opens WearItemDetailActivity for that volume.
 */
package com.renlavex.raz.ui.wear;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Volumes;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CacheSp;

class VolumeClickListener implements AdapterView.OnItemClickListener {
    //导入当前Activity的引用
    final WearVideoAlbumsActivity activity;

    VolumeClickListener(WearVideoAlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Volumes volumes = activity.volumeList.get(position);
        String volumeId = volumes.getId();
        String updated_at = volumes.getUpdated_at();
        String spUpdateat = new CacheSp().spGetVideoStatus(
                activity.context, volumeId);
        ImageView dotView = (ImageView) view.findViewById(R.id.recommend_dot);
        // The dot is cleared and the time saved only when both times are non-empty and different.
        // An empty cached value or two equal times leave the dot and the cache as they are.
        if (!StringBiz.isEmpty(spUpdateat)
                && !StringBiz.isEmpty(updated_at) && !spUpdateat.equals(updated_at)) {
            dotView.setImageDrawable(null);
            new CacheSp().spSetVideoStatus(
                    activity.context, volumeId, updated_at);
        }
        // The detail screen opens in every case, carrying the volume's name and id under the keys
        // name and volumeId.
        activity.startActivity(new Intent(activity.context,
                WearItemDetailActivity.class).putExtra("name", volumes.getName())
                .putExtra("volumeId", volumes.getId()));
    }
}
