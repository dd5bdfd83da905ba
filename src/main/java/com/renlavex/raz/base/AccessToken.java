/*
 * Fetches OAuth-style access tokens from the server and keeps them in the private
 * SharedPreferences file "sp_access_token". Each public fetch method goes through
 * getAccessTokenData, which builds form parameters with getToken, posts them, and passes the reply
 * to parseToken. A valid reply becomes an AccessToken, which spSetAccessToken stores with an
 * absolute expiry time from CalculationDate. spGetAccessToken later reads these values back and,
 * through judgeBeOverdue and compareTime, says whether a new token is needed.
 */
package com.renlavex.raz.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.InteractingWithServer;
import com.renlavex.raz.utils.Constant;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessToken {
	private String access_token;
	private String expires_in;
	private String refresh_token;
	private String scope;
	private String token_type;

	/**
	 * Turns a lifetime in seconds into the local time it ends, in the 19-character pattern that
	 * judgeBeOverdue expects; "3600" read at 10:00:00 gives 11:00:00 that day. The 1000L keeps the
	 * product in long arithmetic, and a non-numeric value makes Integer.valueOf throw
	 * NumberFormatException to the caller.
	 */
	private String CalculationDate(String expiresin) {
		int time = Integer.valueOf(expiresin);
		long system = System.currentTimeMillis() + time * 1000L;
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(system);
	}

	public static String getSystemTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * True means the token must be replaced. An empty value, or one not exactly 19 characters
	 * long, counts as expired, so the "0" that spSetAccessToken writes always does. Otherwise
	 * compareTime's 1 (expiry passed) or 0 (unparsable) also count as expired.
	 */
	private boolean judgeBeOverdue(Context context, String date) {
		if (date == null || date.equals("") || date.length() != 19) {
			return true;
		} else {
			return compareTime(date) >= 0 ? true : false;
		}

	}

	/**
	 * Returns -1 while the given time is at or after now, 1 once it lies before now, and 0 only
	 * when parsing throws. Now is formatted and parsed again so both sides drop milliseconds and
	 * compare to the second.
	 */
	public int compareTime(String date) {
		String strnewDate = getSystemTime();

		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date startTime = sdf.parse(date);
			Date currTime = sdf.parse(strnewDate);
			if (startTime.getTime() >= currTime.getTime()) {
				System.out.println("当前时间小于比较的时间");
				return -1;
			} else if (startTime.getTime() < currTime.getTime()) {
				System.out.println("当前时间大于比较的时间");
				return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	public String getAccessToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"sp_access_token", Context.MODE_PRIVATE);
		String access_token = sp.getString("access_token", "");
		return access_token;
	}

	/**
	 * isLogin is passed to parseToken and decides whether the caller gets an error message or the
	 * token itself.
	 */
	public String getAccessTokenData(Context c, String grant_type,
			String userId, String psw, boolean isLogin, String phone,
			String authcode, String refresh_token) {
		String url = new Constant().serverName(c) + "oauth2/access_token?";
		List<NameValuePair> parms = getToken(grant_type, userId, psw,
				phone, authcode, refresh_token);
		String tokenData = new InteractingWithServer().postDataNew(url,
				parms);
		return parseToken(c, tokenData, isLogin);
	}

	public String getAccess_token() {
		return access_token;
	}

	public String getBaseLoginAccessTokenData(Context c, String userId,
			String psw) {
		return getAccessTokenData(c, "password", userId, psw, true,
				"", "", "");
	}

	public String getExpires_in() {
		return expires_in;
	}

	public String getPhoneAccessTokenData(Context c, String phone, String authcode) {
		return getAccessTokenData(c, "phone", "", "", true, phone,
				authcode, "");
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public String getScope() {
		return scope;
	}

	/**
	 * Only "phone" and "client_credentials" send their own grant_type, and "password" adds nothing
	 * in its branch. Any other value is sent as a refresh with the given refresh_token. The client
	 * id and secret are appended in every case.
	 */
	public List<NameValuePair> getToken(String grant_type, String userId,
			String userPsw, String phone, String authcode, String refresh_token) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (grant_type.equals("password")) {
			// 登录获取access_token
		} else if (grant_type.equals("phone")) {
			// 手机登录获取access_token
			params.add(new BasicNameValuePair("grant_type", grant_type));
			params.add(new BasicNameValuePair("phone", phone));
			params.add(new BasicNameValuePair("authcode", authcode));
		} else if (grant_type != null
				&& grant_type.equals("client_credentials")) {
			// 注销获取游客 access_toke
			params.add(new BasicNameValuePair("grant_type", grant_type));
		} else {
			// 自动登录获取access_token
			params.add(new BasicNameValuePair("grant_type", "refresh_token"));
			params.add(new BasicNameValuePair("refresh_token", refresh_token));
		}

		params.add(new BasicNameValuePair("client_id", "YOUR_CLIENT_ID"));
		params.add(new BasicNameValuePair("client_secret",
				"YOUR_CLIENT_SECRET"));
		return params;
	}

	public String getToken_type() {
		return token_type;
	}

	public String getVisitorAccessTokenData(Context c) {
		return getAccessTokenData(c, "client_credentials", "",
				"", false, "", "", "");
	}

	/**
	 * A non-empty error_code marks failure: "404" becomes the message itself, and any other code
	 * takes the "error" field. Without an error_code, the token is accepted only if it is longer
	 * than 10 characters. It is then stored and the message becomes null. "login failed" remains
	 * for a null reply, bad JSON or a short token. With isLogin the message is returned, null
	 * meaning success; otherwise the token is returned, which may be null or empty.
	 */
	public String parseToken(Context c, String tokenData, boolean isLogin) {
		String access_token = null;
		String errorMsg = "login failed";
		if (null != tokenData) {
			try {
				JSONObject json = new JSONObject(tokenData);
				// 需要判断一次错误码
				String errorCode = json.optString("error_code");
				if (null != errorCode && !errorCode.equals("")) {
					if (errorCode.equals("404")) {
						errorMsg = errorCode;
					} else {
						errorMsg = json.optString("error");
					}
				} else {
					access_token = json.optString("access_token");
					if (null != access_token && !access_token.equals("")
							&& access_token.length() > 10) {

						AccessToken token = new AccessToken();
						token.setAccess_token(access_token);
						token.setExpires_in(json.optString("expires_in"));
						token.setToken_type(json.optString("token_type"));
						// A reply with no refresh_token keeps the one already stored, so a later
						// refresh request still has a value to send.
						if (!StringBiz.isEmpty(json.optString("refresh_token"))) {
							token.setRefresh_token(json.optString("refresh_token"));
						} else {
							SharedPreferences sp = c.getSharedPreferences(
									"sp_access_token",
									Context.MODE_PRIVATE);
							String old_refresh = sp.getString(
									"refresh_token", "");
							if (!StringBiz.isEmpty(old_refresh)) {
								token.setRefresh_token(old_refresh);
							}
						}
						spSetAccessToken(c, token);
						errorMsg = null;

					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (isLogin) {
			return errorMsg;
		} else {
			return access_token;
		}

	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setToken_type(String token_type) {
		this.token_type = token_type;
	}

	/**
	 * Answers whether a new token is needed: true when the stored token is missing or at most 10
	 * characters long, or when its stored expiry has passed.
	 */
	public boolean spGetAccessToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"sp_access_token", Context.MODE_PRIVATE);
		String access_token = sp.getString("access_token", "");
		String date = sp.getString("date", "");

		if (access_token != null && !access_token.equals("")
				&& access_token.length() > 10) {
			return judgeBeOverdue(context, date);
		} else {

			return true;
		}
	}

	/**
	 * Writes every field plus "date" and "isOverdue" in one synchronous commit. A missing lifetime
	 * stores date "0", and a null token blanks every value the same way, so spGetAccessToken then
	 * asks for a new token.
	 */
	public void spSetAccessToken(Context context, AccessToken token) {
		SharedPreferences sp = context.getSharedPreferences(
				"sp_access_token", Context.MODE_PRIVATE);
		SharedPreferences.Editor etr = sp.edit();
		if (token != null && !token.equals("")) {
			etr.putString("access_token", token.getAccess_token());
			etr.putString("expires_in", token.getExpires_in());
			etr.putString("token_type", token.getToken_type());
			etr.putString("refresh_token", token.getRefresh_token());
			String date = "0";
			if (token.getExpires_in() == null
					|| token.getExpires_in().equals("")) {
				etr.putBoolean("isOverdue", true);
			} else {
				date = CalculationDate(token.getExpires_in());
				etr.putBoolean("isOverdue", false);
			}
			etr.putString("date", date);
		} else {
			etr.putString("access_token", "");
			etr.putString("expires_in", "");
			etr.putString("token_type", "");
			etr.putString("refresh_token", "");
			etr.putBoolean("isOverdue", true);

			etr.putString("date", "0");
		}
		etr.commit();
	}

	/**
	 * Fetches a visitor token on a new thread and drops the returned value, so the result is seen
	 * only through what parseToken stored.
	 */
	public void visitorToken(final Context context) {
		Thread visitorThread = new Thread(new Runnable() {
			public void run() {
				new AccessToken().getAccessTokenData(context,
						"client_credentials", "", "", false, "", "", "");
			}
		});
		visitorThread.start();
	}

	public List<NameValuePair> youke() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("grant_type", "client_credentials"));
		return params;
	}
}
