/*
 * Builds WeChat OpenSDK requests: it parses a token JSON, sends subscribe-message requests, and
 * shares images or web pages to chat or timeline. Each share method wraps its content in a
 * WXMediaMessage, attaches a 120x120 thumbnail and tags the request with a timestamped transaction
 * id. For timeline sharing it checks the installed app's supported API level first. It then hands
 * the request to the given IWXAPI and returns that call's result.
 */
package com.renlavex.raz.action;

import android.content.Context;
import android.graphics.Bitmap;

import com.renlavex.raz.data.LessonInfo;
import com.renlavex.raz.utils.CommonUtil;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinShareHelper extends ShareBase{
	private String shareTokenKey="share_outh_token";
	JSONObject jsonData=new JSONObject();

	/**
	 * Copies token fields into LessonInfo fields: access_token into id, openid into imagePath,
	 * refresh_token into title, scope into audioPath, unionid into extra and expires_in into
	 * level. A null token returns null. If the JSON cannot be parsed, the error is printed and an
	 * empty LessonInfo is still returned.
	 */
	public static LessonInfo parseWeixinToken(Context context, String token){
		LessonInfo lessonInfo = new LessonInfo();
		if (token == null) {
			return null;
		}
		try {
			JSONObject jsonData = new JSONObject(token);
			lessonInfo.id = jsonData.optString("access_token");
			lessonInfo.imagePath = jsonData.optString("openid");
			lessonInfo.title = jsonData.optString("refresh_token");
			lessonInfo.audioPath = jsonData.optString("scope");
			lessonInfo.extra = jsonData.optString("unionid");
			lessonInfo.level = jsonData.optInt("expires_in");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return lessonInfo;
	}

	private String buildTransaction(final String type) {
		// Appends the current milliseconds to the type prefix, so "img" at 1700 ms gives
		// "img1700"; a null type gives only the milliseconds.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + String.valueOf(System.currentTimeMillis());
	}

	public boolean subscribeMessage(IWXAPI api, int scene, String templateId, String reserved) {
		SubscribeMessage.Req req = new SubscribeMessage.Req();
		req.scene = scene;
		req.templateID = templateId;
		req.reserved = reserved;
		return api.sendReq(req);
	}

	/** 分享图片到微信*/
	public boolean shareImage(IWXAPI api, Bitmap appBmp, boolean isTimelineCb) {
		CommonUtil commonUtil = new CommonUtil();
		WXImageObject imgObj = new WXImageObject(appBmp);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		// The scaled copy becomes the thumbnail. The source is recycled only when a new bitmap was
		// made, because createScaledBitmap can return the source itself.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(appBmp, 120, 120, true);
		if (thumbBmp != appBmp) {
			appBmp.recycle();
		}
		msg.thumbData = commonUtil.getBitmapByte(thumbBmp);
		// 朋友圈分享需要的最低微信版本
		if (isTimelineCb && api.getWXAppSupportAPI() < 553779201) {
			return false;
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = msg;
		req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		return api.sendReq(req);
	}

	
	/** 分享网页到微信*/
	public boolean shareWebpage(IWXAPI api, String title, String description, String url, Bitmap thumb, boolean b) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		if (title != null && title.length() > 0) {
			// When b is true (timeline), the description is used as the title and no description
			// is set; even then, a title is set only if the title argument is non-empty.
			msg.title = b ? description : title;
		}
	
		if (!b) {
			if (description != null && description.length() > 0) {
				msg.description = description;
			}
		}
		if (thumb != null) {
			Bitmap tempBitmap = Bitmap.createScaledBitmap(thumb, 120, 120, true);
			if (tempBitmap != thumb) {
				thumb.recycle();
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			tempBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
			tempBitmap.recycle();
			byte[] thumbData = baos.toByteArray();
			try {
				baos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			msg.thumbData = thumbData;

		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// This is the same API-level check as in shareImage, but it runs after the thumbnail has
		// been scaled and compressed.
		if (b && api.getWXAppSupportAPI() < 553779201) {
			return false;
		}
		req.scene = b ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		return api.sendReq(req);
	}
}
