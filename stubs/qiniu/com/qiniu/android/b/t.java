// Stand-in for the Qiniu SDK's upload answer info (its proguarded name t): the status of one upload; d() tells whether it went through.
package com.qiniu.android.b;

public class t {

	private final int statusCode;
	private final String error;

	public t(int statusCode, String error) {
		this.statusCode = statusCode;
		this.error = error;
	}

	/** True when the upload went through. */
	public boolean d() {
		return statusCode == 200;
	}

	@Override
	public String toString() {
		return "{status: " + statusCode + ", error: " + error + "}";
	}
}
