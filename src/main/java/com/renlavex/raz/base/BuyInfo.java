/*
 * Fetches the logged-in user's purchase record and caches the bought ids per category through
 * CacheSp.spSetBuyStatus. getBuyInfo checks User.isLogin, then getPurchases posts to
 * raz/user/purchases and hands the reply to parsePurchases. For each array present, parsePurchases
 * turns it into comma-joined ids with changeType and stores them with saveBuyInfo under a type
 * code: 0 for purchases and bundles, 1 reviews, 2 courses, 3 books, 4 cards, 5 basic.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyInfo{
	
	/**
	 * Strips the outer brackets from JSON array text and appends extra ids. For example, "[1,2]"
	 * with ids "7,8" gives "1,2,7,8". String elements keep their quotes. Text not starting with
	 * "[" yields ids, or "" when ids is empty.
	 */
	private String changeType(String data, String ids){
		String result = "";
		if(data != null && !data.equals("") && data.toString().substring(0,1).equals("[")){
			String scTmp = data.toString();
			result = scTmp.substring(scTmp.indexOf("[") + 1,scTmp.lastIndexOf("]"));
			if(ids!=null && !ids.equals("")){
				result = result + "," + ids;
			}
		}else{
			if(ids!=null && !ids.equals("")){
				result = ids;
			}
				
		}
		return result;
	}
	
	
	private void parsePurchases(Context context, String data){
		if(data != null && !data.equals("")){
			try {
				JSONObject json = new JSONObject(data);
				String ids = "";
				
				// Purchase ids are joined with commas, skipping missing or empty ids. They are
				// stored together with the bundles under type 0.
				JSONArray array_purchases = json.optJSONArray("purchases");
				if(array_purchases != null && array_purchases.length()>0){
					for(int i=0;i<array_purchases.length();i++){
						// getJSONObject throws on a non-object element, and the catch below then
						// abandons all remaining categories.
						JSONObject j = array_purchases.getJSONObject(i);
						String _id = j.optString("id");
						if(_id != null && !_id.equals("")){
							if(ids != null && !ids.equals("")){
								ids += "," + _id;
							}else{
								ids = _id;
							}
						}
					}
				}
				
				JSONArray array_bundles = json.optJSONArray("bundles");
				// The text "[]" has length 2 and passes this check. A present but empty bundles
				// array therefore calls spSetBuyAllStatus and saves only the purchase ids. When
				// bundles is absent, ids are saved only if there are any.
				if(array_bundles != null && !array_bundles.equals("") && array_bundles.toString().length()>1){
					if(array_bundles != null && array_bundles.length()>0){
						saveBuyInfo(context, changeType(array_bundles.toString(), ids), 0);
					}else{
						new CacheSp().spSetBuyAllStatus(context); //判断是否购买了套餐
						saveBuyInfo(context, changeType("", ids), 0);
					}
				}else{
					if(ids != null && !ids.equals("")){
					     saveBuyInfo(context, changeType("", ids), 0);
					}
				}
				
				JSONArray arr_reviews = json.optJSONArray("reviews");
				// An empty array turns into "" through changeType, and saveBuyInfo skips it, so
				// empty categories never overwrite cached values.
				if(arr_reviews != null && !arr_reviews.equals("") && arr_reviews.toString().length()>1){
					saveBuyInfo(context, changeType(arr_reviews.toString(), ""), 1);
				}
				
				JSONArray arr_courses = json.optJSONArray("courses");
				if(arr_courses != null && !arr_courses.equals("") && arr_courses.toString().length()>1){
					saveBuyInfo(context, changeType(arr_courses.toString(), ""), 2);
				}
				
				JSONArray arr_books = json.optJSONArray("books");
				if(arr_books != null && !arr_books.equals("") && arr_books.toString().length()>1){
					saveBuyInfo(context, changeType(arr_books.toString(), ""), 3);
				}
				
				JSONArray arr_cards = json.optJSONArray("cards");
				if(arr_cards != null && !arr_cards.equals("") && arr_cards.toString().length()>1){
					// Each card is compared by its string form against three fixed codes, each
					// setting its own flag. The full card list is then saved under type 4.
					for(int i=0; i<arr_cards.length(); i++){
						if(arr_cards.get(i).toString().equals("4000001")){
							CommonSharePreferences.setBuyMofa1(context);
						}
						if(arr_cards.get(i).toString().equals("4000002")){
							CommonSharePreferences.setBuyMofa2(context);
						}
						if(arr_cards.get(i).toString().equals("4000003")){
							CommonSharePreferences.setBuyMofa3(context);
						}
					}
					saveBuyInfo(context, changeType(arr_cards.toString(), ""), 4);
				}
				
				JSONArray arr_basic = json.optJSONArray("basic");
				if(arr_basic != null && !arr_basic.equals("") && arr_basic.toString().length()>1){
					saveBuyInfo(context, changeType(arr_basic.toString(), ""), 5);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Empty strings are dropped so that a stored status is kept rather than cleared.
	 */
	private void saveBuyInfo(Context context, String data, int type){
		if(data != null && data.length()>0){
			String scTmp = data.toString();
			if(scTmp!=null && scTmp.length()>0){
				new CacheSp().spSetBuyStatus(context, type, scTmp);
			}
		}
	}


	public void getBuyInfo(Context context){
		if(User.isLogin(context)){
			getPurchases(context);
		}
	}
	
	
	public void getPurchases(Context context){
		CommonInterfaces common = new CommonInterfaces();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		String data_purchases = common.getDataFromUrlByPost(context, "raz/user/purchases", params);
		parsePurchases(context, data_purchases);
	}
	
}
