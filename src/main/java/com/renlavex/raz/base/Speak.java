/*
 * Loads the speak-loudly video list by GET and parses it by hand into WearProducts, each with its
 * products and video items. parseSpeak is public so a cached reply can be parsed the same way.
 * Fresh successful replies are written to CacheSp; cached ones are not written again.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.utils.CacheSp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大声说（家长的视频课程）列表。出错时只有 errorCode 和 errorMsg；errorMsg 为空表示成功。
 */
public class Speak {
	private String errorCode;
	private String errorMsg;
	private List<WearProducts> list;

	/**
	 * 大声说列表 (访问方式Get) url raz/videos/speak_loudly；网络失败为 null
	 */
	public Speak getLoudlyList(Context context) {
		String result = new CommonInterfaces().getDataFromUrlByGet(context,
				"raz/videos/speak_loudly", "");
		return parseSpeak(context, result, false);
	}

	/**
	 * {"list":[{"id","name","pic_url","purchased","products":[..],"items":[..]}]}
	 * 
	 * @param isCache 是否来自缓存；不是时成功的回复存入缓存
	 */
	public Speak parseSpeak(Context context, String result, boolean isCache) {
		Speak speak = null;
		if (result != null && !result.equals("")) {
			try {
				JSONObject obj = new JSONObject(result);
				// Created before the error check so an error reply still returns an object
				// carrying errorCode and errorMsg; invalid JSON resets it to null.
				speak = new Speak();
				String error_code = obj.optString("error_code");
				if (!StringBiz.isEmpty(error_code)) {
					speak.errorCode = error_code;
					speak.errorMsg = obj.optString("error");
				} else {
					// On success the list is never null; it is empty when the reply has no list
					// array.
					speak.list = new ArrayList<WearProducts>();
					JSONArray list = obj.optJSONArray("list");
					if (list != null) {
						for (int i = 0; i < list.length(); i++) {
							speak.list.add(parseWearProducts(list.optJSONObject(i)));
						}
					}
					// Only a fresh reply without error_code is cached. Skipping this when isCache
					// is true avoids writing back what was just read from the cache.
					if (!isCache) {
						new CacheSp().spSetSpeakLoudly(context, result);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				speak = null;
			}
		}
		return speak;
	}

	/**
	 * Uses optString throughout, so missing keys become empty strings. Missing products or items
	 * arrays give empty lists rather than null.
	 */
	private WearProducts parseWearProducts(JSONObject obj) {
		WearProducts wp = new WearProducts();
		wp.setId(obj.optString("id"));
		wp.setName(obj.optString("name"));
		wp.setPic_url(obj.optString("pic_url"));
		wp.setPurchased(obj.optString("purchased"));
		List<WearProducts.Products> products = new ArrayList<WearProducts.Products>();
		JSONArray arr = obj.optJSONArray("products");
		if (arr != null) {
			for (int i = 0; i < arr.length(); i++) {
				JSONObject p = arr.optJSONObject(i);
				// Products and Items are inner classes of WearProducts, so each one is created
				// through the owning wp.
				WearProducts.Products product = wp.new Products();
				product.setId(p.optString("id"));
				product.setName(p.optString("name"));
				product.setPrice(p.optString("price"));
				product.setNeed_post(p.optString("need_post"));
				products.add(product);
			}
		}
		wp.setListProducts(products);
		List<WearProducts.Items> items = new ArrayList<WearProducts.Items>();
		arr = obj.optJSONArray("items");
		if (arr != null) {
			for (int i = 0; i < arr.length(); i++) {
				JSONObject it = arr.optJSONObject(i);
				WearProducts.Items item = wp.new Items();
				item.setItemsId(it.optString("id"));
				item.setVideo_url(it.optString("video_url"));
				item.setPic_url(it.optString("pic_url"));
				items.add(item);
			}
		}
		wp.setListItems(items);
		return wp;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public List<WearProducts> getList() {
		return list;
	}
}
