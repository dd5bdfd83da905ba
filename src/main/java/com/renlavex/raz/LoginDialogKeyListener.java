package com.renlavex.raz;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 登录方式对话框不可取消，返回键只关闭对话框。
 */
class LoginDialogKeyListener implements DialogInterface.OnKeyListener {

	final SettingsActivity activity;

	LoginDialogKeyListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the release of the back key is consumed and dismisses the dialog. The press, and
		// every other key, return false and take their default path.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
