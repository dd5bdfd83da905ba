/*
 * Requests an authorization code for a phone number by posting the number and a client id to an
 * OAuth endpoint. It returns the response's "error" field as its result.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.server.InteractingWithServer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SecurityCode {

	public static String securityCodeInfo(Context context, String MobileNumbers) {

		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("phone", MobileNumbers));
		nvps.add(new BasicNameValuePair("client_id", "YOUR_CLIENT_ID"));

		InteractingWithServer forumInteractingWithServer = new InteractingWithServer();
		String httpUrl = "http://oauth.app.example/oauth2/authcode?";
		String result = forumInteractingWithServer.postData(httpUrl, nvps);
		// The returned value is only the "error" field; the rest of the server response is
		// discarded.
		String errorCode = parseSecurityCode(result);
		return errorCode;
	}

	public static String parseSecurityCode(String result) {
		String errorCode = null;
		// A null, empty or unparsable response yields null. Valid JSON with no "error" key yields
		// an empty string, since optString defaults to "".
		if (result != null && !result.equals("") && result.length() > 0) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				errorCode = jsonObject.optString("error");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return errorCode;
	}

}
