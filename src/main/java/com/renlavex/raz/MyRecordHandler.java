/*
 * Main-thread handler for MyRecordActivity's list load. Message 0 carries the RecorderMusic
 * fetched by MyRecordLoadRunnable, and its msg decides the outcome: an empty msg means success and
 * fills the list, anything else is an error. A null result is ignored.
 */
package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.adapter.RecorderListAdapter;
import com.renlavex.raz.base.RecorderMusic;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.MyToast;

class MyRecordHandler extends Handler {

    final MyRecordActivity activity;

    MyRecordHandler(MyRecordActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                RecorderMusic musics = (RecorderMusic) message.obj;
                if (musics != null) {
                    String msg = musics.getMsg();
                    if (StringBiz.isEmpty(msg)) {
                        // The recorders field is replaced even when the new list is empty, but an
                        // empty list leaves the old adapter shown. Otherwise a new
                        // RecorderListAdapter is built with the purchased state and the shared
                        // mediaPlayer.
                        activity.recorders = musics.getList();
                        if (activity.recorders != null
                                && activity.recorders.size() > 0) {
                            activity.adapter = new RecorderListAdapter(
                                    activity.context, activity.recorders,
                                    activity.purchased,activity.mediaPlayer);
                            activity.listView.setAdapter(activity.adapter);
                        }
                    } else {
                        String errCode = musics.getErrCode();
                        // An error code of "401" sends the user to login; any other error shows
                        // msg as a toast.
                        if (!StringBiz.isEmpty(errCode) && errCode.equals("401")) {
                            new DialogBiz().gotoLogin(activity.context);
                        } else
                            new MyToast().showTextToast(activity.context, msg);
                    }
                }
                break;
        }
    }

}
