/*
 * Fetches the current user's coupons from the server, either filtered by state or for a set of
 * order products, and wraps the reply in a paging holder. Both static fetchers build a GET URL
 * through CommonInterfaces, fetch it with InteractingWithServer.getData, and pass the raw text to
 * one shared parser. The parser returns null for an empty reply or malformed JSON. When the reply
 * has an error_code, only errCode and msg are set. Otherwise the result holds the coupons plus the
 * four cursor strings.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.server.InteractingWithServer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponList {
	private List<Coupon> listCoupon;
	private String next_cursor;
	private String next_cursor_str;
	private String previous_cursor;
	private String previous_cursor_str;

	private String errCode;
	private String msg;

	/**
	 * 获取当前用户鼓励券列表
	 */
	public static CouponList getCouponList(Context c, String cursor, String type) {
		CommonInterfaces commonInterfaces = new CommonInterfaces();
		// Cursor and type go into the query exactly as given, with no URL encoding.
		String urlForGet = commonInterfaces.getUrlForGet(c,"store/coupons", "cursor=" + cursor + "&state=" + type);
		String result = InteractingWithServer.getData(urlForGet);
		System.out.println("getCouponList result :" + result);
		return parseListCoupon(c, result);
	}

	public static CouponList orderCouponList(Context c,String kind[],String itemId[],String cursor){
		// Each kind is paired with the itemId at the same position by StringBiz.spliceJson into
		// one JSON string. That string is URL-encoded before it is appended as the products
		// parameter. Unlike getCouponList, this query text starts with an ampersand.
		String json = StringBiz.spliceJson(kind, itemId);
		CommonInterfaces commonInterfaces = new CommonInterfaces();
		String result = InteractingWithServer.getData(commonInterfaces.getUrlForGet(c,"store/order_coupons", "&cursor="+cursor+"&products=" + StringBiz.toURLEncoded(json)));
		System.out.println("result :"+result);
		return parseListCoupon(c, result);
	}

	private static CouponList parseListCoupon(Context context, String result) {
		CouponList couponList = null;
		// Null or empty text gives a null result, so callers must null-check before they read
		// errCode.
		if (result != null && !result.equals("")) {
			couponList = new CouponList();
			try {
				JSONObject rootObject = new JSONObject(result);
				String error_code = rootObject.optString("error_code");
				// A non-empty error_code marks a server error, and listCoupon and every cursor
				// stay null.
				if (!StringBiz.isEmpty(error_code)) {
					couponList.setErrCode(error_code);
					couponList.setMsg(rootObject.optString("error"));

				} else {
					JSONArray mainArray = rootObject.optJSONArray("coupons");
					// A missing or empty coupons array returns an object with no error and with
					// listCoupon and all cursors null, so callers must treat a null list as empty.
					if (mainArray != null && mainArray.length() > 0) {
						List<Coupon> listApp = new ArrayList<Coupon>();
						Gson gson = new Gson();
						Coupon coupon = null;
						for (int i = 0; i < mainArray.length(); i++) {
							JSONObject itemObject = mainArray.optJSONObject(i);
							// Gson maps each element onto Coupon by matching JSON keys to field
							// names.
							coupon = gson.fromJson(itemObject.toString(), Coupon.class);
							listApp.add(coupon);
						}
						couponList.setListCoupon(listApp);
						// Cursors are read only when at least one coupon came back. optString
						// gives an empty string for a missing key.
						couponList.setNext_cursor(rootObject.optString("next_cursor"));
						couponList.setNext_cursor_str(rootObject.optString("next_cursor_str"));
						couponList.setPrevious_cursor(rootObject.optString("previous_cursor"));
						couponList.setPrevious_cursor_str(rootObject.optString("previous_cursor_str"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Malformed JSON discards the partly filled object, so the caller gets the same
				// null as for an empty reply.
				couponList = null;
			}

		}
		return couponList;
	}

	public String getErrCode() {
		return errCode;
	}

	public List<Coupon> getListCoupon() {
		return listCoupon;
	}

	public String getMsg() {
		return msg;
	}

	public String getNext_cursor() {
		return next_cursor;
	}

	public String getNext_cursor_str() {
		return next_cursor_str;
	}

	public String getPrevious_cursor() {
		return previous_cursor;
	}

	public String getPrevious_cursor_str() {
		return previous_cursor_str;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public void setListCoupon(List<Coupon> listCoupon) {
		this.listCoupon = listCoupon;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNext_cursor(String next_cursor) {
		this.next_cursor = next_cursor;
	}

	public void setNext_cursor_str(String next_cursor_str) {
		this.next_cursor_str = next_cursor_str;
	}

	public void setPrevious_cursor(String previous_cursor) {
		this.previous_cursor = previous_cursor;
	}

	public void setPrevious_cursor_str(String previous_cursor_str) {
		this.previous_cursor_str = previous_cursor_str;
	}
	

	

}
