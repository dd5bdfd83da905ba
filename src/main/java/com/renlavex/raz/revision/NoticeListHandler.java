/*
 * Applies one page of system notices, fetched by NoticeLoadTask, to the notification screen on the
 * handler's thread. A success stores the next cursor, appends the messages and refreshes the list;
 * an error either sends the user to login or shows a toast.
 */
package com.renlavex.raz.revision;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.base.Messages;
import com.renlavex.raz.base.Notice;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.MyToast;

import java.util.List;

class NoticeListHandler extends Handler {

	final SystemNotificationActivity activity;

	NoticeListHandler(SystemNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// The progress view is hidden for every message 1, even when the payload is null.
			activity.rlDefineProgress.setVisibility(View.GONE);
			Notice noticeData = (Notice) msg.obj;
			if (noticeData != null) {
				String message = noticeData.getMsg();
				// An empty msg field means success; a non-empty one is the error text.
				if (StringBiz.isEmpty(message)) {
					List<Messages> list = noticeData.getMessages();
					if (list != null && list.size() > 0) {
						activity.lastId = noticeData.getNext_cursor();
						activity.messages.addAll(list);
						// A page with fewer than 5 items is treated as the last, so the footer is
						// hidden; an empty page hides it too and leaves lastId unchanged.
						if (list.size()<5) {
							activity.hideFooter();
						}
						activity.refreshAdapter();
					} else {
						activity.hideFooter();
					}
				} else {
					String errCode = noticeData.getErrCode();
					// Error code 401 opens login; any other error shows msg as a toast.
					if (!StringBiz.isEmpty(errCode) && errCode.equals("401")) {
						DialogBiz shareBiz = new DialogBiz();
						shareBiz.gotoLogin(activity.context);
					}else {
						new MyToast().showTextToast(activity.context, message);	
					}
				}
			}
			break;
		}
	}
}
