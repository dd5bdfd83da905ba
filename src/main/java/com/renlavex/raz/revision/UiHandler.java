/*
 * A Handler that turns the world map's message codes into calls on WorldMapActivity, on whatever
 * looper it was built with. The runnables send it messages so that view work happens on that
 * looper's thread.
 */
package com.renlavex.raz.revision;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.ImageBiz;

/**
 * 世界地图的消息：0 按进度刷新国旗、进阶按钮和国家动画，1 设置地图背景，2 把地图滚到 arg1，
 * 3 购买信息更新后刷新进阶按钮
 */
class UiHandler extends Handler {

	final WorldMapActivity activity;

	/**
	 * The looper sets which thread handleMessage runs on. Android requires view updates on the
	 * main thread.
	 */
	UiHandler(WorldMapActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:// 进度同步
			activity.updateFlags();
			activity.refreshAdvancedVisibility();
			activity.playCountryAnimation();
			break;
		case 1:// 设置地图背景
			Resources r = activity.getResources();
			// Builds an android.resource URI from the package, type and entry names of the basemap
			// drawable. ImageBiz then reads the bitmap by URI instead of by resource id.
			Uri bitmapUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
					+ "://" + r.getResourcePackageName(R.drawable.basemap) + "/"
					+ r.getResourceTypeName(R.drawable.basemap) + "/"
					+ r.getResourceEntryName(R.drawable.basemap));
			Bitmap bitmap = ImageBiz.readBitmapUri(activity.appContext, bitmapUri);
			Drawable drawable = ImageBiz.bitmapToDrawble(bitmap, activity.appContext);
			activity.rootLayout.setBackgroundDrawable(drawable);
			break;
		case 2:// 滚到当前进度所在的位置
			// arg1 carries the offset that PreloadTask put into message 2.
			activity.parallaxScrollView.scrollToPosition(activity.appContext, msg.arg1, true, true);
			break;
		case 3:// 购买信息已更新
			activity.refreshAdvancedVisibility();
			break;
		default:
			break;
		}
	}
}
