package com.renlavex.raz.custom;

/**
 * Told when a frame animation shown by an AnimationImageView starts and when its frames have all
 * been shown.
 */
public interface AnimationCallback {

	void onAnimationStart();

	void onAnimationEnd();
}
