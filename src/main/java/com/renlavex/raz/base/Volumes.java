/*
 * Data holder for one volume inside an album, filled by Gson from matching keys. status and
 * updated_at are kept as strings and only read back.
 */
package com.renlavex.raz.base;

/**
 * 视频专辑中的一辑。status "1"、"2" 为加锁；updated_at 用于提示更新。
 */
public class Volumes {
	private String id;
	private String name;
	private String pic_url;
	private String status;
	private String updated_at;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getStatus() {
		return status;
	}

	public String getUpdated_at() {
		return updated_at;
	}
}
