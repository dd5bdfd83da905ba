/*
 * Click handler that records the share click and shares the stored title and URL through
 * ActivityBiz.shareUrlToWx with the flag false. It then closes the dialog and, if asked, finishes
 * the activity.
 */
package com.renlavex.raz.biz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.utils.CacheSp;

class ShareWxFriendClickListener implements View.OnClickListener {
	private final Context context;
	private final String shareId;
	private final String shareTitle;
	private final String shareUrl;
	private final AlertDialog dialog;
	private final boolean finishActivity;

	ShareWxFriendClickListener(Context context, String shareId,
			String shareTitle, String shareUrl, AlertDialog dialog,
			boolean isFinishActivity) {
		super();
		this.context = context;
		this.shareId = shareId;
		this.shareTitle = shareTitle;
		this.shareUrl = shareUrl;
		this.dialog = dialog;
		this.finishActivity = isFinishActivity;
	}

	@Override
	public void onClick(View v) {
		// The share type for shareId is set to an empty string, and a ClickToShare event is
		// logged, before sharing starts.
		new CacheSp().spSetShareType(context, shareId, "");
		EventTracker.logShareForm(context, "ClickToShare", shareId, "");
		// Passing false is the only difference from ShareWxCircleClickListener, which passes true.
		ActivityBiz.shareUrlToWx(context, false, shareTitle, shareUrl);
		dialog.dismiss();
		// When finishActivity is true, the context must be an Activity, or this cast throws.
		if (finishActivity) ((Activity) context).finish();
	}
}
