/*
 * Passes a camera autofocus result to the registered Handler as a message carrying the success
 * flag, delivered 1.5 seconds later.
 */
package com.renlavex.raz.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoFocusHandler implements Camera.AutoFocusCallback {

	private static final String TAG = AutoFocusHandler.class.getSimpleName();

	private Handler handler;
	private int message;

	void setHandler(Handler handler, int message) {
		this.handler = handler;
		this.message = message;
	}

	public void onAutoFocus(boolean success, Camera camera) {
		if (handler != null) {
			Message autoFocusMessage = handler.obtainMessage(message, success);

			handler.sendMessageDelayed(autoFocusMessage, 1500L);
			// Clearing the handler means each setHandler call yields at most one message; later
			// callbacks are only logged.
			handler = null;
		} else {
			Log.d(TAG, "Got auto-focus callback, but no handler for it");
		}
	}

}
