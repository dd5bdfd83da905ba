/*
 * Receiver fetches a return-bonus product list with a GET to raz/general/return_bonus and parses
 * it into a new Receiver. An error reply fills errCode and msg. A success reply fills products
 * with Gson-mapped Products when the array is non-empty. Empty or malformed text returns null, and
 * parsing never sets id.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.server.InteractingWithServer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Receiver {
	
	private String errCode;
	private String msg;
	
	private String id;
	
	private List<Products> products;
	
	public Receiver getReturnBonus(Context context){
		String url = new CommonInterfaces().getUrlForGet(context, "raz/general/return_bonus", "");
		String result = InteractingWithServer.getData(url);
		System.out.println("getReturnBonus result :" + result);
		Receiver pearsBook = parseReturnBonus(context, result);
		return pearsBook;
	}
	
	private Receiver parseReturnBonus(Context context, String returnBonusResult) {
		Receiver returnBonus = null;
		if (returnBonusResult != null && !returnBonusResult.equals("")) {
			try {
				// The object is created before the JSON is parsed, so both error and success
				// replies return non-null, and only a JSONException turns the result back to null.
				returnBonus = new Receiver();
				JSONObject obj = new JSONObject(returnBonusResult);
				String error_code = obj.optString("error_code");
				if (!StringBiz.isEmpty(error_code)) {
					returnBonus.setErrCode(error_code);
					returnBonus.setMsg(obj.optString("error"));
				} else {
					Gson gson = new Gson();
					JSONArray arr = obj.optJSONArray("products");
					List<Products> listProducts = new ArrayList<Products>();
					// A missing or empty products array leaves products null rather than an empty
					// list.
					if(null != arr && arr.length() > 0){
						for (int i = 0; i < arr.length(); i++) {
							// Each array element is turned back into text and mapped by Gson to
							// Products by field name.
							Products p = gson.fromJson(arr.optJSONObject(i).toString(), Products.class);
							listProducts.add(p);
						}
						returnBonus.setProducts(listProducts);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				returnBonus = null;
			}
		}
		return returnBonus;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<Products> getProducts() {
		return products;
	}

	public void setProducts(List<Products> products) {
		this.products = products;
	}
}
