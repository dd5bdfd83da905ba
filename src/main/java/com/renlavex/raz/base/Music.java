package com.renlavex.raz.base;

/**
 * 音乐素材
 *
 */
public class Music {
	/**
	 * Fields are public and set directly; there are no accessors.
	 */
	public int soundId;// 素材ID
	public int id;// 唯一id
	public String path;// 素材地址
}
