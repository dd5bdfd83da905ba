/*
 * Completes a WeChat Pay request from the server's prepay id with fixed app and partner ids, a
 * nonce, a timestamp and an MD5 signature.
 */
package com.renlavex.raz.biz;

import com.renlavex.raz.utils.BaseCommon;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Random;

public class PayBiz {

	private static final String APP_ID = "YOUR_WX_APP_ID";
	private static final String PARTNER_ID = "YOUR_WX_PARTNER_ID";
	private static final String API_KEY = "YOUR_WX_API_KEY";

	/**
	 * 用服务器返回的预支付id填写微信支付请求，并签名
	 */
	public PayReq wxPay(PayReq req, String prepayId) {
		req.appId = APP_ID;
		req.partnerId = PARTNER_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		// The nonce is the MD5 hex of a random number from 0 to 9999, and the timestamp is in
		// seconds.
		req.nonceStr = new BaseCommon().MD5HexDigest(String.valueOf(new Random().nextInt(10000)));
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// 参数按名字的字母顺序排列
		String content = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
				+ "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
				+ "&key=" + API_KEY;
		// The signature is the uppercase MD5 of the sorted string, with the key appended last.
		req.sign = new BaseCommon().MD5HexDigest(content).toUpperCase();
		return req;
	}
}
