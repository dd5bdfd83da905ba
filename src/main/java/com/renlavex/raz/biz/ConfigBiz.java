/*
 * Reads server-supplied configuration values cached through CacheSp and turns some of them into
 * flags or strings. The boolean readers return true only when the stored value is exactly "1"; any
 * other value, or one that StringBiz.isEmpty reports empty, gives false. Every method builds its
 * own CacheSp and reads afresh, so results follow whatever was last stored.
 */
package com.renlavex.raz.biz;

import android.content.Context;

import com.renlavex.raz.utils.CacheSp;

public class ConfigBiz {
	/**
	 * 得到服务器配置参数
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getConfigParams(Context context, String key) {
		CacheSp sp = new CacheSp();
		String value = sp.spGetOnlineConfig(context, key);
		// Logs the key and the value to standard output on every call.
		System.out.println("getConfigParams key :" + key + "----- value ---"
				+ value);
		return value;
	}

	/**
	 * @return 微信返利 "EnableWeiXinRedPackage" 参数值为1时返回true
	 */
	public boolean ConfigParamsFanli(Context context) {
		CacheSp sp = new CacheSp();
		String wxFanli = sp.spGetOnlineConfig(context, "EnableWeiXinRedPackage");
		System.out.println("wxFanli :" + wxFanli);

		boolean is = false;
		if (!StringBiz.isEmpty(wxFanli)) {
			if (wxFanli.equals("1")) {
				is = true;
			} else {
				is = false;
			}
		}
		return is;
	}

	/**
	 * @return 商城 "EnableBuildInShop" 参数值为1时返回true
	 */
	public boolean ConfigParamsShop(Context context) {
		CacheSp sp = new CacheSp();
		String wxShop = sp.spGetOnlineConfig(context, "EnableBuildInShop");
		System.out.println("ConfigParamsShop :" + wxShop);

		boolean is = false;
		if (!StringBiz.isEmpty(wxShop)) {
			if (wxShop.equals("1")) {
				is = true;

			} else {
				is = false;
			}
		}
		return is;
	}

	/**
	 * @return "AppShopHome" 参数值:店铺地址
	 */
	public String ConfigParamsToTaobao(Context context) {
		CacheSp sp = new CacheSp();
		String msg = sp.spGetOnlineConfig(context, "AppShopHome");
		return msg;
	}

	/**
	 * @return "AddWeiXinGetAGift" 参数值以xbh开头时返回去掉前缀后的内容，否则返回空串
	 */
	public String ConfigParamsWeixin(Context context) {
		CacheSp sp = new CacheSp();
		String weixinFlag = sp
				.spGetOnlineConfig(context, "AddWeiXinGetAGift");

		String weixin = "";
		// The value must be longer than 3 characters and start with xbh, and the rest is returned.
		// Example: "xbh12" returns "12", while "xbh" alone, only 3 long, returns an empty string.
		if (!StringBiz.isEmpty(weixinFlag) && weixinFlag.length() > 3) {
			String flag = weixinFlag.substring(0, 3);
			if (!StringBiz.isEmpty(flag) && flag.equals("xbh")) {
				weixin = weixinFlag.substring(3, weixinFlag.length());
			} else {
				weixin = "";
			}
		} else {
			weixin = "";
		}
		System.out.println("ConfigParamsWeixin :" + weixin);

		return weixin;
	}

	/**
	 * 
	 * @param context
	 * @return 0:不显示雪花 1：显示雪花
	 */
	public boolean ConfigParamsSnow(Context context) {
		CacheSp sp = new CacheSp();
		String weixinFlag = sp.spGetOnlineConfig(context, "Weather");

		boolean value = false;
		// Same rule as the other flags: only "1" turns the snow display on.
		if (!StringBiz.isEmpty(weixinFlag)) {
			if (weixinFlag.equals("1")) {
				value = true;
			} else {
				value = false;
			}
		} else {
			value = false;
		}

		return value;
	}

	/**
	 * @return 节日活动
	 */
	public String ConfigParamsHuoDong(Context context) {
		CacheSp sp = new CacheSp();
		// Returned unchanged, with no empty check, so the caller gets exactly what CacheSp
		// returns.
		String huodong = sp.spGetOnlineConfig(context, "JieRiHuoDong");
		return huodong;
	}
	
	/**
	 * @return 节日活动图标
	 */
	public String ConfigParamsHuoDongIcon(Context context) {
		CacheSp sp = new CacheSp();
		String huodong = sp.spGetOnlineConfig(context, "JieRiHuoDongIcon");
		return huodong;
	}

}
