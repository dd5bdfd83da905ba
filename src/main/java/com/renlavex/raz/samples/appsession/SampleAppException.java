package com.renlavex.raz.samples.appsession;

/**
 * A failed step of the AR session, with the text shown to the user.
 */
public class SampleAppException extends Exception {

	public static final int INITIALIZATION_FAILURE = 0;
	public static final int LOADING_TRACKERS_FAILURE = 1;
	public static final int CAMERA_INITIALIZATION_FAILURE = 2;
	public static final int UNLOADING_TRACKERS_FAILURE = 3;

	private final int code;
	private final String string;

	public SampleAppException(int code, String description) {
		super(description);
		this.code = code;
		this.string = description;
	}

	public int getCode() {
		return code;
	}

	public String getString() {
		return string;
	}
}
