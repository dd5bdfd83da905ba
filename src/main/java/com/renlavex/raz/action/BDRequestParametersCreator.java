/*
 * Rebuilds a request-parameters object from a Parcel by reading back the map that writeToParcel
 * wrote. createFromParcel and newArray delegate to typed helper methods.
 */
package com.renlavex.raz.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

class BDRequestParametersCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel in) {
		return parseParameters(in);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public BDRequestParameters parseParameters(Parcel in) {
		BDRequestParameters mBaiduParameters = new BDRequestParameters();
		// Replaces the empty map made by the constructor with the map read from the parcel.
		mBaiduParameters.requestParameters = in.readHashMap(HashMap.class.getClassLoader());
		return mBaiduParameters;
	}

	public BDRequestParameters[] createArray(int size) {
		return null;
	}
}
