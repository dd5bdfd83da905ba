/*
 * Loads a list of entries from one fixed endpoint and maps each element of the reply's "list"
 * array onto an IslandMusic. Gson fills id, name, url and youku_id by matching key names.
 * islandData does the fetch and hands the text to parseIslandMusic.
 */
package com.renlavex.raz.base;

import com.renlavex.raz.server.InteractingWithServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IslandMusic {
	private String id;
	private String name;
	private String url;
	private String youku_id;

	public static List<IslandMusic> islandData() {
		String result = InteractingWithServer
				.getData("http://oauth.app.example/raz/videos/basic");
		return parseIslandMusic(result);
	}

	/**
	 * Returns null for null or empty input, and an empty list when the text is not a JSON object
	 * or has no "list" array. Otherwise it returns one entry per array element, in array order.
	 */
	public static List<IslandMusic> parseIslandMusic(String result) {
		List<IslandMusic> list = null;
		if (result != null && !result.equals("") && result.length() > 0) {
			list = new ArrayList<IslandMusic>();
			try {
				JSONObject object = new JSONObject(result);
				JSONArray array = object.getJSONArray("list");
				Gson gson = new Gson();
				// The TypeToken carries the generic element type so Gson builds IslandMusic
				// objects rather than plain maps.
				Type type = new TypeToken<LinkedList<IslandMusic>>() {
				}.getType();

				LinkedList<IslandMusic> chats = gson.fromJson(array.toString(),
						type);
				for (IslandMusic chat : chats) {
					list.add(chat);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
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

	public void setUrl(String url) {
		this.url = url;
	}

	public void setYouku_id(String youku_id) {
		this.youku_id = youku_id;
	}
}
