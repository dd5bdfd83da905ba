package com.renlavex.raz.widgets;

/**
 * Told by SlideUnlockView when its block has been slid to the end.
 */
public interface SlideUnlockListener {

	void setUnLocked(boolean isUnLocked);
}
