// Stand-in for the Vuforia AR SDK's STORAGE_TYPE: where DataSet.load finds its target file.
package com.qualcomm.vuforia;

public final class STORAGE_TYPE {

	public static final int STORAGE_APPRESOURCE = 0;

	private STORAGE_TYPE() {
	}
}
