/*
 * Confirm button of the send-code dialog: logs the events, closes the dialog and blocks resending,
 * then checks the network and calls loadCountryCodes.
 */
package com.renlavex.raz;

import android.app.Dialog;
import android.view.View;

import com.renlavex.raz.data.EventTracker;

class SendCodeConfirmListener implements View.OnClickListener {
	
	final PhoneLoginActivity activity;
	private final Dialog dialog;
	
	SendCodeConfirmListener(PhoneLoginActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		
		if(activity.isGiftEnter){
			EventTracker.logRegistrationGift(activity.mContext, "ClickCodeConfirm");
		}
		
		dialog.dismiss();
		// Setting canSendCode to false is what lets CountdownRunnable post ticks.
		// PhoneLoginHandler sets it back to true when the count reaches zero.
		activity.canSendCode = false;
		EventTracker.logSmsCode(activity.mContext, "Send");
		activity.checkNetwork();
		activity.loadCountryCodes();
	}
}
