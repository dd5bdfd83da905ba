/*
 * One tracking entry of a delivery: a time and its description.
 */
package com.renlavex.raz.base;

/**
 * 快递跟踪的一条记录：时间和内容。
 */
public class KuaiDiData {
	private String time;
	private String context;

	public String getTime() {
		return time;
	}

	public String getContext() {
		return context;
	}
}
