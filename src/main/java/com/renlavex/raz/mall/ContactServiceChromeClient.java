/*
 * Answers the web page's file-chooser request by storing its callback on ContactServiceActivity
 * and showing a two-item dialog (local picture, take photo). ContactPictureListener handles a
 * choice, FileChooserCancelListener a cancel, and the activity's onActivityResult later delivers
 * the picture.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 客服页面选择图片：弹出“本地图片 / 拍照”，取消时回调空值。
 */
class ContactServiceChromeClient extends WebChromeClient {

	final ContactServiceActivity activity;

	ContactServiceChromeClient(ContactServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		activity.filePathCallback = filePathCallback;
		new AlertDialog.Builder(activity).setItems(new String[] { "本地图片", "拍照" },
				new ContactPictureListener(activity))
				.setOnCancelListener(new FileChooserCancelListener(activity)).show();
		// Returning true tells the WebView this client has taken the request, so the stored
		// callback has to be answered later.
		return true;
	}
}
