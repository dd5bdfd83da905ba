/*
 * Builds alert dialogs through one lazily created shared instance; the update dialog starts
 * UpdateService with the download URL in the url extra when confirmed.
 */
package com.renlavex.raz.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.renlavex.raz.R;
import com.renlavex.raz.service.UpdateService;

/**
 * Dialog统一调用这里
 * 
 */
public class RazDialog {
	public static RazDialog mRazDialog;

	private AlertDialog.Builder getDailog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		return builder;
	}

	/**
	 * Creates the shared instance on the first call and returns the same one afterwards.
	 */
	public static RazDialog getInstance() {
		if (mRazDialog == null) {
			mRazDialog = new RazDialog();
		}
		return mRazDialog;
	}

	/**
	 * 更新
	 * 
	 * @param updateUrl
	 *            更新的地址
	 * @param str
	 *            提示的内容
	 */
	public void showUpdateDiaLog(final Context context, final String updateUrl,
			String str) {
		// Confirming dismisses the dialog and then starts the service from the given context;
		// Cancel has no listener, so it only closes the dialog.
		AlertDialog.Builder builder = getDailog(context);
		builder.setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true);
		builder.setTitle(R.string.Title_alertTitle);
		builder.setMessage(str);
		builder.setPositiveButton(context.getString(R.string.Title_sure),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						// 设置需要开启的服务传递的内容（下载的路径）
						context.startService(new Intent(context,
								UpdateService.class).putExtra("url", updateUrl));
					}
				});
		builder.setNegativeButton(R.string.Title_cancel, null);
		builder.create().show();
	}

}
