/*
 * Runs three message codes on the looper it is given, each working on fields of the owning
 * FoundationActivity. Code 0 reads a server reply for a level or an error, code 1 sets the root
 * layout's background from the default map drawable, and code 2 starts the background music and
 * refreshes the letter images. SetBackgroundRunnable and PlayMusicRunnable send codes 1 and 2 from
 * their own threads.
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
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

class FoundationHandler extends Handler {

	final FoundationActivity activity;
	
	FoundationHandler(FoundationActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:// 等级更新处理
			String ret = (String) msg.obj;
			// A null or empty reply is dropped, leaving basicVideo unchanged.
			if (ret != null && !ret.equals("")) {
				try {
					JSONObject json = new JSONObject(ret);
					String errorCode = json.optString("error_code");
					if (!StringBiz.isEmpty(errorCode)) {
						String error = json.optString("error");
						// Only the exact string 401 clears stored data and forces a new login; any
						// other non-empty code just shows the server's error text.
						if (errorCode.equals("401")) {
							// 再次登录
							ActivityBiz.clearData(activity.context);
							ActivityBiz.phoneLogin(activity.context);
						} else {
							// 其他
							new MyToast().showTextToast(activity.context, error);
						}
					} else {
						String level = json.optString("level_v2");
						// optString gives an empty string when level_v2 is absent, so both the
						// field and the CacheSp copy keep their old value.
						if (level != null && !level.equals("")) {
							activity.basicVideo = level;
							CacheSp sp = new CacheSp();
							sp.spSetBasicVideo(activity.context,
									activity.basicVideo);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case 1:// 设置布局背景
			Resources r = activity.getResources();
			// 默认加载默认背景图片
			Uri bitmapUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
					+ "://" + r.getResourcePackageName(R.drawable.map_001) + "/"
					+ r.getResourceTypeName(R.drawable.map_001) + "/"
					+ r.getResourceEntryName(R.drawable.map_001));

			Bitmap bitmap = ImageBiz.readBitmapUri(activity.context, bitmapUri);
			Drawable drawable = ImageBiz
					.bitmapToDrawble(bitmap, activity.context);

			drawable = ImageBiz.drawableToBitmap(drawable, activity.context);

			activity.rootLayout.setBackgroundDrawable(drawable);
			break;
		case 2:// 加背景中的音乐
			activity.mediaPlayer = MediaPlayerBiz.playMusicFromResId(
					activity.context, activity.mediaPlayer,
					R.raw.background_sound, true);
			
			activity.refreshLetterImages();			
			
			break;
		default:
			break;
		}
	}
}
