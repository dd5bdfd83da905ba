/*
 * Handles a tap on a row's favorite icon by calling the activity's selectMusic with the track id.
 * The second argument, and any change to selectedIndex and lastIndex, depend on the list type, the
 * source type and the play mode.
 */
package com.renlavex.raz.ui.wear;

import android.view.View;

import com.renlavex.raz.R;
import com.renlavex.raz.base.WearEarMusic;
import com.renlavex.raz.biz.StringBiz;

class FavoriteClickListener implements View.OnClickListener {
    final MusicListAdapter adapter;
    private final WearEarMusic music;
    private final int position;

    FavoriteClickListener(MusicListAdapter adapter, WearEarMusic music, int position) {
        this.adapter = adapter;
        this.music = music;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String id = music.getId() + "";
        if (!StringBiz.isEmpty(id)) {
            // The mode matters only when listType and sourceType are both 3. Any other combination
            // takes the plain call at the end, with false for both flags.
            if (adapter.activity.listType == 3
                    && adapter.activity.sourceType == 3) {
                if (adapter.activity.mode == 1) {
                    // In mode 1, a row after lastIndex passes false. A row at or before it moves
                    // selectedIndex and lastIndex to the row and passes true. For example, with
                    // lastIndex 4, tapping row 2 sets both to 2.
                    if (adapter.activity.lastIndex < position) {
                        adapter.activity.selectMusic(false, false, id);
                    } else {
                        adapter.activity.selectedIndex = position;
                        adapter.activity.lastIndex = position;
                        adapter.activity.selectMusic(false, true, id);
                    }
                }
                else if (adapter.activity.mode == 2) {
                    // 取消的为当前播放项时
                    if (adapter.activity.positions[adapter.activity.selectedIndex] == position) {
                        adapter.activity.selectMusic(false, false, id);
                        adapter.activity.playIcon
                                .setImageResource(R.drawable.z_music_btn_play);
                    } else {
                        adapter.activity.selectMusic(false, false, id);
                    }
                }
                else if (adapter.activity.mode == 3) {
                    // Mode 3 picks the second argument by the same lastIndex test as mode 1, but
                    // it leaves selectedIndex and lastIndex unchanged.
                    if (adapter.activity.lastIndex < position) {
                        adapter.activity.selectMusic(false, false, id);
                    } else {
                        adapter.activity.selectMusic(false, true, id);
                    }
                }
            } else {
                adapter.activity.selectMusic(false, false, id);
            }
        }
    }

}
