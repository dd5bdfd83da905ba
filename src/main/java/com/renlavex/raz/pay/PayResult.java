/*
 * Parses a payment result string made of semicolon-separated key={value} parts and keeps the
 * resultStatus and result values. Memo and any other key are skipped, and empty input leaves both
 * values null.
 */
package com.renlavex.raz.pay;

import android.text.TextUtils;

/**
 * 支付宝的支付结果，格式为 resultStatus={..};memo={..};result={..}
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult))
			return;
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus={")) {
				resultStatus = getValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("result={")) {
				result = getValue(resultParam, "result");
			}
		}
	}

	/** 取 key={value} 中的value */
	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text after the first "key={" up to the last "}", so "resultStatus={42}" gives
		// "42".
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
