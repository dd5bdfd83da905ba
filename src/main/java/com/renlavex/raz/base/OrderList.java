/*
 * OrderList fetches one page of orders, filtered by state, with a GET to store/orders and parses
 * the reply into a new OrderList. An error response fills only errCode and msg. A success response
 * with a non-empty orders array fills listOrder, where each Order is mapped by Gson and gets
 * couponAmount from its coupon object, along with unread_num and the four paging cursor strings.
 * Empty or malformed text returns null.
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

public class OrderList {
	private String errCode;
	private String msg;
	/**
	 * unread_num and the cursor fields are filled only by a successful response that has at least
	 * one order.
	 */
	private String unread_num;
	private String next_cursor;
	private String next_cursor_str;
	private String previous_cursor;
	private String previous_cursor_str;
	
	private List<Order> listOrder;

	public OrderList getOrderList(Context context, String cursor, String state){
		String url = new CommonInterfaces().getUrlForGet(context,
				"store/orders", "cursor="+cursor+"&state="+state);
		String result = InteractingWithServer.getData(url);
		System.out.println("getOrderData result :" + result);
		OrderList paresOrderList = parseListOrder(context, result);
		return paresOrderList;
	}
	
	
	private OrderList parseListOrder(Context context, String orderResult) {
		OrderList order = null;
		if (orderResult != null && !orderResult.equals("")) {
			// The result object is created before parsing, so error and success replies both
			// return non-null, but a JSON error at the next line resets it to null.
			order = new OrderList();
			try {
				JSONObject objOrder = new JSONObject(orderResult);
				String error_code = objOrder.optString("error_code");
				if (!StringBiz.isEmpty(error_code)) {
					order.setErrCode(error_code);
					order.setMsg(objOrder.optString("error"));
				} else {
				JSONArray arrOrder = objOrder.optJSONArray("orders");
				// When orders is missing or empty, the returned OrderList has listOrder,
				// unread_num and all cursor fields null, with errCode and msg also null.
				if(null != arrOrder && arrOrder.length() > 0){
					List<Order> listOrder = new ArrayList<Order>();
					Gson gson = new Gson();
					for(int i = 0 ;i < arrOrder.length(); i ++){
						JSONObject obj = arrOrder.optJSONObject(i);
						Order o = gson.fromJson(obj.toString(), Order.class);
						// Order has no coupon field, so the nested discount_amount must be copied
						// by hand, e.g. {"coupon":{"discount_amount":"3"}} gives couponAmount "3".
						JSONObject ob = obj.optJSONObject("coupon");
						if(null != ob){
							o.setCouponAmount(ob.optString("discount_amount"));
						}
						listOrder.add(o);
					}
					order.setListOrder(listOrder);
					// optString gives "" for missing keys, so these fields become "" rather than
					// null when the server leaves them out.
					order.setUnread_num(objOrder.optString("unread_num"));
					order.setNext_cursor(objOrder.optString("next_cursor"));
					order.setNext_cursor_str(objOrder.optString("next_cursor_str"));
					order.setPrevious_cursor(objOrder.optString("previous_cursor"));
					order.setPrevious_cursor_str(objOrder.optString("previous_cursor_str"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				order = null;
			}
		}
		return order;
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


	public List<Order> getListOrder() {
		return listOrder;
	}


	public void setListOrder(List<Order> listOrder) {
		this.listOrder = listOrder;
	}


	public String getUnread_num() {
		return unread_num;
	}


	public void setUnread_num(String unread_num) {
		this.unread_num = unread_num;
	}


	public String getNext_cursor() {
		return next_cursor;
	}


	public void setNext_cursor(String next_cursor) {
		this.next_cursor = next_cursor;
	}


	public String getNext_cursor_str() {
		return next_cursor_str;
	}


	public void setNext_cursor_str(String next_cursor_str) {
		this.next_cursor_str = next_cursor_str;
	}


	public String getPrevious_cursor() {
		return previous_cursor;
	}


	public void setPrevious_cursor(String previous_cursor) {
		this.previous_cursor = previous_cursor;
	}


	public String getPrevious_cursor_str() {
		return previous_cursor_str;
	}


	public void setPrevious_cursor_str(String previous_cursor_str) {
		this.previous_cursor_str = previous_cursor_str;
	}
	
	
	
}
