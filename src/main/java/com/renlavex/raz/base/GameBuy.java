/*
 * Fetches the amusement product list from the server and turns the JSON reply into a GameBuy that
 * holds either an error text and code or a list of Products. getGameStarProducts builds the GET
 * URL, fetches the raw text and passes it to parseGameBuy. parseGameBuy fills a new GameBuy
 * instead of this one.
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

/**
 * Products reply: error and error_code on failure, otherwise listProducts.
 */
public class GameBuy {
	private List<Products> listProducts;

	private String error_code;
	private String error;

	public GameBuy getGameStarProducts(Context c) {
		CommonInterfaces commonInterfaces = new CommonInterfaces();
		String result = InteractingWithServer.getData(commonInterfaces.getUrlForGet(c,"raz/amusement/products", ""));
		System.out.println("-----getGameStarProducts result :" + result);
		// The returned object is a new instance, so the fields of the receiver stay unchanged.
		return parseGameBuy(c, result);
	}

	/**
	 * Null on an empty body or bad JSON. An empty "products" array still yields an empty list.
	 * Only a missing array leaves listProducts null.
	 */
	GameBuy parseGameBuy(Context context, String result) {
		GameBuy gameBuy = null;
		if (result != null && !result.equals("")) {
			try {
				JSONObject rootObject = new JSONObject(result);
				// optString gives "" when the key is absent, so a reply without error_code falls
				// through to the products branch.
				String error_code = rootObject.optString("error_code");
				gameBuy = new GameBuy();
				if (!StringBiz.isEmpty(error_code)) {
					// The error text is stored as "" if the reply carries a code but no "error"
					// key.
					gameBuy.setError(rootObject.optString("error"));
					gameBuy.setError_code(error_code);
				} else {
					Gson gson = new Gson();
					JSONArray mainArray = rootObject.optJSONArray("products");

					if (mainArray != null) {
						List<Products> list = new ArrayList<Products>();
						Products product = null;
						for (int i = 0; i < mainArray.length(); i++) {
							JSONObject itemObject = mainArray.optJSONObject(i);
							// Gson maps each element onto Products by field name.
							product = gson.fromJson(itemObject.toString(),Products.class);
							list.add(product);
						}
						gameBuy.setListProducts(list);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Any partly filled GameBuy is discarded, so a parse failure partway through the
				// array yields null rather than a partial list.
				gameBuy = null;
			}
		}
		return gameBuy;
	}

	public String getError() {
		return error;
	}

	public String getError_code() {
		return error_code;
	}

	public List<Products> getListProducts() {
		return listProducts;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public void setListProducts(List<Products> listProducts) {
		this.listProducts = listProducts;
	}

	
}
