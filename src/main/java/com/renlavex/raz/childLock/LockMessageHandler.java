/*
 * Handles the delayed messages that LockOverlayView.showState posts. Message 0 removes the
 * overlay. Message 1 removes it and schedules message 2. Message 2 sets the tip turn to 2 and
 * broadcasts state 3. Each removal runs only while the stored alarm-state flag says the view is
 * attached, and clears that flag afterwards.
 */
package com.renlavex.raz.childLock;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.CacheSp;

class LockMessageHandler extends Handler {
	final LockOverlayView overlay;

	LockMessageHandler(LockOverlayView overlay) {
		this.overlay = overlay;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (new CacheSp().spGetAlermState(overlay.context)) {
				overlay.windowManager.removeView(LockOverlayView.instance);
				new CacheSp().spSetAlermState(overlay.context, false);
			}
			break;
		case 1:
			// Skipped when the turn is already 2, so message 2 is not queued again. Message 2
			// follows 500 ms after the removal.
			if (new CacheSp().spGetAlermState(overlay.context) && new CacheSp().spGetTipTurn(overlay.context) != 2) {
				overlay.handler.sendMessageDelayed(overlay.handler.obtainMessage(2), 500);
				if (new CacheSp().spGetAlermState(overlay.context)) {
					overlay.windowManager.removeView(LockOverlayView.instance);
					new CacheSp().spSetAlermState(overlay.context, false);
				}
			}
			break;
		case 2:
			new CacheSp().spSetTipTurn(overlay.context, 2);
			Intent intent = new Intent();
			intent.setAction("Bodoo.BabylockState");
			intent.putExtra("state", 3);
			overlay.context.sendBroadcast(intent);
			break;
		}

	}
}
