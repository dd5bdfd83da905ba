/*
 * Holds one video entry (id, name, URLs and a Youku id) and also fetches the video index.
 * videoData downloads the JSON, and parseVideoData maps its "items" array to MvVideo objects
 * through Gson. It then saves their Youku ids, joined by commas, through CommonUtil.spSetMvPath.
 * Nothing is returned; the only result is that stored string.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.server.InteractingWithServer;
import com.renlavex.raz.utils.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MV
 *
 */
public class MvVideo {
	private String id;
	private String name;
	private String video_url;
	private String pic_url;
	private String youku_id;

	public String getId() {
		return id;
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

	public String getYouku_id() {
		return youku_id;
	}

	public void setId(String id) {
		this.id = id;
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

	public void setYouku_id(String youku_id) {
		this.youku_id = youku_id;
	}
	
	// 视频索引
	public void videoData(Context ctx) {
		String url = "http://oauth.api.example/withoutoauth/raz_tv_videos";
		String reSult = InteractingWithServer.getData(url);
		// A null or empty response makes parseVideoData return at once, so the stored ids stay
		// unchanged.
		parseVideoData(ctx, reSult);
	}
	
	private void parseVideoData(Context ctx, String result) {
		if (result == null || result.equals(""))
			return;

		List<MvVideo> mvVideos = new ArrayList<MvVideo>();
		try {
			// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// MvVideo elements rather than untyped maps.
			Type listType = new TypeToken<LinkedList<MvVideo>>() {
			}.getType();
			Gson gson = new Gson();
			JSONObject json = new JSONObject(result);
			JSONArray jsonArray = json.getJSONArray("items");

			LinkedList<MvVideo> list = gson.fromJson(jsonArray.toString(), listType);
			for (MvVideo mv : list) {
				mvVideos.add(mv);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (mvVideos != null && mvVideos.size() > 0) {
			// comma-separated list of Youku ids
			String youkuId = "";
			// For ids "a", "b" and "c" the loop yields "a,b,c", because the comma is skipped after
			// the last element.
			for (int i = 0; i < mvVideos.size(); i++){
				youkuId = youkuId + mvVideos.get(i).getYouku_id();
				if (i != mvVideos.size() - 1)
					youkuId = youkuId + ",";
			}
			
			if (youkuId != null && !youkuId.equals(""))
				CommonUtil.spSetMvPath(ctx, youkuId);
		}
	}
}
