/*
 * Holds string request parameters in a HashMap and joins them into a query-style string. The whole
 * map is written to a Parcel so instances can pass between Android components, and the companion
 * creator reads it back.
 */
package com.renlavex.raz.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class BDRequestParameters implements Parcelable {

	HashMap<String, String> requestParameters;

	public BDRequestParameters() {
		requestParameters = new HashMap<String, String>();
	}

	public HashMap<String, String> getRequestParameters() {
		return requestParameters;
	}

	/**
	 * Joins entries as key=value pairs separated by "&", lowercasing keys but not values. Order
	 * follows HashMap iteration, so it is not fixed, and an empty map gives "". For example,
	 * {"Id":"5","X":"a"} gives "id=5&x=a" or "x=a&id=5".
	 */
	public String getRquestParam() {
		StringBuffer param = new StringBuffer();
		boolean flag = false;
		for (HashMap.Entry<String, String> entry : requestParameters.entrySet()) {
			String key = entry.getKey().toString().toLowerCase();
			String value = entry.getValue();
			if (flag)
				param.append("&");
			flag = true;
			param.append(key).append("=").append(value);
		}
		return param.toString();
	}

	public static final Parcelable.Creator<BDRequestParameters> CREATOR = new BDRequestParametersCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {
		out.writeMap(requestParameters);
	}
}
