/*
 * Sends the device's push token to the server as a POST form field. threadPushToken runs this on a
 * new thread and skips the call when the token is empty; the reply is not used.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Global {

	/**
	 * 更新推送标识 (访问方式Post) url	global/update_token
	 * 
	 *            token 推送设备标识
	 */
	public static String globalUpdateToken(Context c, String deviceToken) {
		// The token goes as a single form pair named token to global/update_token.
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("token", deviceToken));
		String urlFlag = "global/update_token";
		
		CommonInterfaces commonInterfaces = new CommonInterfaces();
		String result = commonInterfaces.getDataFromUrlByPost(c, urlFlag, list);
		
		System.out.println("globalUpdateToken result :" + result);
		// The reply is returned as raw text without parsing.
		return result;

	}
	
	public static void threadPushToken(final Context c,final String deviceToken){
		Thread getPushTokenThread = new Thread(){
			public void run() {
				if (!StringBiz.isEmpty(deviceToken)) {
					String globalUpdateToken = globalUpdateToken(c, deviceToken);
				}
			};
		};
		getPushTokenThread.start();
	}
}
