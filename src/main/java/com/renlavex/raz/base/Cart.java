/*
 * Plain holder for a cart or product item with string ids, prices and URLs and an int quantity,
 * with no logic beyond getters and setters.
 */
package com.renlavex.raz.base;

public class Cart {
	private String description;
	private String id;
	/**
	 * limit_count and need_post stay raw strings, so callers must parse them before comparing.
	 */
	private String limit_count,need_post;
	private String name;// 课程名
	private String original_price;//原价
	/**
	 * Prices are strings, so any arithmetic or comparison with original_price needs parsing first.
	 */
	private String price;// 价格
	private String type;
	private String pic;//商品图片
	private String store_url;//购物车可用
	private String url;//事件跳转
	/**
	 * The only numeric field. It is 0 until setNum is called.
	 */
	private int num;
	

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public String getLimit_count() {
		return limit_count;
	}

	public String getName() {
		return name;
	}

	public String getNeed_post() {
		return need_post;
	}

	public int getNum() {
		return num;
	}
	public String getOriginal_price() {
		return original_price;
	}

	public String getPic() {
		return pic;
	}

	public String getPrice() {
		return price;
	}

	public String getStore_url() {
		return store_url;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLimit_count(String limit_count) {
		this.limit_count = limit_count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNeed_post(String need_post) {
		this.need_post = need_post;
	}

	public void setNum(int num) {
		this.num = num;
	}
	public void setOriginal_price(String original_price) {
		this.original_price = original_price;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStore_url(String store_url) {
		this.store_url = store_url;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
