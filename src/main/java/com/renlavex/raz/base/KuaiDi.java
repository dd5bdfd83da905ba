/*
 * Queries an outside service for the record identified by type and postid and maps the JSON reply
 * onto a KuaiDi. Its fields mirror the reply's top-level keys, and data holds the KuaiDiData
 * entries. getKuaidiData builds the query, fetches it through InteractingWithServer and passes the
 * text to parseKuaiDi. The result is a new object, not this one.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.server.InteractingWithServer;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KuaiDi {
	private String message;
	private String nu;
	private String ischeck;
	private String condition;
	private String com;
	private String status;
	private String state;
	private List<KuaiDiData> data;

	/**
	 * The text is first parsed into a JSONObject so that a reply that is not a JSON object yields
	 * null. Gson then maps its serialized form onto the fields by name. Null or empty text also
	 * yields null.
	 */
	private KuaiDi parseKuaiDi(String result) {
		KuaiDi kuaiDi = null;
		if (result != null && !result.equals("")) {
			try {
				JSONObject object = new JSONObject(result);
				if (object != null) {
					Gson gson = new Gson();
					kuaiDi = gson
							.fromJson(object.toString(), KuaiDi.class);
				}
			} catch (JSONException e) {
				e.printStackTrace();

			}

		}

		return kuaiDi;
	}

	public String getCom() {
		return com;
	}

	public String getCondition() {
		return condition;
	}

	public List<KuaiDiData> getData() {
		return data;
	}

	public String getIscheck() {
		return ischeck;
	}

	public KuaiDi getKuaidiData(Context context, String type, String postid) {

		// type and postid are appended to the query string exactly as given.
		return parseKuaiDi(InteractingWithServer
				.getData("http://www.kuaidi100.com/query?type=" + type
						+ "&postid=" + postid));
	}

	public String getMessage() {
		return message;
	}

	public String getNu() {
		return nu;
	}

	public String getState() {
		return state;
	}

	public String getStatus() {
		return status;
	}

	public void setCom(String com) {
		this.com = com;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setData(List<KuaiDiData> data) {
		this.data = data;
	}

	public void setIscheck(String ischeck) {
		this.ischeck = ischeck;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNu(String nu) {
		this.nu = nu;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
