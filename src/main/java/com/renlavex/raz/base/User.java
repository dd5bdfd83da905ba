/*
 * Keeps the account in the user_info SharedPreferences: the constructor snapshots it, static
 * helpers read it, and the server calls write to it. getUserInfo with credentials first commits
 * email and phone, then fetches users/show and merges only non-empty fields into storage.
 * tokenRefresh trades the stored refresh_token for a new access token through AccessToken.
 * register reports its outcome as a message string.
 */
package com.renlavex.raz.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.mall.PerfectAddressInfoActivity;
import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.server.InteractingWithServer;
import com.renlavex.raz.server.ParseJson;
import com.renlavex.raz.utils.Constant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户账号信息，本地保存在 "user_info" 中；有手机号即为已登录。
 */
public class User {

	private String uid;
	private String email;
	private String phone;
	private String avatar;

	/**
	 * 从本地读取，未保存过的字段为 null。
	 */
	public User(Context context) {
		// Values are read once here. Later writes to storage do not change this object, except
		// updateAvatar, which sets both.
		SharedPreferences sp = User.getSharedPreferences(context);
		uid = sp.getString("uid", null);
		email = sp.getString("email", null);
		phone = sp.getString("phone", null);
		avatar = sp.getString("avatar", null);
	}

	private static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
	}

	/** 是否已登录 */
	public static boolean isLogin(Context context) {
		// Builds a fresh User on each call, so the result reflects what is stored now.
		return !StringBiz.isEmpty(new User(context).getPhone());
	}

	/** access_token 是否有效 */
	public static boolean tokenStatus(Context context) {
		// Returns the negation of AccessToken.spGetAccessToken.
		return !new AccessToken().spGetAccessToken(context);
	}

	/**
	 * 用 refresh_token 换新的 access_token。成功返回 ""，服务器报错返回其 error_code（"401"
	 * 表示需要重新登录），网络失败返回 null。
	 */
	public String tokenRefresh(Context context) {
		AccessToken token = new AccessToken();
		// Defaults to an empty string when no refresh token has been stored.
		String refresh_token = context.getSharedPreferences("sp_access_token",
				Context.MODE_PRIVATE).getString("refresh_token", "");
		String url = new Constant().serverName(context) + "oauth2/access_token?";
		List<NameValuePair> params = token.getToken("refresh_token", "", "",
				"", "", refresh_token);
		String tokenData = new InteractingWithServer().postDataNew(url, params);
		if (tokenData == null) {
			return null;
		}
		try {
			String errorCode = new JSONObject(tokenData).optString("error_code");
			if (!StringBiz.isEmpty(errorCode)) {
				return errorCode;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		// Reached only for a JSON reply without error_code. The reply is handed to
		// AccessToken.parseToken with false before the empty string is returned.
		token.parseToken(context, tokenData, false);
		return "";
	}

	/**
	 * 注册 (访问方式Post) url users/register
	 * 
	 * @return "注册成功"，否则为错误信息
	 */
	public String register(Context context, String type, String email,
			String password, String phone, String authcode) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("authcode", authcode));
		String result = new CommonInterfaces().getDataFromUrlByPost(context,
				"users/register", params);
		Object[] objects = new ParseJson().parseRegister(result);
		// A null parse result becomes the generic failure text; a non-null objects[0] is returned
		// as the message.
		if (objects == null) {
			return "注册失败";
		}
		if (objects[0] != null) {
			return (String) objects[0];
		}
		return "注册成功";
	}

	/**
	 * 登录后保存账号（手机号、邮箱），再从服务器取用户信息。
	 */
	public void getUserInfo(Context context, String email, String password,
			String phone) {
		SharedPreferences.Editor editor = User.getSharedPreferences(context).edit();
		editor.putString("email", email);
		editor.putString("phone", phone);
		// commit writes synchronously, so the account is stored even if the following fetch fails.
		editor.commit();
		getUserInfo(context);
	}

	/**
	 * 用户信息 (访问方式Get) url users/show；服务器没给的字段保留本地的值。
	 */
	public void getUserInfo(Context context) {
		String result = new CommonInterfaces().getDataFromUrlByGet(context,
				"users/show", "");
		Object[] objects = new ParseJson().parseRegister(result);
		if (objects == null || objects[1] == null) {
			return;
		}
		// objects[1] holds the User parsed from the reply. Only its non-empty fields overwrite
		// storage, and the fields of this instance are not updated.
		User user = (User) objects[1];
		SharedPreferences.Editor editor = User.getSharedPreferences(context).edit();
		if (!StringBiz.isEmpty(user.uid))
			editor.putString("uid", user.uid);
		if (!StringBiz.isEmpty(user.email))
			editor.putString("email", user.email);
		if (!StringBiz.isEmpty(user.phone))
			editor.putString("phone", user.phone);
		if (!StringBiz.isEmpty(user.avatar))
			editor.putString("avatar", user.avatar);
		editor.commit();
	}

	/** 本地保存的最新头像地址 */
	public static String getNewstAvatar(Context context) {
		// Returns an empty string, not null, when no avatar is stored.
		return User.getSharedPreferences(context).getString("avatar", "");
	}

	public void updateAvatar(Context context, String avatar) {
		this.avatar = avatar;
		User.getSharedPreferences(context).edit().putString("avatar", avatar).commit();
	}

	/** 进入填写收货人信息页面（context 为提交订单页面） */
	public static void perfectReceivingAddress(Context context) {
		((Activity) context).startActivityForResult(new Intent(context, PerfectAddressInfoActivity.class).putExtra("isFirst", true).putExtra("address", (Serializable) null).putExtra("addressLength", 0), 1);
	}

	/** 打开找回密码网页 */
	public void getReset(Context context, boolean isEnglish, Context activityContext) {
		// context supplies the server name and activityContext starts the browser; e.g. isEnglish
		// true gives users/reset_password?lang=en.
		String url = new Constant().serverName(context) + "users/reset_password?lang=" + (isEnglish ? "en" : "zh");
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets the view intent start even when activityContext is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activityContext.startActivity(intent);
	}

	public String getUid() {
		return uid;
	}

	public String getEmail() {
		return email;
	}

	public String getPhone() {
		return phone;
	}
}
