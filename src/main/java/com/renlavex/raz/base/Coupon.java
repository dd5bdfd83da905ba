/*
 * Plain holder for a coupon's ids, amounts, dates and validity flag, all kept as strings with
 * getters and setters and no logic of its own.
 */
package com.renlavex.raz.base;

public class Coupon {
	private String id,product_id;
	/**
	 * Both amounts are strings, so checking whether an order reaches need_amount or applying
	 * discount_amount requires parsing them first.
	 */
	private String discount_amount,need_amount;// need_amount: 使用条件（满多少）
	private String used_at;// 使用时间
	private String name,product_name;
	/**
	 * Start and end dates are stored exactly as given, and no format or ordering between them is
	 * checked here.
	 */
	private String end_date;
	private String valid_flag; //可用状态标识(1：可用，2：已使用，3：过期
	private String start_date;
	

	public String getDiscount_amount() {
		return discount_amount;
	}

	public String getEnd_date() {
		return end_date;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNeed_amount() {
		return need_amount;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getStart_date() {
		return start_date;
	}

	public String getUsed_at() {
		return used_at;
	}

	public String getValid_flag() {
		return valid_flag;
	}

	public void setDiscount_amount(String discount_amount) {
		this.discount_amount = discount_amount;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNeed_amount(String need_amount) {
		this.need_amount = need_amount;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public void setUsed_at(String used_at) {
		this.used_at = used_at;
	}

	public void setValid_flag(String valid_flag) {
		this.valid_flag = valid_flag;
	}
}
