/*
 * Fetches recording lists and posts review and delete requests to the raz/user_audios endpoints.
 * Each list reply is parsed into a fresh RecorderMusic holding either an error or a page of
 * Recorder items plus the cursor for the next page. Query strings are concatenated without URL
 * encoding, so ids and cursors are sent exactly as given.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的录音列表。出错时只有 errCode 和 msg；msg 为空表示成功。
 */
public class RecorderMusic {
	private String errCode;
	private String msg;
	private List<Recorder> list;
	/**
	 * Cursor text from the last reply, to be passed back as cursor for the next page. optString
	 * makes it an empty string when the reply has none.
	 */
	private String next_cursor;

	/**
	 * 我的录音 (访问方式Get) url raz/user_audios/list
	 * 
	 * @param bookId 绘本id，"all" 为全部
	 */
	public RecorderMusic getAudioMusicData(Context context, String bookId, String cursor) {
		// Values go into the query as they are; e.g. bookId "all" and cursor "" give
		// book_id=all&cursor=.
		String result = new CommonInterfaces().getDataFromUrlByGet(context,
				"raz/user_audios/list", "book_id=" + bookId + "&cursor=" + cursor);
		return parseRecorderMusic(result);
	}

	/**
	 * 一本绘本的录音 (访问方式Get) url raz/user_audios/book_audios
	 */
	public RecorderMusic getOnceBookAudioMusicData(Context context, String bookId,
			String sort, String type, String cursor) {
		String result = new CommonInterfaces().getDataFromUrlByGet(context,
				"raz/user_audios/book_audios", "book_id=" + bookId + "&sort=" + sort
						+ "&type=" + type + "&cursor=" + cursor);
		return parseRecorderMusic(result);
	}

	/**
	 * 申请点评 (访问方式Post) url raz/user_audios/apply_review
	 */
	public RecorderMusic getAudioApplyReview(Context context, String audioId) {
		// The reply goes through the list parser, so a success without items gives a non-null
		// object with a null list.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_audio_id", audioId));
		String result = new CommonInterfaces().getDataFromUrlByPost(context,
				"raz/user_audios/apply_review", params);
		return parseRecorderMusic(result);
	}

	/**
	 * 删除录音 (访问方式Post) url raz/user_audios/destroy
	 * 
	 * @return 成功为 "true"，否则为错误信息；网络失败为 null
	 */
	public String getAudioDel(Context context, String audioId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_audio_id", audioId));
		String result = new CommonInterfaces().getDataFromUrlByPost(context,
				"raz/user_audios/destroy", params);
		if (result == null) {
			return null;
		}
		try {
			JSONObject obj = new JSONObject(result);
			if (!StringBiz.isEmpty(obj.optString("error_code"))) {
				return obj.optString("error");
			}
			// optBoolean reads true or "true" as true; anything else, including a missing key,
			// gives "false".
			return obj.optBoolean("success") + "";
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 回复格式 {"items":[Recorder...], "next_cursor":"..."}；空回复或非 JSON 为 null。
	 */
	private RecorderMusic parseRecorderMusic(String result) {
		// Null covers a null or empty reply and invalid JSON; the half-built object is dropped on
		// JSONException.
		RecorderMusic recorderMusic = null;
		if (result != null && !result.equals("")) {
			try {
				JSONObject obj = new JSONObject(result);
				recorderMusic = new RecorderMusic();
				String error_code = obj.optString("error_code");
				if (!StringBiz.isEmpty(error_code)) {
					recorderMusic.errCode = error_code;
					recorderMusic.msg = obj.optString("error");
				} else {
					// On success, a missing items array leaves list null, while an empty one gives
					// an empty list.
					JSONArray items = obj.optJSONArray("items");
					if (items != null) {
						Gson gson = new Gson();
						recorderMusic.list = new ArrayList<Recorder>();
						for (int i = 0; i < items.length(); i++) {
							recorderMusic.list.add(gson.fromJson(items.optJSONObject(i).toString(), Recorder.class));
						}
					}
					recorderMusic.next_cursor = obj.optString("next_cursor");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				recorderMusic = null;
			}
		}
		return recorderMusic;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getMsg() {
		return msg;
	}

	public List<Recorder> getList() {
		return list;
	}

	public String getNext_cursor() {
		return next_cursor;
	}
}
