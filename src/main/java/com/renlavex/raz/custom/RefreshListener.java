package com.renlavex.raz.custom;

/**
 * Told by RefreshableView when the list is pulled down far enough and released.
 */
public interface RefreshListener {

	void onRefresh();
}
