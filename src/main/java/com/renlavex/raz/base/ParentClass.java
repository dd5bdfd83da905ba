/*
 * ParentClass fetches guide videos grouped by category and returns them as a three-slot Object
 * array. Slot 0 holds the list of ParentClass entries, slot 1 the error code and slot 2 the error
 * message. Each entry has its category and product_id read by hand, plus a list of ParentVideo
 * items mapped by Gson.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.server.CommonInterfaces;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParentClass {

	private String category;
	private String product_id;
	private List<ParentVideo> items;

	public Object[] getParentVideos(Context context) {
		// This is a relative path; getDataFromUrlByGet receives it with an empty query string.
		String url = "raz/guide/videos";
		CommonInterfaces commonInterfaces = new CommonInterfaces();
		String result = commonInterfaces.getDataFromUrlByGet(context, url, "");
        DebugLog.log("----getParentVideos---result--->" + result);
		return parseParentClass(context, result);
	}

	/**
	 * Returns null for null or empty text, [null, code, message] for an error reply, and [list,
	 * "", ""] for a non-empty list. A missing or empty list, or a JSON syntax error, gives an
	 * array of three nulls.
	 */
	public Object[] parseParentClass(Context context, String result) {
		Object[] obj = null;
		if (null != result && !result.equals("")) {
			obj = new Object[3];
			List<ParentClass> list = new ArrayList<ParentClass>();
			try {
				JSONObject jsonObj = new JSONObject(result);
				String error_code = jsonObj.optString("error_code");
				// This checks the string directly rather than through StringBiz; optString gives
				// "" when error_code is absent.
				if (null != error_code && !error_code.equals("")) {
					String error_msg = jsonObj.optString("error");
					obj[0] = null;
					obj[1] = error_code;
					obj[2] = error_msg;
				} else {
					// A single Gson instance is reused for every video entry in every category.
					Gson gson = new Gson();
					JSONArray jsonArray = jsonObj.optJSONArray("list");
					if (null != jsonArray) {
						if (jsonArray.length() > 0) {
							for (int j = 0; j < jsonArray.length(); j++) {
								JSONObject temp = jsonArray.optJSONObject(j);
								ParentClass parentClass = new ParentClass();
								String category = temp.optString("category");
								String product_id = temp.optString("product_id");
								parentClass.setCategory(category);
								parentClass.setProduct_id(product_id);

								// Each category gets its own list, left empty when items is
								// missing, so parsed entries never hold a null items list.
								List<ParentVideo> listVideo = new ArrayList<ParentVideo>();
								JSONArray arrayVideo = temp
										.optJSONArray("items");
								if (null != arrayVideo) {
									if (arrayVideo.length() > 0) {
										for (int i = 0; i < arrayVideo.length(); i++) {
											JSONObject obj2 = arrayVideo
													.optJSONObject(i);
											// Gson fills name, pic_url and video_url from the JSON
											// keys with the same names.
											ParentVideo pv = gson.fromJson(
													obj2.toString(),
													ParentVideo.class);
											listVideo.add(pv);
										}
									}
								}

								parentClass.setItems(listVideo);
								list.add(parentClass);
							}
							
							obj[0] = list;
							obj[1] = "";
							obj[2] = "";
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public List<ParentVideo> getItems() {
		return items;
	}

	public void setItems(List<ParentVideo> items) {
		this.items = items;
	}

	/**
	 * ParentVideo is one video entry; its field names must match the JSON keys for Gson to fill
	 * them.
	 */
	public class ParentVideo {

		private String name;
		private String pic_url;
		private String video_url;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPic_url() {
			return pic_url;
		}

		public void setPic_url(String pic_url) {
			this.pic_url = pic_url;
		}

		public String getVideo_url() {
			return video_url;
		}

		public void setVideo_url(String video_url) {
			this.video_url = video_url;
		}

	}

}
