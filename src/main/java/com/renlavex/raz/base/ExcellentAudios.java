/*
 * Loads a list of audio items from the server and maps each one onto this same class, which serves
 * as both the fetcher and the record. getExcellentAudios is an instance method, so it needs an
 * instance just to be called. It fetches by GET through CommonInterfaces and passes the text to
 * the parser. The result is null for an empty reply, a server error_code or malformed JSON, and
 * otherwise a list that may be empty.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExcellentAudios {
	/**
	 * These fields are filled by Gson from same-named keys of each item, so they must match the
	 * server's key names exactly.
	 */
	private String audio_url;
	private String audio_length;
	private int audio_comment_length;
	private String audio_comment;
	private int average;

	public List<ExcellentAudios> getExcellentAudios(Context c) {
		CommonInterfaces commonInterfaces = new CommonInterfaces();
		String result = commonInterfaces.getDataFromUrlByGet(c,"raz/user_audios/excellent_audios","");
		return parseExcellentAudios(c, result);
	}

	private List<ExcellentAudios> parseExcellentAudios(Context context,
			String result) {
		List<ExcellentAudios> arrayList = null;
		if (result != null && !result.equals("")) {
			// The list is created before parsing, so a reply without usable items still yields an
			// empty list rather than null.
			arrayList = new ArrayList<ExcellentAudios>();
			try {
				JSONObject rootObject = new JSONObject(result);
				String error_code = rootObject.optString("error_code");
				// Items are read only when error_code is empty. Any error code returns null, and
				// neither the code nor the error message is kept.
				if (StringBiz.isEmpty(error_code)) {
					JSONArray mainArray = rootObject.optJSONArray("items");
					// A missing or empty items array returns the empty list. This lets callers
					// tell "no audios" apart from a failure, which gives null.
					if (mainArray != null && mainArray.length() > 0) {
						Gson gson = new Gson();
						ExcellentAudios audios = null;
						for (int i = 0; i < mainArray.length(); i++) {
							JSONObject itemObject = mainArray.optJSONObject(i);
							audios = gson.fromJson(itemObject.toString(),
									ExcellentAudios.class);
							arrayList.add(audios);
						}
					}
				} else {
					arrayList = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A JSON parse failure also gives null, the same result as a server error.
				arrayList = null;
			}
		}
		return arrayList;
	}
	public String getAudio_comment() {
		return audio_comment;
	}

	public int getAudio_comment_length() {
		return audio_comment_length;
	}

	public String getAudio_length() {
		return audio_length;
	}

	public String getAudio_url() {
		return audio_url;
	}

	public int getAverage() {
		return average;
	}

	public void setAudio_comment(String audio_comment) {
		this.audio_comment = audio_comment;
	}

	public void setAudio_comment_length(int audio_comment_length) {
		this.audio_comment_length = audio_comment_length;
	}

	public void setAudio_length(String audio_length) {
		this.audio_length = audio_length;
	}

	public void setAudio_url(String audio_url) {
		this.audio_url = audio_url;
	}
	public void setAverage(int average) {
		this.average = average;
	}

}
