/*
 * Calls showMenu on the gesture listener's menu when run; the scroll handler posts it with a short
 * delay.
 */
package com.renlavex.raz.samples.VideoPlayback.ui.SampleAppMenu;

class CloseMenuRunnable implements Runnable {
	final MenuGestureListener	listener;

	CloseMenuRunnable(MenuGestureListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.menu.showMenu();
	}
}
