/*
 * Order holds one order's data and also fetches orders from the server: getConfirmOrder and
 * getCancelOrder post an order_id pair to postData, and getOrderDetail sends a GET with order_id
 * in the query. All three pass the raw response text to parseOrder, which builds and returns a new
 * Order instead of filling the one it is called on, so callers read the returned object. An error
 * response gives an Order that carries only errCode and msg. A normal response is mapped by Gson,
 * with the coupon's discount_amount copied into couponAmount, and null is returned for empty or
 * malformed text.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.server.InteractingWithServer;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Order implements Serializable {
	private String id;
	private String amount;
	private String express_com;
	private String express_number;
	/**
	 * These names match the server's JSON keys because Gson fills fields by name, so renaming one
	 * leaves it null after parsing.
	 */
	private String created_at;
	private String paid_at;
	private String updated_at;
	private String status;
	
	/**
	 * Gson fills this from the order's products array, with each element mapped to Products.
	 */
	private List<Products> products;
	
	private String address;
	/**
	 * Gson does not fill this; parseOrder copies it from coupon.discount_amount, so it stays null
	 * when the response has no coupon object.
	 */
	private String couponAmount;
	
	/**
	 * msg and errCode are set only when the response has a non-empty error_code, and then every
	 * other field stays null.
	 */
	private String msg;
	private String errCode;
	
	/**
	 * Changing this value makes Order instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 767869816230969999L;
	
	/**
	 * 确认订单
	 */
	public Order getConfirmOrder(Context context, String order_id){
		// The order id goes to postData as a name/value pair, while the URL is built with an empty
		// query string.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("order_id", order_id));
		String url = new CommonInterfaces().getUrlForGet(context,
				"store/order_confirm", "");
		InteractingWithServer intera = new InteractingWithServer();
		String result = intera.postData(url, params);
		System.out.println("getConfirmOrder result :" + result);
		Order order = parseOrder(context, result);
		return order;
	}
	
	/**
	 * 取消订单
	 */
	public Order getCancelOrder(Context context, String order_id){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("order_id", order_id));
		String url = new CommonInterfaces().getUrlForGet(context,
				"store/order_cancel", "");
		InteractingWithServer intera = new InteractingWithServer();
		String result = intera.postData(url, params);
		System.out.println("getCancelOrder result :" + result);
		Order order = parseOrder(context, result);
		return order;
	}
	
	public Order getOrderDetail(Context context, String order_id){
		String url = new CommonInterfaces().getUrlForGet(context,
				"store/order_detail", "order_id=" + order_id);
		String result = InteractingWithServer.getData(url);
		System.out.println("getConfirmOrder result :" + result);
		DebugLog.log("----getOrderDetail----result--->" + result);
		Order order = parseOrder(context, result);
		return order;
	}
	
	private Order parseOrder(Context context, String orderResult) {
		Order order = null;
		// Null or empty text skips parsing and returns null, the same result as a JSON syntax
		// error.
		if (orderResult != null && !orderResult.equals("")) {
			try {
				JSONObject objOrder = new JSONObject(orderResult);
				// optString returns "" for a missing key, so a success response with no error_code
				// takes the Gson branch.
				String error_code = objOrder.optString("error_code");
				if (!StringBiz.isEmpty(error_code)) {
					order = new Order();
					order.setMsg(objOrder.optString("error"));
					order.setErrCode(error_code);
				} else {
					Gson gson = new Gson();
					// Gson copies keys into fields of the same name and ignores keys with no
					// matching field, such as coupon.
					order = gson.fromJson(objOrder.toString(), Order.class);
					JSONObject coupon = objOrder.optJSONObject("coupon");
					// For example, {"id":"7","coupon":{"discount_amount":"5.00"}} gives id "7" and
					// couponAmount "5.00".
					if(null != coupon){
						order.setCouponAmount(coupon.optString("discount_amount"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Callers must therefore handle both a null result and an Order whose errCode is
				// set.
				order = null;
			}
		}
		return order;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getExpress_com() {
		return express_com;
	}
	public void setExpress_com(String express_com) {
		this.express_com = express_com;
	}
	public String getExpress_number() {
		return express_number;
	}
	public void setExpress_number(String express_number) {
		this.express_number = express_number;
	}
	public String getCreated_at() {
		return created_at;
	}
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	public String getPaid_at() {
		return paid_at;
	}
	public void setPaid_at(String paid_at) {
		this.paid_at = paid_at;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}

	public List<Products> getProducts() {
		return products;
	}

	public void setProducts(List<Products> products) {
		this.products = products;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
}
