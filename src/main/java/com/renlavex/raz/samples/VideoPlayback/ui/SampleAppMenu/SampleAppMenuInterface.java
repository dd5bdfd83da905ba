package com.renlavex.raz.samples.VideoPlayback.ui.SampleAppMenu;

/**
 * The screen that a SampleAppMenu reports its choices to; returns whether the choice took effect.
 */
public interface SampleAppMenuInterface {

	boolean onMenuSelected(int command);
}
