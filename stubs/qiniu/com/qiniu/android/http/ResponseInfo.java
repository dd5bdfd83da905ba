// Stand-in for the Qiniu SDK's ResponseInfo: the status of one upload; isOK() tells whether it went through.
package com.qiniu.android.http;

public class ResponseInfo {

	private final int statusCode;
	private final String error;

	public ResponseInfo(int statusCode, String error) {
		this.statusCode = statusCode;
		this.error = error;
	}

	/** True when the upload went through. */
	public boolean isOK() {
		return statusCode == 200;
	}

	@Override
	public String toString() {
		return "{status: " + statusCode + ", error: " + error + "}";
	}
}
