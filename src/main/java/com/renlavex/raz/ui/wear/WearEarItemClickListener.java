/*
 * Handles a tap on a music list row. It shows the pause icon and resets the player. Outside
 * favorite mode, it makes the row both the selected and last index and then calls the activity's
 * click. When offline, it first checks that the track's file is already in the LyricSync folder
 * and otherwise shows a network toast.
 */
package com.renlavex.raz.ui.wear;

import android.view.View;
import android.widget.AdapterView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.WearEarMusic;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.FileUtil;
import com.renlavex.raz.utils.MyToast;

class WearEarItemClickListener implements AdapterView.OnItemClickListener {
    //导入当前Activity引用
    final WearEarActivity activity;

    WearEarItemClickListener(WearEarActivity activity) {
        this.activity = activity;
    }

    /**
     * 重置播放器后，有网络或本地已有该文件时播放所选音乐
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The icon change and player reset happen before the favorite-mode check, so they also
        // take place when the tap does nothing more.
        activity.playIcon.setImageResource(R.drawable.z_music_btn_pause);
        activity.resetPlayer();
        if (!activity.favoriteMode) {
            activity.selectedIndex = position;
            activity.lastIndex = activity.selectedIndex;
            // When online, click() is called without looking for a local copy.
            if (new MyToast().hasInternetConnection(activity.context)) {// 有网络
                activity.click();
            } else {// 无网络
                // Offline, a track plays only if the last path segment of its url exists in
                // LyricSync; "a/b/song.mp3" gives "song.mp3". Any listType other than 1 to 3
                // leaves the url empty, and nothing plays.
                String url = "";
                if (activity.listType == 1) {
                    // selectedIndex is used to index whichever list matches listType, so that list
                    // must hold at least position + 1 items.
                    url = activity.localMusics.get(activity.selectedIndex).getUrl();
                }
                else if (activity.listType == 2) {
                    url = activity.remoteMusics.get(activity.selectedIndex).getUrl();
                }
                else if (activity.listType == 3) {
                    url = activity.collectionList.get(activity.selectedIndex).getUrl();
                }
                if (!StringBiz.isEmpty(url)) {
                    String[] urls = url.split("/");
                    // A url made only of slashes splits into an empty array. That case is skipped
                    // with no toast. For example, "a/b/" gives "b".
                    if (null != urls && urls.length > 0) {
                        String name = urls[urls.length - 1].trim();
                        if (new FileUtil().isFileExist(name, "LyricSync")) {
                            activity.click();
                        } else {
                            new MyToast()
                                    .showTextToast(activity.context,
                                            "网络异常，请先检查网络是否连接");
                        }
                    }
                }
            }
        }
    }

}
