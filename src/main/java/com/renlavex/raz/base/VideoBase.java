/*
 * Fetches video albums by GET and maps each entry of the list array into a VideoBase with Gson,
 * including its Volumes. parseVideoBase is public so a cached reply can be parsed too. Only
 * callers that pass isSave true write the raw reply to CacheSp.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.utils.CacheSp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频专辑：名字、更新时间和各辑。最后一项名为 "全局推荐" 时是推荐的各辑。
 */
public class VideoBase {
	private String name;
	private String updated_at;
	private List<Volumes> volumes;

	/**
	 * 视频专辑 (访问方式Get) url raz/videos/albums，成功时缓存
	 */
	public static List<VideoBase> getVideoList(Context context) {
		String result = new CommonInterfaces().getDataFromUrlByGet(context,
				"raz/videos/albums", "");
		// Passes true, so a successful reply is handed to CacheSp.
		return parseVideoBase(context, result, true);
	}

	/**
	 * {"list":[专辑...]}；出错为 null
	 * 
	 * @param isSave 是否缓存
	 */
	public static List<VideoBase> parseVideoBase(Context context, String result, boolean isSave) {
		List<VideoBase> videos = null;
		if (result != null && !result.equals("")) {
			try {
				JSONObject obj = new JSONObject(result);
				// Null results cover an empty reply, an error_code, a missing list array and
				// invalid JSON. The cache is written only after every entry is parsed.
				if (StringBiz.isEmpty(obj.optString("error_code"))) {
					JSONArray list = obj.optJSONArray("list");
					if (list != null) {
						Gson gson = new Gson();
						videos = new ArrayList<VideoBase>();
						for (int i = 0; i < list.length(); i++) {
							videos.add(gson.fromJson(list.optJSONObject(i).toString(), VideoBase.class));
						}
						if (isSave) {
							new CacheSp().spSetVideoList(context, result);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				videos = null;
			}
		}
		return videos;
	}

	public String getName() {
		return name;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public List<Volumes> getVolumes() {
		return volumes;
	}
}
