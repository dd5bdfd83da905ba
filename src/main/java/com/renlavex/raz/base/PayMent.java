/*
 * Calls the order endpoints by POST and parses each reply into a new PayMent. An error reply
 * yields only errCode and msg; any other reply is mapped field by field by Gson. The Alipay fields
 * returned here supply the arguments for getOrderInfo and the key for sign, and getSignType gives
 * the matching fragment. No method changes the instance it is called on; each result is a separate
 * object or null.
 */
package com.renlavex.raz.base;

import android.content.Context;
import android.util.Base64;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;
import com.google.gson.Gson;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付：创建订单、检查订单并取得支付信息（支付宝、微信、扫码、招行），支付宝订单串在本地签名。
 * 出错时只有 errCode 和 msg；msg 为空表示成功。
 */
public class PayMent {
	/**
	 * Set by parsePayMent for error replies, or by Gson only if a reply has keys named exactly
	 * errCode or msg.
	 */
	private String errCode;
	private String msg;

	private String out_trade_no;// 订单号
	private String subject;
	private String body;
	private String price;
	private String partner;
	private String seller_email;
	private String private_key;
	private String notify_url;
	private String it_b_pay;
	private String prepay_id;// 微信支付
	private String xml;// 招行支付
	private String qrcode_img_url;// 扫码支付

	/**
	 * 创建订单 (访问方式Post) url store/order_create
	 * 
	 * @param platform 支付方式 "alipay", "wxpay", "qrcode", "cmbpay"
	 */
	public PayMent paymentCreateOrder(Context context, String[] productIds,
			String[] nums, String addressId, String couponId, String platform) {
		// productIds and nums are merged into one JSON text by StringBiz.spliceJson and sent as
		// the single products parameter.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("products", StringBiz.spliceJson(productIds, nums)));
		params.add(new BasicNameValuePair("address_id", addressId));
		params.add(new BasicNameValuePair("coupon_id", couponId));
		params.add(new BasicNameValuePair("platform", platform));
		String result = new CommonInterfaces().getDataFromUrlByPost(context,
				"store/order_create", params);
		System.out.println("paymentCreateOrder result :" + result);
		return parsePayMent(result);
	}

	/**
	 * 检查订单，获取支付信息 (访问方式Post) url store/order_check
	 */
	public PayMent checkOrder(Context context, String orderId, String platform) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("order_id", orderId));
		params.add(new BasicNameValuePair("platform", platform));
		String result = new CommonInterfaces().getDataFromUrlByPost(context,
				"store/order_check", params);
		System.out.println("checkOrder result :" + result);
		return parsePayMent(result);
	}

	/**
	 * Returns null for a null, empty or non-JSON reply. A non-empty error_code gives an object
	 * holding only errCode and the error text; otherwise the whole reply is handed to Gson.
	 */
	private PayMent parsePayMent(String result) {
		PayMent payMent = null;
		if (result != null && !result.equals("")) {
			try {
				JSONObject obj = new JSONObject(result);
				String error_code = obj.optString("error_code");
				if (!StringBiz.isEmpty(error_code)) {
					payMent = new PayMent();
					payMent.errCode = error_code;
					payMent.msg = obj.optString("error");
				} else {
					payMent = new Gson().fromJson(result, PayMent.class);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return payMent;
	}

	/**
	 * 支付宝订单信息
	 */
	public String getOrderInfo(String partner, String seller_email,
			String out_trade_no, String notify_url, String it_b_pay,
			String subject, String body, String price) {
		// Each value is wrapped in double quotes and joined with & in this fixed order, with no
		// escaping; e.g. partner "p1" gives partner="p1". A null argument becomes the text null.
		String orderInfo = "partner=" + "\"" + partner + "\"";
		orderInfo += "&seller_id=" + "\"" + seller_email + "\"";
		orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";
		orderInfo += "&subject=" + "\"" + subject + "\"";
		orderInfo += "&body=" + "\"" + body + "\"";
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		orderInfo += "&notify_url=" + "\"" + notify_url + "\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		orderInfo += "&it_b_pay=" + "\"" + it_b_pay + "\"";
		return orderInfo;
	}

	/**
	 * RSA 签名（SHA1withRSA，私钥为 Base64 的 PKCS8）
	 */
	public String sign(String content, String privateKey) {
		// Any failure, such as a key that is not valid Base64 PKCS8, is printed and the method
		// returns null, so callers must check for null before using the signature.
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(
					Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey priKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(priKey);
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the encoded signature on one line with no line breaks.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getSignType() {
		// Returned in the same key="value" form as the pairs built by getOrderInfo.
		return "sign_type=\"RSA\"";
	}

	public String getErrCode() {
		return errCode;
	}

	public String getMsg() {
		return msg;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	public String getPrice() {
		return price;
	}

	public String getPartner() {
		return partner;
	}

	public String getSeller_email() {
		return seller_email;
	}

	public String getPrivate_key() {
		return private_key;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getIt_b_pay() {
		return it_b_pay;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public String getXml() {
		return xml;
	}

	public String getQrcode_img_url() {
		return qrcode_img_url;
	}
}
