/*
 * Asks the server about a gift package and returns its is_got flag and url, or else the error code
 * and message. getGiftPackage fetches by GET through CommonInterfaces and hands the text to the
 * parser. A null result means an empty reply or malformed JSON.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftPackage {

	private String is_got;
	private String url;

	private String errCode;
	private String msg;

	public GiftPackage getGiftPackage(Context context) {
		CommonInterfaces commonInterfaces = new CommonInterfaces();
		String result = commonInterfaces.getDataFromUrlByGet(context, "raz/general/gift_package","");
		System.out.println("------getGiftPackage--result-----------" + result);
		return parseGiftPackage(result);
	}

	private GiftPackage parseGiftPackage(String result) {
		GiftPackage giftPackage = null;
		// Null or empty text skips parsing and returns null.
		if (result != null && !result.equals("")) {
			try {
				JSONObject rootObject = new JSONObject(result);
				giftPackage = new GiftPackage();
				String error_code = rootObject.optString("error_code");
				// On a server error, errCode and msg are set on the freshly created object.
				if (!StringBiz.isEmpty(error_code)) {
					giftPackage.setMsg(rootObject.optString("error"));
					giftPackage.setErrCode(error_code);
				} else {
					Gson gson = new Gson();
					// On success Gson builds a new object from the whole root and replaces the one
					// made above. Only the root keys that match field names, such as is_got and
					// url, are filled.
					giftPackage = gson.fromJson(rootObject.toString(),GiftPackage.class);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Malformed JSON returns null instead of a half-filled object.
				giftPackage = null;
			}

		}
		return giftPackage;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getIs_got() {
		return is_got;
	}

	public String getMsg() {
		return msg;
	}

	public String getUrl() {
		return url;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public void setIs_got(String is_got) {
		this.is_got = is_got;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
