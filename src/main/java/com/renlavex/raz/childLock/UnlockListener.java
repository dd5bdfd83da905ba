/*
 * Slide-unlock callback for BabyLockDialog that hides the slider and finishes the dialog once it
 * is unlocked. In parent mode it clears the service-lock flag and returns RESULT_OK with an isOpen
 * extra. In child mode it clears the dialog state and resets the tip turn to -1, the same reset
 * LockCountDownTimer does on expiry. A false argument does nothing.
 */
package com.renlavex.raz.childLock;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlavex.raz.SettingsNewActivity;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.widgets.SlideUnlockListener;

class UnlockListener implements SlideUnlockListener {
	final BabyLockDialog dialog;
	
	UnlockListener(BabyLockDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void setUnLocked(boolean isUnLocked) {
		if (isUnLocked) {
			dialog.slideUnlock.reset();
			dialog.slideUnlock.setVisibility(View.GONE);
			if (dialog.fromParent) {
				// 保存闹钟已关闭的状态
				new CacheSp().spSetServiceLock(dialog.activityContext, false);
				Intent intent = new Intent();
				intent.setClass(dialog.activityContext, SettingsNewActivity.class);
				intent.putExtra("isOpen", true);
				dialog.setResult(Activity.RESULT_OK,intent);
				dialog.finish();
			} else {
				new CacheSp().spSetDialogState(dialog.activityContext, false);
				new CacheSp().spSetTipTurn(dialog.activityContext, -1);
				dialog.finish();
			}
		}

	}
}
