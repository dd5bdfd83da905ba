/*
 * Main-thread handler that applies posted results to WearEarActivity's lists, player and lyric
 * views, keyed by msg.what. Code 0 appends grouped lists from EarMusicLoader or MusicListLoader.
 * Code 1 swaps in a track list and, on first load, starts its selected track. Codes 2 and 3 take
 * collection results from CollectionLoader and CollectionQueryTask. Code 4 loads a lyric file
 * named by LyricDownloadTask and then plays, and code 5 shows a network error toast.
 */
package com.renlavex.raz.ui.wear;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.R;
import com.renlavex.raz.adapter.StringListAdapter;
import com.renlavex.raz.base.WearEarMusic;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.LyricBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.MyToast;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WearEarHandler extends Handler {
    final WearEarActivity activity;

    WearEarHandler(WearEarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // The progress view is hidden before the null check, so an empty result still ends
                // the loading state.
                activity.rlDefineProgress.setVisibility(View.GONE);
                List<List<WearEarMusic>> musics1 = (List<List<WearEarMusic>>) msg.obj;
                if (null != musics1 && musics1.size() > 0) {
                    // addAll appends, so repeated posts add more groups to allMusics rather than
                    // replacing them.
                    activity.allMusics.addAll(musics1);
                    activity.showAllMusics();
                }
                break;
            case 1:
                List<WearEarMusic> musics2 = (List<WearEarMusic>) msg.obj;
                if (null != musics2 && musics2.size() > 0) {
                    // firstLoad lets this block run only once. It copies the list into playList
                    // and then prepares, records and starts the track at selectedIndex, which must
                    // be a valid index into the posted list.
                    if (activity.firstLoad) {
                        activity.firstLoad = false;
                        activity.playList.clear();
                        activity.playList.addAll(musics2);
                        activity.titleView.setText(musics2.get(activity.selectedIndex).getName());
                        activity.prepareMusic(musics2.get(activity.selectedIndex).getUrl(),
                                musics2.get(activity.selectedIndex).getLyrics_url());
                        activity.musicId = musics2.get(activity.selectedIndex).getId();
                        activity.musicName = musics2
                                .get(activity.selectedIndex).getName();
                        activity.musicUrl = musics2.get(activity.selectedIndex).getUrl();
                        activity.lyricsUrl = musics2
                                .get(activity.selectedIndex).getLyrics_url();
                        activity.startPlayback(false, activity.playList.get(activity.selectedIndex).getId() + "", false);
                    }

                    // The visible list is replaced on every non-empty post, and an empty or null
                    // post clears it instead. Both paths end in refreshMusicList.
                    activity.musics.clear();
                    activity.musics.addAll(musics2);
                    if (activity.mode == 3) {
                        activity.refreshMusicList();
                    } else {
                        activity.refreshMusicList();
                    }
                } else {
                    activity.musics.clear();
                    activity.refreshMusicList();
                }
                break;
            // 收藏夹
            case 2:
                Object[] array1 = (Object[]) msg.obj;
                if (null != array1 && array1.length > 0) {
                    // The array holds the status text at 0, a message at 1 and the collection list
                    // at 2. A non-empty status means an error, and an empty one means success.
                    String status1 = (String) array1[0];
                    if (!StringBiz.isEmpty(status1)) {
                        // Status 401 pauses the player, resets the play button, clears stored data
                        // and opens phone login. Any other status shows element 1 as a toast.
                        if (status1.equals("401")) {// token过期
                            activity.loginExpired = true;
                            if (null != activity.player) {
                                // Pause failures are swallowed so that the data clearing and login
                                // steps still run.
                                try {
                                    if (activity.player.isPlaying()) {
                                        activity.loginExpired = true;
                                    }
                                    activity.player.pause();
                                } catch (Exception e) {
                                }
                                activity.playIcon.setImageResource(R.drawable.z_music_btn_play);
                            }
                            ActivityBiz.clearData(activity.context);
                            ActivityBiz.phoneLogin(activity.context);
                        } else {
                            String message = (String) array1[1];
                            new MyToast().showTextToast(activity.context, message);
                        }
                    } else {
                        // On success, the collection list is replaced by element 2 and
                        // getCollectionId runs against the new list.
                        activity.collectionList = (List<WearEarMusic>) array1[2];
                        activity.getCollectionId();
                    }
                }
                break;
            case 3:
                // Same layout and error paths as case 2, plus element 3, the autoPlay flag that
                // CollectionQueryTask appends.
                Object[] array = (Object[]) msg.obj;
                if (null != array && array.length > 0) {
                    String status = (String) array[0];
                    if (!StringBiz.isEmpty(status)) {
                        if (status.equals("401")) {// token过期
                            activity.loginExpired = true;
                            if (null != activity.player) {
                                try {
                                    if (activity.player.isPlaying()) {
                                        activity.loginExpired = true;
                                    }
                                    activity.player.pause();
                                } catch (Exception e) {
                                }
                                activity.playIcon.setImageResource(R.drawable.z_music_btn_play);
                            }
                            ActivityBiz.clearData(activity.context);
                            ActivityBiz.phoneLogin(activity.context);
                        } else {
                            String message = (String) array[1];
                            new MyToast().showTextToast(activity.context, message);
                        }
                    } else {
                        activity.collectionList = (List<WearEarMusic>) array[2];
                        // The current track id is captured as text before the lists change. The
                        // index from getCollectionId becomes lastIndex when refreshing.
                        String id = activity.musicId + "";
                        int index = activity.getCollectionId();
                        boolean updateList = (Boolean) array[3];
                        // The visible list is replaced by the collection only when listType is 3,
                        // and playList is replaced too only when sourceType is also 3.
                        if (activity.listType == 3) {
                            activity.musics.clear();
                            activity.musics.addAll(activity.collectionList);
                            if (activity.sourceType == 3) {
                                activity.playList.clear();
                                activity.playList.addAll(activity.collectionList);
                            }
                            // When refreshing, a new adapter highlights the row at that index.
                            // Otherwise, favorite mode only notifies the existing adapter, which
                            // picks up the refilled activity.musics it was built from.
                            // Non-favorite mode builds a new adapter with -1, so no row is
                            // highlighted.
                            if (activity.refreshing) {
                                activity.lastIndex = index;
                                activity.musicAdapter = new MusicListAdapter(activity, activity.context, activity.musics, activity.favoriteMode, activity.lastIndex);
                                activity.listView.setAdapter(activity.musicAdapter);
                            } else {
                                if (activity.favoriteMode) {
                                    if (null != activity.musicAdapter) {
                                        activity.musicAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    activity.musicAdapter = new MusicListAdapter(activity, activity.context, activity.musics, activity.favoriteMode, -1);
                                    activity.listView.setAdapter(activity.musicAdapter);
                                }
                            }
                        }
                        // startPlayback runs on every successful result, whatever the listType,
                        // with the autoPlay flag, the saved id and the refreshing state read
                        // before it is cleared below.
                        activity.startPlayback(updateList, id, activity.refreshing);
                        if (activity.refreshing) {
                            activity.refreshing = false;
                        }
                    }
                }
                break;
            case 4:
                String lyricsName = (String) msg.obj;
                /**
                 * 打开歌词
                 */
                String lyricsPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LyricSync" + "/" + lyricsName;
                // The player is reset before the file is read, and lyricMap gets a fresh map so no
                // lines from the previous track remain.
                activity.resetPlayer();
                activity.lyricMap = new LinkedHashMap<String, String>();
                activity.lyricsByTime = new HashMap<String, String>();
                Object[] object = new LyricBiz().readLrc(lyricsPath);
                // readLrc returns two elements: element 0 maps time keys to lyric lines, and
                // element 1 is the list of keys.
                activity.lyricsByTime = (Map<String, String>) object[0];
                activity.lyricKeys = (List<String>) object[1];

                // A null or empty result from readLrc sets lyricsFinished and hides the list. The
                // text view shows the no-lyrics notice only when lyrics are enabled.
                if (null == activity.lyricMap || null == activity.lyricsByTime || activity.lyricsByTime.size() <= 0) {
                    activity.lyricsFinished = true;
                    activity.lyricList.setVisibility(View.GONE);
                    if (activity.lyricEnabled) {
                        activity.lyricView.setText("暂无歌词");
                    } else {
                        activity.lyricView.setText("");
                    }
                } else {
                    // lyricsFinished is cleared before startLyricSync, because ProgressTickThread
                    // keeps ticking only while it is false.
                    activity.lyricsFinished = false;
                    activity.startLyricSync();
                    if (activity.lyricEnabled) {
                        activity.lyricList.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE, unlike GONE, keeps the list's space in the layout while
                        // lyrics are turned off.
                        activity.lyricList.setVisibility(View.INVISIBLE);
                    }
                    activity.lyricView.setText("");

                    if (null != activity.lyricKeys) {
                        // 初始为前5句歌词
                        if (activity.lyricKeys.size() > 5) {
                            for (int i = 0; i < 5; i++) {
                                activity.lyricMap.put(activity.lyricKeys.get(i), activity.lyricsByTime.get(activity.lyricKeys.get(i)));
                            }
                        } else {
                            for (int i = 0; i < activity.lyricKeys.size(); i++) {
                                activity.lyricMap.put(activity.lyricKeys.get(i), activity.lyricsByTime.get(activity.lyricKeys.get(i)));
                            }
                        }
                    }
                    // The adapter gets the line list built from every key, not only the first
                    // five, together with the activity's highlightColor.
                    activity.lyricItems = new LyricBiz().lrcItemList(activity.lyricsByTime, activity.lyricKeys);
                    activity.lyricAdapter = new StringListAdapter(activity.context, activity.lyricItems, activity.highlightColor);
                    activity.lyricList.setAdapter(activity.lyricAdapter);
                }
                // Playback starts on both paths, with or without lyrics, using the stored
                // musicUrl.
                activity.playWithLyric(activity.musicUrl, lyricsName);
                break;
            case 5:
                // Sent as message 5. No other data is read.
                new MyToast().showTextToast(activity.context, "网络异常，请检查网络是否连接");
                break;
        }
    }
}
