/*
 * Background job for the opening screen that loads online configuration first, then fetches the
 * home-page theme.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.HomeTheme;
import com.renlavex.raz.base.OnlineConfigParams;

class HomeThemeRunnable implements Runnable {
	
	final OpeningAnimationActivity activity;
	
	HomeThemeRunnable(OpeningAnimationActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		//读取网络参数
		OnlineConfigParams onlineConfigParams = new OnlineConfigParams();
		onlineConfigParams.getOnlineConfig(activity.activityContext);
		//获取home页面主题
		HomeTheme homeTheme = new HomeTheme();
		HomeTheme homeThemeResult = homeTheme.getHomeTheme(activity.activityContext);
		// Message 2 goes to OpeningHandler, which caches the theme id and downloads theme
		// resources, or stores theme id "0" when the result is null.
		activity.handler.sendMessage(activity.handler.obtainMessage(2, homeThemeResult));
	}
}
