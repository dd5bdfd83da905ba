/*
 * Turns message codes into actions on the ebook reading activity, on the thread that owns this
 * handler. The what code picks one action: clearing the segment flag, showing a page, looping the
 * current video segment, pausing background music, enabling the record views, finishing the book,
 * opening the share screen, or showing a toast that an upload is in progress. Unknown codes are
 * ignored. The payload in obj depends on the code: an Integer for 1 and 2, a Caption for 1001, and
 * nothing for the others.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renlavex.raz.WeixShareActivity;
import com.renlavex.raz.data.Caption;

class CommonActivityHandler extends Handler {

    final EbookAfricaCommonActivity activity;

    CommonActivityHandler(EbookAfricaCommonActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.segmentFlag = false;
                break;
            case 1:
                // msg.obj must be a boxed Integer here; a null obj throws NullPointerException on
                // unboxing, and any other type throws ClassCastException.
                int page = (int) msg.obj;
                activity.showPage(page);
                break;
            case 2:
                int flag = (int) msg.obj;
                // A stale loop request is dropped. For example, a message sent with flag 2 after
                // the reader has moved on to segmentIndex 3 does nothing, and so does any message
                // once videoView is null.
                if (activity.videoView != null && activity.segmentIndex == flag) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.startCirclePlay(flag);
                }
                break;
            case 3:
                activity.pauseBackgroundMusic();
                break;
            case 4:
                activity.setRecordViews(true);
                break;
            case 5:
                activity.onBookFinished();
                activity.finish();
                break;
            case 1001:
                Caption ld = (Caption) msg.obj;
                if (ld != null && !ld.equals("")) {
                    // The share screen gets the book's index and name, takes share_url from the
                    // caption's phonetic field and audio_url from its word field, and always
                    // passes goRecord as false.
                    activity.context.startActivity(new Intent().setClass(activity.context,
                            WeixShareActivity.class)
                            .putExtra("index", activity.bookIndex)
                            .putExtra("name", activity.bookName)
                            .putExtra("share_url", ld.phonetic)
                            .putExtra("audio_url", ld.word)
                            .putExtra("goRecord", false));
                }
                break;
            case 6:
                Toast.makeText(activity.context, "录音上传中，请稍等！", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
