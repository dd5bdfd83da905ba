/*
 * Plain data holder for one system message. Every field is a string filled by Gson from the
 * matching JSON key, and there are getters only.
 */
package com.renlavex.raz.base;

/**
 * 系统消息，由 Gson 按 JSON 字段名填充。type、value 为点击后的跳转类型和参数。
 */
public class Messages {
	private String id;
	private String title;
	private String content;
	private String type;
	private String value;
	private String created_at;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public String getCreated_at() {
		return created_at;
	}
}
