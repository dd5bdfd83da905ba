/*
 * Application entry point. It initializes ImageLoader with default settings and installs
 * CustomMessageHandler and NotificationClickHandler on the push agent. It then sets the static
 * trackingEnabled flag.
 */
package com.renlavex.raz;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 应用入口：初始化图片加载、推送消息和通知点击的处理，打开TalkingData广告统计。
 */
public class InitApplication extends Application {

	/** TalkingData广告统计（注册、登录、自定义事件）是否开启 **/
	public static boolean trackingEnabled = false;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setMessageHandler(new CustomMessageHandler(this));
		mPushAgent.setNotificationClickHandler(new NotificationClickHandler(this));

		// The flag is set last, so it only becomes true once the earlier setup calls have
		// returned.
		trackingEnabled = true;
	}

	/**
	 * 推送附加参数中键为custom（推送类型，如"url"）的值
	 */
	public List extractUrls(String custom, Set<Map.Entry<String, String>> extra) {
		// Collects the value of each entry whose key equals custom. The list is empty when nothing
		// matches.
		List<String> urls = new ArrayList<String>();
		for (Map.Entry<String, String> entry : extra) {
			if (custom.equals(entry.getKey())) {
				urls.add(entry.getValue());
			}
		}
		return urls;
	}
}
