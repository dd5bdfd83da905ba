/*
 * Loads songs and the favorites list from the raz/songs endpoints and maps each song with Gson.
 * The song list comes back as one inner list per category, with the category names dropped, and
 * can also be parsed from a cached reply. The favorites calls return a three-slot array of error
 * code, error text and song list.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.utils.CacheSp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 磨耳朵歌曲：歌曲列表（按分类）和收藏夹。
 */
public class WearEarMusic {
	/**
	 * id is an int, so it reads 0 when the key is missing.
	 */
	private int id;
	private String name;
	private String url;// mp3 地址
	private String lyrics_url;// 歌词地址

	/**
	 * 歌曲列表 (访问方式Get) url raz/songs/list，成功时缓存
	 */
	public static List<List<WearEarMusic>> earMusicData(Context context) {
		String result = new CommonInterfaces().getDataFromUrlByGet(context,
				"raz/songs/list", "");
		return parseEarMusic(context, result, true);
	}

	/**
	 * {"list":[{"name":..,"items":[歌曲...]}, ...]}，每个分类一个列表；出错为 null
	 * 
	 * @param isSave 是否缓存
	 */
	public static List<List<WearEarMusic>> parseEarMusic(Context context, String result, boolean isSave) {
		List<List<WearEarMusic>> musics = null;
		if (result != null && !result.equals("")) {
			try {
				JSONObject obj = new JSONObject(result);
				if (StringBiz.isEmpty(obj.optString("error_code"))) {
					JSONArray list = obj.optJSONArray("list");
					if (list != null) {
						musics = new ArrayList<List<WearEarMusic>>();
						for (int i = 0; i < list.length(); i++) {
							// Keeps the category order of the reply. A category without items adds
							// an empty list, so indexes still line up with the categories.
							musics.add(parseItems(list.optJSONObject(i).optJSONArray("items")));
						}
						// The raw reply is cached only after every category has parsed.
						if (isSave) {
							new CacheSp().spSetMusicList(context, result);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				musics = null;
			}
		}
		return musics;
	}

	/**
	 * 收藏夹 (访问方式Get) url raz/songs/favorites
	 * 
	 * @return {错误码(成功为""), 错误信息, 收藏列表}；网络失败为 null
	 */
	public static Object[] collectionData(Context context) {
		String result = new CommonInterfaces().getDataFromUrlByGet(context,
				"raz/songs/favorites", "");
		return parseCollection(result);
	}

	/**
	 * 收藏或取消收藏 (访问方式Post) url raz/songs/favorite，返回新的收藏夹
	 */
	public static Object[] collectionData(Context context, boolean isAdd, String musicId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("music_id", musicId));
		// isAdd true sends favorite=1 to add and false sends 0 to remove; the reply is parsed like
		// the favorites list.
		params.add(new BasicNameValuePair("favorite", isAdd ? "1" : "0"));
		String result = new CommonInterfaces().getDataFromUrlByPost(context,
				"raz/songs/favorite", params);
		return parseCollection(result);
	}

	private static Object[] parseCollection(String result) {
		Object[] object = null;
		if (result != null && !result.equals("")) {
			try {
				JSONObject obj = new JSONObject(result);
				String error_code = obj.optString("error_code");
				if (!StringBiz.isEmpty(error_code)) {
					// On error the third slot is null. On success the first two slots are empty
					// strings, e.g. {"", "", [songs]}. A null, empty or non-JSON reply returns
					// null.
					object = new Object[] { error_code, obj.optString("error"), null };
				} else {
					object = new Object[] { "", "", parseItems(obj.optJSONArray("items")) };
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return object;
	}

	private static List<WearEarMusic> parseItems(JSONArray items) {
		// Never returns null: a missing items array gives an empty list.
		List<WearEarMusic> musics = new ArrayList<WearEarMusic>();
		if (items != null) {
			Gson gson = new Gson();
			for (int i = 0; i < items.length(); i++) {
				musics.add(gson.fromJson(items.optJSONObject(i).toString(), WearEarMusic.class));
			}
		}
		return musics;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getLyrics_url() {
		return lyrics_url;
	}
}
