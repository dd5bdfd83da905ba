/*
 * Builds request URLs from the server name, the endpoint path and a query that always begins with
 * the access token, then sends them through InteractingWithServer. GET puts the caller's
 * parameters in the query. POST puts only the token in the URL and sends the pairs as a form body.
 */
package com.renlavex.raz.server;

import android.content.Context;

import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.utils.Constant;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 服务器公共接口：拼接带 access_token 的地址，发起 GET / POST 请求。
 */
public class CommonInterfaces {

	/**
	 * 服务器地址 + 接口路径 + "?access_token=..." + 参数
	 * 
	 * @param params 为空、"k=v&k2=v2" 或以 "&" 开头
	 */
	public String getUrlForGet(Context context, String urlFlag, String params) {
		return new Constant().serverName(context) + urlFlag + "?" + tokenAndParams(context, params);
	}

	public String getDataFromUrlByGet(Context context, String urlFlag, String params) {
		return InteractingWithServer.getData(getUrlForGet(context, urlFlag, params));
	}

	public String getDataFromUrlByPost(Context context, String urlFlag, List<? extends NameValuePair> params) {
		return new InteractingWithServer().postData(getUrlForGet(context, urlFlag, ""), params);
	}

	// 微信相关接口：url 为完整地址，以 "?" 结尾
	public String getDataFromWeixinUrlByGet(Context context, String url, String params) {
		// The URL is used exactly as given, so it has to end with ? already.
		return InteractingWithServer.getData(url + tokenAndParams(context, params));
	}

	private String tokenAndParams(Context context, String params) {
		// The token is requested from a new AccessToken on every call.
		String query = "access_token=" + new AccessToken().getAccessToken(context);
		if (params != null && !params.equals("")) {
			// Both "page=2" and "&page=2" give access_token=T&page=2; null or empty params leave
			// just the token.
			query += params.startsWith("&") ? params : "&" + params;
		}
		return query;
	}
}
