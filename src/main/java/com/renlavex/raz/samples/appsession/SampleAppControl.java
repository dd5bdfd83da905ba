package com.renlavex.raz.samples.appsession;

import com.qualcomm.vuforia.State;

/**
 * What an AR screen does for its SampleAppSession: set up, load, start, stop and drop its tracker
 * and data set, and hear when AR is ready and when a camera frame has been tracked.
 */
public interface SampleAppControl {

	boolean initTracker2();

	boolean loadDataSet();

	boolean startTracker();

	boolean stopTracker();

	boolean destroyDataSet();

	boolean deinitTracker2();

	void onInitAR(SampleAppException e);

	void onVuforiaUpdate(State state);
}
