/*
 * Wraps the store's cart endpoints: adding a product, fetching a cursor page of the cart, and
 * updating its contents. Each sends a request and passes the raw JSON to one shared parser. The
 * parser builds a new ShoppingCart rather than filling the receiver, so callers must use the
 * returned object. An error reply yields an instance holding only errCode and msg; otherwise Gson
 * maps matching JSON keys onto cart and the four cursor fields. getShopCartData then copies cart
 * entries into Products for display.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.server.InteractingWithServer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCart {

	/**
	 * Filled by Gson from the response's "cart" array; it stays null on the error path.
	 */
	private List<Cart> cart;
	private String errCode;

	private String msg;

	/**
	 * Paging cursors copied from the response so a caller can pass one back to getCartList for the
	 * next or previous page.
	 */
	private String next_cursor;
	private String next_cursor_str;
	private String previous_cursor;
	private String previous_cursor_str;

	public List<Cart> getCart() {
		return cart;
	}

	/**
	 * 添加商品到购物车
	 */
	public ShoppingCart addToCart(Context context, String productId) {
		CommonInterfaces commonInterface = new CommonInterfaces();
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("product_id", productId));
		String action = "store/cart_add";
		// Sent through the shared POST helper with only product_id; no quantity parameter is added
		// here.
		String json = commonInterface.getDataFromUrlByPost(context, action,
				nvps);
		System.out.println("addToCart result :" + json);
		ShoppingCart shoppingCart = parseShoppingCart(json);
		return shoppingCart;
	}

	/**
	 * 获取购物车列表
	 */
	public ShoppingCart getCartList(Context context,String cursor){
		CommonInterfaces action = new CommonInterfaces();
		// The cursor is concatenated unencoded, so a null cursor is sent as the text
		// "cursor=null".
		String param = "cursor="+cursor;
		String url = action.getUrlForGet(context, "store/shopping_cart", param);
		// Unlike the add and update calls, the list is fetched by a static GET on a URL built by
		// CommonInterfaces.
		String json = InteractingWithServer.getData(url);
		System.out.println("getCartList result :" + json);
		
		ShoppingCart shoppingCart= parseShoppingCart(json);
		return shoppingCart;
	}
	/**
	 * 获取Cart中关联的Product本地对象,以便于显示
	 */
	public List<Products> getShopCartData(List<Cart> carts){
		List<Products> products = new ArrayList<Products>();
		// carts must not be null; an empty list gives an empty result. Each Products object gets
		// only these seven fields.
		for (int i = 0; i < carts.size(); i++) {
			Cart cart = carts.get(i);
			Products product = new Products();
			product.setId(cart.getId());
			product.setName(cart.getName());
			product.setDescription(cart.getDescription());
			product.setPrice(cart.getPrice());
			product.setPic(cart.getPic());
			product.setNum(cart.getNum());
			product.setStore_url(cart.getStore_url());
			products.add(product);
		}
		return products;
	}
	
	/**
	 * 修改购物车中东西
	 */
	public ShoppingCart updateToCart(Context context,String products){
		CommonInterfaces commonInterface = new CommonInterfaces();
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// All changes travel as one string under "products"; its format is left to the caller.
		nvps.add(new BasicNameValuePair("products", products));
		String action = "store/cart_update";
		String json = commonInterface.getDataFromUrlByPost(context, action,
				nvps);
		System.out.println("updateToCart result :" + json);
		ShoppingCart shoppingCart = parseShoppingCart(json);
		return shoppingCart;
	}
	
	
	private ShoppingCart parseShoppingCart(String json){
		ShoppingCart shoppingCart = null;
		// Null or empty input, or JSON that fails to parse, makes this return null, so callers
		// must check for null.
		if (json != null && !json.equals("")) { 
			try {
				JSONObject object = new JSONObject(json);
				String errorCode =object.optString("error_code");
				// optString returns "" when error_code is absent, so a success reply without that
				// key takes the Gson branch.
				if(!StringBiz.isEmpty(errorCode)){
					shoppingCart = new ShoppingCart();
					shoppingCart.setMsg(object.optString("error"));
					shoppingCart.setErrCode(errorCode);
					
				}else{
			        Gson gs = new Gson();  
			        // The parsed object is serialized back to text because Gson reads from a
			        // string here.
			        shoppingCart = gs.fromJson(object.toString(),ShoppingCart.class);
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return shoppingCart;
		
	}

	public String getErrCode() {
		return errCode;
	}

	public String getMsg() {
		return msg;
	}

	public String getNext_cursor(){
		return next_cursor;
	}
	
	public String getNext_cursor_str(){
		return next_cursor_str;
	}
	
	
	public String getPrevious_cursor(){
		return previous_cursor;
	}
	
	public String getPrevious_cursor_str(){
		return previous_cursor_str;
	}
	
	public void setCart(List<Cart> cart) {
		this.cart = cart;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public void setNext_cursor(String next_cursor){
		this.next_cursor = next_cursor;
	}
	
	public void setNext_cursor_str(String next_cursor_str){
		this.next_cursor_str = next_cursor_str;
	}
	
	public void setPrevious_cursor(String previous_cursor){
		this.previous_cursor = previous_cursor;
	}
	
	public void setPrevious_cursor_str(String previous_cursor_str){
		this.previous_cursor_str = previous_cursor_str;
	}
	

}
