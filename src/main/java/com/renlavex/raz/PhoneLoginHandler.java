/*
 * Main-thread handler that drives the phone login screen from the results of its background
 * runnables: countdown ticks (0), code-request text (1), login result (2), registration result
 * (3), baby list (4) and finished sync (5). The flow chains through it: a successful registration
 * calls requestLogin, a successful login fetches user info and medals, and message 5 ends in
 * onLoginSuccess.
 */
package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.base.Baby;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.MyToast;

class PhoneLoginHandler extends Handler {
	
	final PhoneLoginActivity activity;
	
	PhoneLoginHandler(PhoneLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// Each tick lowers the counter first, and at 0 sending is re-enabled and the counter
			// is reset to 60. Starting from 60, the label shows 59s down to 1s before switching
			// back.
			if (--activity.countdownSeconds == 0) {
				activity.canSendCode = true;
				activity.countdownSeconds = 60;
				activity.sendCodeButton.setText("获取验证码");
			}else{
				activity.sendCodeButton.setText("重新获取" + "("+activity.countdownSeconds+"s)");
				activity.loadCountryCodes();
			}
			break;
			
		case 1:
			String codeInfo = (String) msg.obj;
			if(!StringBiz.isEmpty(codeInfo)) {
				MyToast toast;
				// 显示提示信息
				toast = new MyToast();
				toast.showTextToast(activity.mContext, codeInfo);
			}
			break;
			
		//登录结果
		case 2: 
			String tokenResult = (String) msg.obj;
			// A non-empty result is an error: "404" refreshes the cache, and anything else is
			// shown as a login failure. An empty or null result means the request went through, so
			// the saved token is checked next.
			if(tokenResult != null && !tokenResult.equals("")){
				if(tokenResult.equals("404")){
					activity.refreshCache();
				}else{
					activity.rlDefineProgress.setVisibility(View.GONE);
					MyToast toast;
					// 显示提示信息
					toast = new MyToast();
					String toastString = "登录失败 :" + tokenResult;
					toast.showTextToast(activity.mContext, toastString);
				}
				
			}else{
				// 获取访问权限的Token
				AccessToken token = new AccessToken();
				String accessToken = token.getAccessToken(activity.mContext);

				if (accessToken != null && !accessToken.equals("")) {
					String timestamp = null;
					// After a fresh registration, the cached timestamp is sent, or the current
					// time if no timestamp is cached.
					if(activity.isRegister){//注册
						timestamp = CacheSp.getTimeTimestamp(activity.mContext);
						if(StringBiz.isEmpty(timestamp)){
							timestamp = BaseCommon.timestamp();
						}
						// 发送时间到服务器
						BaseCommon.threadTimeToWeb(activity.mContext, timestamp);
					}

					// 获取用户信息
					activity.getUserInfo();
					
					//下载勋章
					activity.downloadMedals();
					
				}else{
					MyToast toast;
					// 显示提示信息
					toast = new MyToast();
					toast.showTextToast(activity.mContext, "登录失败");
					activity.rlDefineProgress.setVisibility(View.GONE);
				}
			}
			break;
			
		case 3: 
			String registerInfo = (String) msg.obj;
			if(registerInfo != null && !registerInfo.equals("")){
				// Only the exact text "注册成功" counts as success. Any other non-empty text is shown
				// to the user, and an empty result does nothing.
				if(registerInfo.equals("注册成功")) {
					
					if(activity.isGiftEnter){
						EventTracker.logRegistrationGift(activity.mContext, "RegistrationSuccess");
					}
					
					activity.isRegister = true;
					//登录
					activity.requestLogin();
				}else{
					MyToast toast;
					// 显示提示信息
					toast = new MyToast();
					toast.showTextToast(activity.mContext, registerInfo);
					activity.rlDefineProgress.setVisibility(View.GONE);
				}
			}
			break;
			
		case 4:
			Baby baby = (Baby) msg.obj;
			// A null baby list sends the user to registration, and otherwise tourist data is
			// uploaded; the progress view is hidden either way.
			if (baby == null) {
				activity.returnedFromRegister = true;
				activity.goToRegister();
			} else {
				activity.uploadTouristData();
			}
			activity.rlDefineProgress.setVisibility(View.GONE);
			break;
			
		case 5:
			activity.onLoginSuccess();
			break;
			
		}
	}
}
