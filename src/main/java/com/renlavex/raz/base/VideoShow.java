/*
 * Fetches one volume by GET and, when the reply has no error_code, lets Gson build the whole
 * VideoShow from it.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一辑视频的详情：封面、简介和各集。
 */
public class VideoShow {
	private String pic_url;
	private String description;
	/**
	 * Left null if the reply lacks an items key.
	 */
	private List<Items> items;

	/**
	 * 一辑视频详情 (访问方式Get) url raz/videos/volume；出错或网络失败为 null
	 */
	public static VideoShow getVideoShow(Context context, String volumeId) {
		// volumeId is appended to the query without encoding.
		String result = new CommonInterfaces().getDataFromUrlByGet(context,
				"raz/videos/volume", "volume_id=" + volumeId);
		// Stays null for an empty reply, an error_code or invalid JSON, so callers get no error
		// detail.
		VideoShow videoShow = null;
		if (result != null && !result.equals("")) {
			try {
				JSONObject obj = new JSONObject(result);
				if (StringBiz.isEmpty(obj.optString("error_code"))) {
					videoShow = new Gson().fromJson(result, VideoShow.class);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return videoShow;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getDescription() {
		return description;
	}

	public List<Items> getItems() {
		return items;
	}
}
