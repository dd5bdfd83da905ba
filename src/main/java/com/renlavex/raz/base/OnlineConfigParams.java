/*
 * Refreshes the cached online configuration. The old entries are cleared, the configs endpoint is
 * queried, and every top-level key of a reply without error_code is stored through CacheSp, with
 * its value as text.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.server.InteractingWithServer;
import com.renlavex.raz.utils.CacheSp;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineConfigParams {
	public void getOnlineConfig(Context ctx){
		// Clearing comes before the request, so a failed or error reply leaves no cached config at
		// all.
		new CacheSp().spClearOnlineConfig(ctx);
		String params = "&client_id=YOUR_CLIENT_ID";
    	String url = new CommonInterfaces().getUrlForGet(ctx, "withoutoauth/configs", params);
    	
    	String result = InteractingWithServer.getData(url);
		System.out.println("getConfirmOrder result :" + result);
    	parseOnlineConfig(ctx, result);
	}
	
	public void parseOnlineConfig(Context ctx, String reSult){
		if (reSult == null || reSult.equals(""))
			return;
		try {
			JSONObject json = new JSONObject(reSult);
			String errCode = json.optString("error_code");
			if (StringBiz.isEmpty(errCode)){
				Iterator<?> iterator = json.keys();
				while (iterator.hasNext()) {
					String key = iterator.next() + "";
					// String concatenation turns any value into text: a number 1 is stored as "1"
					// and a nested object as its JSON text.
					String value = json.get(key) + "";
					
					System.out.println("key :" + key + "   value :" + json.get(key));
					new CacheSp().spSetOnlineConfig(ctx, key, value);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
