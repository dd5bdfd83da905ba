/*
 * Fetches the home-screen theme list and an event flag from the server and turns the JSON replies
 * into objects. getHomeTheme sends a GET with the client id and passes the reply text to
 * parseHomeTheme. That returns a new HomeTheme holding current_id and the Themes list, and the
 * receiver itself is left unchanged. getGeneralEvent is a separate GET that returns only the
 * reply's "success" field.
 */
package com.renlavex.raz.base;

import android.content.Context;
import android.os.Environment;

import com.renlavex.raz.biz.FileBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前主题id和主题信息
 */
public class HomeTheme {

	private String current_id;
	private List<Themes> resUrlList;

	/**
	 * One entry of the reply's "themes" array: its id and the resource URL listed with it.
	 */
	public class Themes {

		private String id;
		private String res_url;

		public String getId() {
			return id;
		}

		public String getRes_url() {
			return res_url;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setRes_url(String res_url) {
			this.res_url = res_url;
		}

	}

	public String getCurrent_id() {
		return current_id;
	}

	/**
	 * Returns the "success" field as text, "" when the reply has no such key (optString), or null
	 * when the reply is null, empty or not a JSON object.
	 */
	public String getGeneralEvent(Context context) {
		String success = null;
		CommonInterfaces commonInterfaces = new CommonInterfaces();
		String result = commonInterfaces.getDataFromUrlByGet(context,
				"raz/general/event", "");
		if (result != null && !result.equals("")) {
			try {
				JSONObject object = new JSONObject(result);
				success = object.optString("success");
				return success;

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return success;

	}

	/**
	 * 获得数据
	 * 
	 * @param context
	 */
	public HomeTheme getHomeTheme(Context context) {
		CommonInterfaces commonInterfaces = new CommonInterfaces();
		String result = commonInterfaces.getDataFromUrlByGet(context,
				"raz/general/themes", "client_id=YOUR_CLIENT_ID");
		return parseHomeTheme(context, result);
	}

	public List<Themes> getResUrlList() {
		return resUrlList;
	}

	/**
	 * 解析数据情况
	 * 
	 * @param context
	 * @param result
	 */
	private HomeTheme parseHomeTheme(Context context, String result) {
		// A null return means no usable reply: empty text, a JSON parse failure, or a non-empty
		// error_code.
		if (result != null && !result.equals("")) {
			HomeTheme homeTheme = new HomeTheme();
			try {
				JSONObject jsonObject = new JSONObject(result);
				String error_code = jsonObject.optString("error_code");
				if (StringBiz.isEmpty(error_code)) {
					if (jsonObject != null && !jsonObject.equals("")) {
						String path = Environment.getExternalStorageDirectory()
								+ "/raz_english/action/";
						// optString gives "" when current_id is missing, so the result may carry
						// an empty id rather than null.
						String current_id = jsonObject.optString("current_id");
						List<Themes> resUrlList = new ArrayList<HomeTheme.Themes>();
						JSONArray jsonArray = jsonObject.optJSONArray("themes");
						if (jsonArray != null && jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject2 = jsonArray
										.optJSONObject(i);
								String id = jsonObject2.optString("id");
								// Each id maps to a folder under external storage, e.g. id "7"
								// gives .../raz_english/action/7. The entry is dropped only when
								// FileBiz reports that folder both exists and is empty; otherwise
								// it is kept with its res_url.
								if (FileBiz.isExists(path + id)
										&& FileBiz.folderIsEmpty(path + id)) {
									continue;
								} else {
									Themes themes = new Themes();
									themes.setId(id);
									themes.setRes_url(jsonObject2
											.optString("res_url"));
									resUrlList.add(themes);
								}
							}
						}
						homeTheme.setCurrent_id(current_id);
						homeTheme.setResUrlList(resUrlList);
						return homeTheme;
					}
				} else {
					return null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public void setCurrent_id(String current_id) {
		this.current_id = current_id;
	}

	public void setResUrlList(List<Themes> resUrlList) {
		this.resUrlList = resUrlList;
	}

}
