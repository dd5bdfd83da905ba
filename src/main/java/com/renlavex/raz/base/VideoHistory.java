/*
 * Mutable data holder for one watched video, with a getter and setter per field. All values are
 * kept as strings, and no field is checked or converted.
 */
package com.renlavex.raz.base;

/**
 * 视频观看记录（本地数据库 videoHistory 中的一行）。
 */
public class VideoHistory {
	private String albumsName;
	private String videoId;
	private String name;
	private String youkeId;
	private String videoUrl;
	/**
	 * playTime is a string, so any numeric meaning is up to the code that writes and reads the
	 * row.
	 */
	private String playTime;

	public String getAlbumsName() {
		return albumsName;
	}

	public void setAlbumsName(String albumsName) {
		this.albumsName = albumsName;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getYoukeId() {
		return youkeId;
	}

	public void setYoukeId(String youkeId) {
		this.youkeId = youkeId;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}
}
