/*
 * Main-thread handler for MyRecordNewActivity. Message 0 takes one page of recordings from
 * RecordLoadRunnable, appends it to recordList and the adapter, and saves the cursor for the next
 * request. Message 1 takes the outcome of RecordDeleteRunnable, refreshes the adapter and reruns
 * the review view.
 */
package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.base.Recorder;
import com.renlavex.raz.base.RecorderMusic;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.MyToast;

import java.util.List;

class MyRecordNewHandler extends Handler {

    final MyRecordNewActivity activity;

    MyRecordNewHandler(MyRecordNewActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.rlDefineProgress.setVisibility(View.GONE);
                RecorderMusic musics = (RecorderMusic) message.obj;
                // Set before the result is checked, so a null or failed page still ends the
                // loading state.
                activity.loadFinished = true;
                if (musics != null) {
                    String msg = musics.getMsg();
                    if (StringBiz.isEmpty(msg)) {
                        List<Recorder> recorders = musics.getList();
                        if (recorders != null && recorders.size() > 0) {
                            // Updated only for a non-empty page, so an empty reply keeps the old
                            // cursor.
                            activity.nextCursor = musics.getNext_cursor();
                            activity.recordList.addAll(recorders);
                            MyRecordNewActivity.appendAdapterItems(activity, recorders);
                            activity.refreshList();

                            // A page under 20 items is taken as the last: 13 items hides the
                            // footer, while exactly 20 keeps it for another load.
                            if (recorders.size() < 20) {
                                activity.hideLoadingFooter();
                            }
                        } else {
                            activity.hideLoadingFooter();
                        }
                    } else {
                        String errCode = musics.getErrCode();
                        if (!StringBiz.isEmpty(errCode) && errCode.equals("401")) {
                            new DialogBiz().gotoLogin(activity.context);
                        } else
                            new MyToast().showTextToast(activity.context, msg);
                    }
                }
                break;
            case 1:
                String msg1 = (String) message.obj;
                // An empty message means success, since RecordDeleteRunnable sends "" for a "true"
                // reply; otherwise the server's text is shown. The refresh and click("review",
                // false, true) run in both cases.
                if (!StringBiz.isEmpty(msg1)) {
                    new MyToast().showTextToast(activity.context, msg1);
                }
                activity.recordAdapter.refresh();
                activity.click("review", false, true);
                break;
        }
    }

}
