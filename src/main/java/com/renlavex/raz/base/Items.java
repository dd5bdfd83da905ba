/*
 * Holds one item's id, name, picture and video URLs, length, VIP flag and youku_id, all kept as
 * strings with plain getters and setters and no logic of its own.
 */
package com.renlavex.raz.base;

public class Items {
	private String id;
	private String name;
	private String pic_url;
	private String video_url;
	/**
	 * length and is_vip are stored as the raw strings given; any numeric or flag reading is left
	 * to the caller.
	 */
	private String length;
	private String is_vip;
	private String youku_id;
	
	
	
	public String getId() {
		return id;
	}
	public String getIs_vip() {
		return is_vip;
	}
	public String getLength() {
		return length;
	}
	public String getName() {
		return name;
	}
	public String getPic_url() {
		return pic_url;
	}
	public String getVideo_url() {
		return video_url;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIs_vip(String is_vip) {
		this.is_vip = is_vip;
	}
	public void setLength(String length) {
		this.length = length;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}
	public String getYouku_id() {
		return youku_id;
	}
	public void setYouku_id(String youku_id) {
		this.youku_id = youku_id;
	}

	

}
