/*
 * Main-thread handler for the opening screen that receives results from its background runnables.
 * Message 0 arrives from SplashDelayRunnable after three seconds, message 1 carries the
 * token-refresh result from TokenRefreshRunnable, and message 2 carries the HomeTheme from
 * HomeThemeRunnable. Any other message code is ignored.
 */
package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.base.GameStarLoad;
import com.renlavex.raz.base.Global;
import com.renlavex.raz.base.HomeTheme;
import com.renlavex.raz.base.HomeTheme.Themes;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.sync.SyncManager;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.MyToast;

import java.util.List;

class OpeningHandler extends Handler {

	final OpeningAnimationActivity activity;

	OpeningHandler(OpeningAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// The delayed message can arrive after the activity has been destroyed, so navigation
			// is skipped in that case.
			if (!activity.isDestroyed) {
				activity.goToPlanetSel();
			}
			break;
		case 1:
			String token = (String) msg.obj;
			// An empty result, or any value other than "401", counts as a live session and starts
			// the game-star load, push-token save, sync, time upload and profile update. Only
			// "401" takes the expired-token branch.
			if (StringBiz.isEmpty(token) || !token.equals("401")) {

				// 初始化游戏之星
				new GameStarLoad().gameStarLoad(activity.activityContext);
				// 保存推送的token值
				Global.threadPushToken(activity.activityContext,
						activity.deviceToken);
				// 同步数据
				SyncManager sync = new SyncManager();
				sync.syncAll(activity.activityContext);
				// 发送时间
				BaseCommon.threadTimeToWeb(activity.activityContext, "");
				// 更新个人资料
				activity.getProfile();

				// 读取关数
				String countryLevel = CommonSharePreferences
						.oldCountryLevel(activity.activityContext);
				// A saved old level that is non-empty and not "00000" is fetched remotely and
				// copied into the level cache. In every case the old value is then cleared, so it
				// is used at most once.
				if (countryLevel != null && !countryLevel.equals("")
						&& !countryLevel.equals("00000")) {
					activity.fetchRemoteData(countryLevel);
					new CacheSp().spSetCountryLevel(activity.activityContext,
							countryLevel); // 更新本地关数缓存
					CommonSharePreferences
							.clearOldCountryLevel(activity.activityContext);
				} else {
					CommonSharePreferences
							.clearOldCountryLevel(activity.activityContext);
				}

			} else {
				// token已失效
				activity.isLoaded = true;
				AccessToken at = new AccessToken();
				// Local data is cleared and the user is asked to log in again only if an access
				// token is still stored.
				if (at.spGetAccessToken(activity.activityContext)) {
					activity.isLoaded = true;
					ActivityBiz.clearData(activity.activityContext);
					MyToast toast = new MyToast();
					toast.showTextToast(activity.activityContext, "请重新登录");
				}
			}
			break;
		case 2:
			HomeTheme homeTheme = (HomeTheme) msg.obj;
			if (homeTheme != null) {
				String current_id = homeTheme.getCurrent_id();
				CacheSp cacheSp = new CacheSp();
				cacheSp.spSetCurrentThemeId(activity.activityContext,
						current_id);

				List<Themes> themesls = homeTheme.getResUrlList();
				// Each theme with a non-empty resource URL is downloaded together with its id;
				// themes without a URL are skipped.
				if (themesls != null && themesls.size() > 0) {
					for (int i = 0; i < themesls.size(); i++) {
						Themes themes = themesls.get(i);
						String res_url = themes.getRes_url();
						if (!StringBiz.isEmpty(res_url)) {
							activity.downloadActionFile(res_url,
									themes.getId());
						}
					}
				}

			} else {
				CacheSp cacheSp = new CacheSp();
				// With no theme result, the cached current theme id falls back to "0".
				cacheSp.spSetCurrentThemeId(activity.activityContext, "0");
			}
			break;
		}
	}
}
