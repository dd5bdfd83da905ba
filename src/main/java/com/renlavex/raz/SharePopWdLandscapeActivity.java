/*
 * Shows a bottom share sheet over a picture screen and forwards the chosen target to
 * WXEntryActivity, recording every share under the XunZhang type. onCreate sets the layout, reads
 * the share fields and finds picView; the popup is built and shown in onWindowFocusChanged once
 * the window first has focus. Either share button starts WXEntryActivity with qqwx or qqwxring and
 * finishes this screen, while the close button and the back key dismiss the sheet and finish.
 */
package com.renlavex.raz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.wxapi.WXEntryActivity;

public class SharePopWdLandscapeActivity extends Activity implements View.OnClickListener {
	// 分享界面弹出窗口
	
	private Context context;
	private String shareUrl	= "";
	private String sharePicUrl = "";
	private String shareTitle = "";
	private String shareContent = "";
	private int   contentLength = 0;
	private String filePath = "";
	// 记录PopupWindowShown和PopupWindowCreate状态，当二者为false时再显示分享窗口
	private boolean PopupWindowShown = false;
	/**
	 * Both flags start false on each new instance, so the guard in onCreate passes on every
	 * creation.
	 */
	private boolean PopupWindowCreated = false;
	
	/** 新建PopupWindow*/
	private PopupWindow popupWindow;
	private View popupView;
	private Button wechatButton, wechatRingButton, closeButton;
	
	/** 视图*/
	private ImageView picView;
	
	/** 读取Intent收到的扩展信息 */
	private void readIntentExtras(){
		context = this;
		contentLength = getIntent().getIntExtra("length", 0);
		shareUrl	  = getIntent().getStringExtra("shareUrl");
		sharePicUrl	  = getIntent().getStringExtra("sharePicUrl");
		shareTitle	  = getIntent().getStringExtra("shareTitle");
		// shareContent is read only when "length" is exactly 4, so 3 or 5 leave it ""; shareUrl,
		// sharePicUrl and shareTitle become null when their extra is absent, replacing their ""
		// defaults.
		if (contentLength == 4){
			shareContent = getIntent().getStringExtra("shareContent");
		} 
		filePath 	  = getIntent().getStringExtra("filepath");
	}
	
	/** 分享*/
	private void shareTo(String shareType) {
		// shareTitle goes out as both msg and title, and this screen finishes right after starting
		// WXEntryActivity, so back does not land on the sheet again.
		Intent intent = new Intent();
		intent.putExtra("share", true);
		intent.putExtra("shareType", shareType);
		intent.putExtra("msg", shareTitle);
		intent.putExtra("imgPath", filePath);
		intent.putExtra("title", shareTitle);
		intent.putExtra("shareUrl", shareUrl);
		intent.putExtra("content", shareContent);
		intent.putExtra("picurl", sharePicUrl);
		intent.setClass(context, WXEntryActivity.class);
		startActivity(intent);
		finish();
	}
	
	/** 初始化图片视图 */		
	private void initPicView(){
		picView = (ImageView) findViewById(R.id.imv_pic);
	}
	
	/** 初始化PopupWindow */ 
	private void initPopupWindow(){
		//  获取界面上的PopupWindow视图，并设置其属性
		popupView = getLayoutInflater().inflate(R.layout.popupwindowlayout, null);
		popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT,
											LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.popAnimFromBottom);
		
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(false);
		
		// 获取窗口上的微信、朋友圈按钮以及关闭按钮
		wechatButton 	    = (Button)popupView.findViewById(R.id.wechat_button);
		wechatRingButton    = (Button)popupView.findViewById(R.id.wechat_ring_button);
		closeButton 	    = (Button)popupView.findViewById(R.id.close_button);
		// 为按钮添加监听器
		wechatButton.setOnClickListener(this);
		wechatRingButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
		PopupWindowCreated = true;
	}
	
	private void dismissPopup(){
		PopupWindowShown = false;
		PopupWindowCreated = false;
		// popupWindow exists only after onWindowFocusChanged has built it, so this relies on focus
		// having arrived first.
		popupWindow.dismiss();
		finish();
	}
	
	@Override
	public void onClick(View v) {
		// 微信按钮被点击
		if(v.getId() == R.id.wechat_button){
			// Both share buttons save XunZhang with an empty title in CacheSp and in the
			// ClickToShare event, so the saved share record never carries shareTitle; only the
			// share type passed to shareTo differs.
			new CacheSp().spSetShareType(context, "XunZhang", "");
			EventTracker.logShareForm(context, "ClickToShare", "XunZhang", "");
			shareTo("qqwx");
		} 
		// 微信朋友圈按钮被点击
		else if(v.getId() == R.id.wechat_ring_button){
			new CacheSp().spSetShareType(context, "XunZhang", "");
			EventTracker.logShareForm(context, "ClickToShare", "XunZhang", "");
			shareTo("qqwxring");
		} 
		// 关闭按钮被点击
		else if(v.getId() == R.id.close_button){
			dismissPopup();
		} 
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		//	保持竖屏方向
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!PopupWindowShown && !PopupWindowCreated) {
			setContentView(R.layout.picpopwd);
			readIntentExtras();
			initPicView();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = true;
		// Back is consumed after dismissing and returns true; every other key gets the default
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			dismissPopup();
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Shown here rather than in onCreate because showAtLocation needs picView attached to a
		// window. The flag stops later focus changes from creating a second popup, and a focus loss
		// (as when dismissPopup finishes the screen) never shows one.
		if (hasFocus && !PopupWindowShown) {
			PopupWindowShown = true;
			initPopupWindow();
			//	注册初始化的PopupWindow
			//	将PopupWindow显示在屏幕底端,0,0表示在X,Y方向上的偏移量
			popupWindow.showAtLocation(picView, Gravity.BOTTOM, 0, 0);
		}
	}
}
