/*
 * Downloads a file into the LyricSync folder on a worker thread. With downloadLyric set, it
 * fetches a lyric file and, on result code 0, 1 or -1, posts message 4 with the file name so
 * WearEarHandler can load the lyrics and start playback. Otherwise it only downloads the file and
 * posts nothing.
 */
package com.renlavex.raz.ui.wear;

import com.renlavex.raz.biz.DownLoadBiz;

class LyricDownloadTask implements Runnable {
    final WearEarActivity activity;
    private final boolean downloadLyric;
    private final String url;
    private final String fileName;

    LyricDownloadTask(WearEarActivity activity, boolean downloadLyric, String url, String fileName) {
        this.activity = activity;
        this.downloadLyric = downloadLyric;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        if (downloadLyric) {
            int succendFlag = new DownLoadBiz().downLyric("LyricSync", url, fileName);
            if (succendFlag == 0 || succendFlag == 1 || succendFlag == -1) {
                activity.mainHandler.sendMessage(activity.mainHandler.obtainMessage(4, fileName));
            }
        } else {
            new DownLoadBiz().downFile("LyricSync", url, fileName);
        }
    }

}
