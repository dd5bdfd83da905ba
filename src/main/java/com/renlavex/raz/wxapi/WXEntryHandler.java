/*
 * Created in WXEntryActivity's field initializer, it maps message codes to UI actions on that
 * activity: 0 and 2 show success and failure toasts, 3 opens EbookHuibenXunzhangActivity and
 * starts the activity's background thread, and 5 finishes the activity. Other codes are ignored.
 */
package com.renlavex.raz.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renlavex.raz.ebook_huiben.activity.EbookHuibenXunzhangActivity;

/**
 * 微信分享回调句柄
 */
class WXEntryHandler extends Handler {
    final WXEntryActivity activity;
    WXEntryHandler(WXEntryActivity wxentryActivity) {
        activity = wxentryActivity;
    }

    @Override
    public void handleMessage(Message message) {
    	super.handleMessage(message);
        switch (message.what) {
        case 0:// 分享成功
        	Toast.makeText(activity.context, "分享成功", Toast.LENGTH_LONG).show();
        	break;

        case 3:// 勋章页面
        	Intent intent = new Intent();
        	intent.setClass(activity.context, EbookHuibenXunzhangActivity.class);
			activity.startActivity(intent);
			activity.startBackgroundThread();
			break;

        case 2:// 分享失败
        	Toast.makeText(activity.context, "分享失败！", Toast.LENGTH_LONG).show();
            break;
        case 5:// 关闭分享页面
            activity.finish();
            break;
        default:
            break;
        }
        
    }
}
