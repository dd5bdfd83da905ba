/*
 * Groups the home screen's server calls and local-state updates. Each network method fetches raw
 * text through CommonHTTP. It skips parsing when the text is null or contains error_code anywhere,
 * so a failed call yields null or does nothing. getClothes also records owned clothes in
 * preferences, and the two scan-record methods sync scan card record 1 between server and local
 * storage. setLaiLai picks a character image from preferences and sets it on a view.
 * postUserAvatar uploads a file and stores the returned avatar.
 */
package com.renlavex.raz.base;

import android.content.Context;
import android.widget.ImageView;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ContentRecord;
import com.renlavex.raz.data.ItemCatalog;
import com.renlavex.raz.data.LevelBundle;
import com.renlavex.raz.data.ResourceInfo;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantMagicGame;

import java.io.File;

public class Home {
		
	//首页数据操作
	//更新信息检测
	public ResourceInfo checkUpdateAndSign(Context context){
		ResourceInfo appAndSign = null;
		String updateInfoResult = CommonHTTP.getVersionUpdate(context, "raz");
		// The check is a plain substring search, so a reply whose text contains error_code
		// anywhere counts as a failure.
		if(updateInfoResult != null&&!updateInfoResult.contains("error_code")){
			JsonResponseParser jrp = new JsonResponseParser();
			appAndSign = jrp.parseUpdateInfo(updateInfoResult);
		}
		return appAndSign;
	}	
	//服饰数据
	public LevelBundle getClothes(Context context){
		LevelBundle clothes = null;
		String itemInfo = CommonHTTP.getRazItems(context);
		if(itemInfo != null&&!itemInfo.contains("error_code")){
			System.out.println("cloth"+itemInfo);
			// This instance is replaced by the parser's result on the next assignment.
			clothes = new LevelBundle();
			JsonResponseParser jrp = new JsonResponseParser();
			clothes = jrp.parseLailaiData(itemInfo);
			// Purchase flags are written to preferences before the bundle is returned.
			haveBuyedClothes(context,clothes);
		}
		return clothes;
	}
	//已购服饰更新
	private void haveBuyedClothes(Context context,LevelBundle clothes){
		int iteCodeLength = ItemCatalog.itemInfo.length;
		int haveBuyLength = clothes.order.length;
		for (int i = 0; i < iteCodeLength; i++) {
			if(CommonSharePreferences.getBuyClothes(context, ItemCatalog.itemInfo[i][1])){
				
			}else{
				for (int j = 0; j < haveBuyLength; j++) {
					if(ItemCatalog.itemCodeIndex[i][0] == clothes.order[j]){
						CommonSharePreferences.setBuyClothes(context, ItemCatalog.itemInfo[i][1]);
					}
				}
			}
		}
	}
	//首页检测推送
	public ContentRecord getHomePush(Context context){
		ContentRecord contentRecord = null;
		String homePushData = CommonHTTP.getHomePush(context);
		if(homePushData != null&&!homePushData.contains("error_code")){
			JsonResponseParser jrp = new JsonResponseParser();
			contentRecord = jrp.parseAdInfo(context, homePushData);
		}
		return contentRecord;
	}	

	//获取扫描卡记录
	public void getSaveScanRecord(Context context){
		String tempscanCard = CommonHTTP.getScanCardData(context);
		if(tempscanCard != null&&!tempscanCard.contains("error_code")){
			// The 30 blank slots are replaced wholesale by the parser's array on the next
			// assignment.
			String[] scanCardServerData = new String[30];
			for (int i = 0; i < 30; i++) {
				scanCardServerData[i] = "";
			}
			scanCardServerData = JsonResponseParser.parseScanCardStates(context, tempscanCard);
			if(scanCardServerData != null && scanCardServerData.length > 0){
					// Only slot 1 is used, and the server's value is saved locally as scan card
					// record 1.
					ConstantMagicGame.saveScanCardRecord1(context, scanCardServerData[1], 1);
			}
			String localScanCard = CommonSharePreferences.spGeScanCard1(context);
			if(localScanCard != null && !localScanCard.equals("")){
				if(scanCardServerData != null){
					// When the local record differs from the server's slot 1, it is sent back to
					// the server as record 1.
					if(!localScanCard.equals(scanCardServerData[1])){
						CommonHTTP.saveScanCardData(context, 1, localScanCard);
					}
				}
			}
		}
	}
	//首页接口
		public void SaveScanRecord(Context context){
			String tempscanCard = CommonHTTP.getScanCardData(context);
			if(tempscanCard != null&&!tempscanCard.contains("error_code")){
				String[] scanCardServerData = new String[30];
				for (int i = 0; i < 30; i++) {
					scanCardServerData[i] = "";
				}
				scanCardServerData = JsonResponseParser.parseScanCardStates(context, tempscanCard);
				if(scanCardServerData != null && scanCardServerData.length > 0){
						ConstantMagicGame.saveScanCardRecord1(context, scanCardServerData[1], 1);
				}
				String localScanCard = CommonSharePreferences.spGeScanCard1(context);
				if(localScanCard != null && !localScanCard.equals("")){
					if(scanCardServerData != null){
						if(!localScanCard.equals(scanCardServerData[1])){
							CommonHTTP.saveScanCardData(context, 1, localScanCard);
						}
					}
				}
			}
		}
	/**
	 * The saved character flag picks the ll_pic_ or sxm_pic_ prefix, and the saved cloth id is
	 * appended to it. For example, id 4 with the first character sets the view from ll_pic_4 under
	 * videoPicPath and returns videoPicPath followed by ll_pic_4.png. An id of 0 or less leaves
	 * the view unchanged and returns an empty string, and so does an exception while loading the
	 * drawable.
	 */
	public String setLaiLai(Context context,VideoBiz videoBiz,ImageView LaiImageView,String videoPicPath,float screenWidthPx,float screenHeightPx){
		String drawPngvideoPicPath = "";
		boolean isLaiLaiOrShiXiaoMei = CommonSharePreferences.getLailaiOrShixiaomei(context);
		int wearClothId = CommonSharePreferences.getLlOrSxmClothId(context);
		if(isLaiLaiOrShiXiaoMei){//来来
			try {
				if(wearClothId > 0){
					LaiImageView.setBackgroundDrawable(CommonBitmap.drawableChange(videoPicPath, "ll_pic_"+wearClothId));
					drawPngvideoPicPath = videoPicPath+"ll_pic_"+wearClothId+".png";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{//十孝美
			try {
				if(wearClothId > 0){
					LaiImageView.setBackgroundDrawable(CommonBitmap.drawableChange(videoPicPath, "sxm_pic_"+wearClothId));
					drawPngvideoPicPath = videoPicPath+"sxm_pic_"+wearClothId+".png";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return drawPngvideoPicPath;
}
	public void postUserAvatar(Context context,File file){
		String userAvatarResult = CommonHTTP.updataUserAvatarInfo(context, file);
		// The avatar from the reply is stored through User only when the reply has no error_code.
		if(userAvatarResult != null&&!userAvatarResult.contains("error_code")){
			JsonResponseParser jrp = new JsonResponseParser();
			String avatar = jrp.parseAvatar(userAvatarResult);
			new User(context).updateAvatar(context, avatar);
		}
	}
}
