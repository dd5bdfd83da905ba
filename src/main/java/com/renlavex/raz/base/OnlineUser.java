/*
 * Reads online-user figures from the server. getBabyList builds a GET URL for the online_user_num
 * endpoint, fetches the body and passes it to parseOnlineUser, which maps matching keys onto the
 * six string fields with Gson. The result is a new OnlineUser or null; the instance methods are
 * plain accessors.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.server.InteractingWithServer;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineUser {
	/**
	 * Gson maps JSON keys to these fields by their exact names, so renaming a field drops that
	 * value from parsed replies.
	 */
	private String letter_play;
	private String listen_and_play;
	private String reading;
	private String basic_play;
	private String advance_play;
	private String scan_card;
	
	public String getAdvance_play() {
		return advance_play;
	}
	
	public String getBasic_play() {
		return basic_play;
	}
	
	public String getLetter_play() {
		return letter_play;
	}
	
	public String getListen_and_play() {
		return listen_and_play;
	}
	
	public String getReading() {
		return reading;
	}
	public String getScan_card() {
		return scan_card;
	}
	
	public void setAdvance_play(String advance_play) {
		this.advance_play = advance_play;
	}
	
	public void setBasic_play(String basic_play) {
		this.basic_play = basic_play;
	}
	
	public void setLetter_play(String letter_play) {
		this.letter_play = letter_play;
	}
	
	public void setListen_and_play(String listen_and_play) {
		this.listen_and_play = listen_and_play;
	}
	
	public void setReading(String reading) {
		this.reading = reading;
	}
	public void setScan_card(String scan_card) {
		this.scan_card = scan_card;
	}
	
	public static OnlineUser getBabyList(Context ctx){
		CommonInterfaces common = new CommonInterfaces();
		String url = common.getUrlForGet(ctx, "raz/general/online_user_num", "");
    	String result = InteractingWithServer.getData(url);
    	
    	System.out.println("result :" + result);
    	
    	return parseOnlineUser(ctx, result);
	}
	
	private static OnlineUser parseOnlineUser(Context ctx, String reSult){
		if (reSult == null || reSult.equals(""))
			return null;
		OnlineUser onlineUser = null;
		try {
			// Malformed JSON throws here, so the method returns null. Valid text is reserialized
			// and mapped by Gson, and keys absent from the reply leave their fields null.
			JSONObject json = new JSONObject(reSult);
			if (json != null){
				String s = json.toString();
				onlineUser = new Gson().fromJson(s, OnlineUser.class);
			}else
				onlineUser = null;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return onlineUser;
	}
}
