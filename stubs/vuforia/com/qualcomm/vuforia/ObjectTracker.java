// Stand-in for the Vuforia AR SDK's ObjectTracker: tracks the image targets of its active data set; with no camera it never finds one.
package com.qualcomm.vuforia;

import java.util.ArrayList;
import java.util.List;

public class ObjectTracker extends Tracker {

	private final List<DataSet> dataSets = new ArrayList<DataSet>();
	private DataSet active;

	public static int getClassType() {
		return 0;
	}

	public DataSet createDataSet() {
		DataSet dataSet = new DataSet();
		dataSets.add(dataSet);
		return dataSet;
	}

	public boolean activateDataSet(DataSet dataSet) {
		if (!dataSets.contains(dataSet) || active != null) {
			return false;
		}
		active = dataSet;
		return true;
	}

	public boolean deactivateDataSet(DataSet dataSet) {
		if (active == null || active != dataSet) {
			return false;
		}
		active = null;
		return true;
	}

	public boolean destroyDataSet(DataSet dataSet) {
		if (dataSet == active) {
			return false;
		}
		return dataSets.remove(dataSet);
	}

	public DataSet getActiveDataSet() {
		return active;
	}
}
