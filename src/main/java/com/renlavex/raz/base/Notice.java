/*
 * Fetches pages of system messages, turns the JSON into a Notice and remembers the first message
 * id, so later checks can tell whether a different message has arrived. Notice serves both as the
 * parsed page (messages, unread count and cursors, or an error code and text) and as the object
 * whose methods call the server. getNoticeData and getNoticeInfo send the same list request and
 * share parseListNotice and getNotiecId, and both go through CacheSp for the stored id. noticeDel
 * and noticeUnread post to the destroy and mark_read endpoints and discard the reply.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.server.InteractingWithServer;
import com.renlavex.raz.utils.CacheSp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notice {
	private int unread_num;
	private List<Messages> messages;
	private String next_cursor;
	private String previous_cursor;
	private String next_cursor_str;
	private String previous_cursor_str;
	
	/**
	 * errCode and msg are set only when the response carries a non-empty error_code; otherwise
	 * they stay null.
	 */
	private String errCode;
	private String msg;
	
	public String getErrCode() {
		return errCode;
	}
	
	public List<Messages> getMessages() {
		return messages;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public String getNext_cursor() {
		return next_cursor;
	}
	
	public String getNext_cursor_str() {
		return next_cursor_str;
	}
	
	public Notice getNoticeData(Context ctx, String cursor){
		String url = new CommonInterfaces().getUrlForGet(ctx, "raz/system_messages/list", "cursor=" + cursor);
    	String result = InteractingWithServer.getData(url);
    	// A null result means an empty body or unparsable JSON. getNotiecId then yields "", and
    	// that empty id is written to the cache.
    	Notice notice = parseListNotice(ctx, result);
    	
    	String id = getNotiecId(notice);
		new CacheSp().spNoticeId(ctx, id);
    	return notice;
    }
	
	/**
	 * Returns false when the first message id equals the stored one, or when no id arrived while
	 * one is stored. Otherwise it returns
	 * true and stores the new id, including when nothing was stored before.
	 */
	public boolean getNoticeInfo(Context ctx, String cursor){
    	boolean isShow = true;
    	String url = new CommonInterfaces().getUrlForGet(ctx, "raz/system_messages/list", "cursor=" + cursor);
    	String result = InteractingWithServer.getData(url);
    	Notice notice = parseListNotice(ctx, result);
    	String id = getNotiecId(notice);
    	
    	String sp = new CacheSp().spGetNoticeId(ctx);
    	if (sp.equals(""))
    		new CacheSp().spNoticeId(ctx, id);
		else{
			// Worked cases: with "5" stored, fetching "5" or "" gives false and keeps "5", while
			// fetching "6" stores "6" and gives true.
			if (!id.equals("") && !id.equals(sp)){
				new CacheSp().spNoticeId(ctx, id);
				isShow = true;
			}else
				isShow = false;
		}
    	return isShow;
    }
	
	/**
	 * The first message in the list is the marker id. The result is "" when the notice is null or
	 * holds no messages.
	 */
	private String getNotiecId(Notice notice){
		String id = "";
		if (notice != null){
			List<Messages> message = notice.getMessages();
			if (message != null && message.size() > 0){
				id = message.get(0).getId();
			}
		}
		return id;
	}
	
	public String getPrevious_cursor() {
		return previous_cursor;
	}
	
	public String getPrevious_cursor_str() {
		return previous_cursor_str;
	}
	
	public int getUnread_num() {
		return unread_num;
	}
	
	public void noticeDel(Context ctx, String ids){
    	List<BasicNameValuePair> paires = new ArrayList<BasicNameValuePair>();
    	paires.add(new BasicNameValuePair("ids", ids));
    	new CommonInterfaces().getDataFromUrlByPost(ctx, "raz/system_messages/destroy", paires);
    } 
    
    public void noticeUnread(Context ctx){
    	List<BasicNameValuePair> paires = new ArrayList<BasicNameValuePair>();
    	paires.add(new BasicNameValuePair("ids", ""));
    	new CommonInterfaces().getDataFromUrlByPost(ctx, "raz/system_messages/mark_read", paires);
    } 
	
	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}
	
	public void setMessages(List<Messages> messages) {
		this.messages = messages;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public void setNext_cursor(String next_cursor) {
		this.next_cursor = next_cursor;
	}
	
	public void setNext_cursor_str(String next_cursor_str) {
		this.next_cursor_str = next_cursor_str;
	}
	
	public void setPrevious_cursor(String previous_cursor) {
		this.previous_cursor = previous_cursor;
	}
	
	public void setPrevious_cursor_str(String previous_cursor_str) {
		this.previous_cursor_str = previous_cursor_str;
	}
	
	public void setUnread_num(int unread_num) {
		this.unread_num = unread_num;
	}
	
	/**
	 * Returns null for an empty body or malformed JSON; any other reply yields a Notice.
	 */
	private Notice parseListNotice(Context ctx, String reSult){
		if (reSult == null || reSult.equals(""))
			return null;
		Notice notice = null;
		try {
			notice = new Notice();
			JSONObject json = new JSONObject(reSult);
			String errCode = json.optString("error_code");
			if (!StringBiz.isEmpty(errCode)){
				// With an error_code, the Notice carries only the code and the "error" text, so
				// getMessages returns null.
				notice.setErrCode(errCode);
				notice.setMsg(json.optString("error"));
			}else{
				JSONArray message = json.optJSONArray("messages");
				// The unread count and cursors are copied only when at least one message exists.
				// An empty or missing array leaves them at 0 and null.
				if (message != null && message.length() > 0){
					Gson gson = new Gson();
					List<Messages> mess = new ArrayList<Messages>();
					for (int i = 0; i < message.length(); i++) {
						 JSONObject jsonObject = message.optJSONObject(i);
						 // Each element is converted on its own by Gson into Messages, keeping the
						 // server's order, so index 0 is the message getNotiecId reads.
						 Messages me = gson.fromJson(jsonObject.toString(), Messages.class);
						 mess.add(me);
					}
					notice.setMessages(mess);
					notice.setUnread_num(json.optInt("unread_num"));
					notice.setNext_cursor(json.optString("next_cursor"));
					notice.setNext_cursor_str(json.optString("next_cursor_str"));
					notice.setPrevious_cursor(json.optString("previous_cursor"));
					notice.setPrevious_cursor_str(json.optString("previous_cursor_str"));
				}
			}
		} catch (JSONException e) {
			notice = null;
			e.printStackTrace();
		}
		return notice;
	}
}
