/*
 * Download button of the prompt: dismisses the dialog, then starts the resource-pack download for
 * the stored level through BaseCommon.downloadEbookResource with a final argument of 0.
 */
package com.renlavex.raz.revision;

import android.app.AlertDialog;
import android.view.View;

import com.renlavex.raz.utils.BaseCommon;

/**
 * 下载提示框的下载按钮：关闭对话框，下载该级别（0为aa，1为A，2为B）书房的资源包
 */
class DownloadClickListener implements View.OnClickListener {

	final BookRoomActivity activity;
	private final int level;
	private final AlertDialog dialog;

	DownloadClickListener(BookRoomActivity activity, int level, boolean showRetailPrice, AlertDialog dialog) {
		this.activity = activity;
		this.level = level;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		BaseCommon.downloadEbookResource(activity.context, level, 0);
	}
}
