package com.renlavex.raz.custom;

/**
 * Told by ParallaxInnerScrollView after its scroll position changes.
 */
public interface ScrollListener {

	void onScroll();
}
