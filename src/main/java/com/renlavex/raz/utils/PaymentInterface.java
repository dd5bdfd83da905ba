/*
 * Asks the server whether a product was bought and redeems gift codes through CommonInterfaces,
 * then reads the JSON replies. A null or malformed reply gives false or an empty string rather
 * than an exception.
 */
package com.renlavex.raz.utils;

import android.content.Context;

import com.renlavex.raz.server.CommonInterfaces;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentInterface {

	/**
	 * 购买成功的商品
	 * 
	 * @param data
	 *            购买成功商品的Json数据
	 * @param id
	 *            作品的ID
	 * @return 是否购买
	 */
	public boolean parsePaymentInfo(String data, int id) {

		// True when any purchases entry has an id equal to id as text: {"purchases":[{"id":"12"}]}
		// with id 12 gives true.
		boolean isTaobao = false;

		if (data != null) {
			try {
				JSONObject json = new JSONObject(data);
				JSONArray purchasesArray = json.optJSONArray("purchases");

				if (purchasesArray != null) {
					for (int i = 0; i < purchasesArray.length(); i++) {
						JSONObject preObject = purchasesArray.optJSONObject(i);
						String productId = preObject.optString("id");

						if (productId != null && !productId.equals("")) {

							if (productId.equals(id + "")) {
								isTaobao = true;
								break;
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return isTaobao;
	}

	/**
	 * 解析礼品码兑换信息反馈
	 * 
	 * @param data
	 *            反馈信息
	 * @return 反馈的内容
	 */
	public String parseUnclock(String data) {

		// Returns error_code when it is 401, otherwise the error text; without error_code it
		// returns the id, so {"id":"7"} gives 7, and anything else gives an empty string.
		if (data != null) {
			try {
				JSONObject json = new JSONObject(data);
				String errorCode = json.optString("error_code");

				if (errorCode != null && !errorCode.equals("")) {

					if(errorCode.equals("401")){

						return errorCode;
					}else{

						String error = json.optString("error");
						return error;
					}
				} else {
					String id = json.optString("id");

					if (id != null && !id.equals("")) {

						return id;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return "";
	}

	/**
	 * 查看付款信息
	 * 
	 * @return 是否已经购买
	 */
	public boolean paymentInfo(Context c, int id) {

		// Sends a GET to raz/user/purchases and checks the reply for id.
		CommonInterfaces ci = new CommonInterfaces();
		String paramsUrl = "raz/user/purchases";
		String mPurchasesData = ci.getDataFromUrlByGet(c, paramsUrl, "");
		boolean mPurchases = parsePaymentInfo(mPurchasesData, id);

		return mPurchases;
	}

	/**
	 * 礼品码兑换
	 * 
	 * @param code
	 *            礼品码的内容
	 * @return 反馈信息
	 */
	public String unClockInfo(Context c, String code) {

		// Posts the code as the gift_code form field to giftcodes/exchange and returns
		// parseUnclock's result.
		ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
		nvp.add(new BasicNameValuePair("gift_code", code));
		CommonInterfaces ci1 = new CommonInterfaces();
		String mUnlockPaymentData = ci1.getDataFromUrlByPost(c,
				"giftcodes/exchange", nvp);
		String mUnlockPayment = parseUnclock(mUnlockPaymentData);

		return mUnlockPayment;
	}

}
