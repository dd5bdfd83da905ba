/*
 * Gson builds the whole record, including the nested Review, from matching JSON keys; the class
 * has getters only.
 */
package com.renlavex.raz.base;

/**
 * 一条用户录音，由 Gson 按 JSON 字段名填充；review 为老师的点评，没有点评时为 null。
 */
public class Recorder {
	private String id;
	private String book_name;
	private String book_cover;
	private String url;
	private String audio_length;
	private String created_at;
	private String share_url;
	private Review review;

	public String getId() {
		return id;
	}

	public String getBook_name() {
		return book_name;
	}

	public String getBook_cover() {
		return book_cover;
	}

	public String getUrl() {
		return url;
	}

	public String getAudio_length() {
		return audio_length;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getShare_url() {
		return share_url;
	}

	public Review getReview() {
		return review;
	}

	/**
	 * 点评：点评语音、点评金币及领取时间（未领取为空）
	 */
	public static class Review {
		private String audio_comment;
		/**
		 * coin stays 0 when the key is missing. Review is static so Gson can create it without an
		 * outer Recorder.
		 */
		private int coin;
		private String received_at;

		public String getAudio_comment() {
			return audio_comment;
		}

		public int getCoin() {
			return coin;
		}

		public String getReceived_at() {
			return received_at;
		}
	}
}
