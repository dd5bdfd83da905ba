/*
 * Serializable data holder for a product in an order. MallBase puts an ArrayList of these into an
 * Intent extra, which needs every element to be Serializable.
 */
package com.renlavex.raz.base;

import java.io.Serializable;

/**
 * 商品：订单、购物车结算、返利和游戏之星购买共用。price 为字符串，num 为购买数量。
 */
public class Products implements Serializable {
	private String id;
	private String name;
	/**
	 * description and store_url have setters but no getters in this class.
	 */
	private String description;
	private String price;// 价格
	private String pic;// 商品图片
	/**
	 * Purchase quantity, an int that stays 0 until set.
	 */
	private int num;
	private String store_url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setStore_url(String store_url) {
		this.store_url = store_url;
	}
}
