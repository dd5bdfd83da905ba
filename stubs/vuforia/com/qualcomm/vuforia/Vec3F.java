// Stand-in for the Vuforia AR SDK's Vec3F: three floats.
package com.qualcomm.vuforia;

public class Vec3F {

	private float[] data = new float[3];

	public float[] getData() {
		return data;
	}

	public void setData(float[] data) {
		this.data = data;
	}
}
