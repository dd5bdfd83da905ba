/*
 * Handler for PlanetSelActivity that maps message codes 0 to 6, sent from worker threads, to UI
 * updates. These cover the ad image, the notice dot, the scroll position, the clothes image, the
 * gift button, the unread state and the background. Senders either put their result in msg.obj or
 * write an activity field before sending, so each case reads the shape its sender used.
 */
package com.renlavex.raz;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.base.GiftPackage;
import com.renlavex.raz.base.Notice;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.MyToast;

class PlanetSelHandler extends Handler {
    final PlanetSelActivity activity;

	PlanetSelHandler(PlanetSelActivity activity) {
	    this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// planetBitmap is written by the loader before it sends 0; a null bitmap falls back to the
		// bundled default ad image.
		case 0:
			if (activity.planetBitmap != null) {
				BitmapDrawable bd = new BitmapDrawable(activity.planetBitmap);
				activity.adImage.setBackgroundDrawable(bd);
			} else {
				activity.adImage.setBackgroundResource(R.drawable.defaultadbig);
			}
			break;
		// obj must be a Boolean; true shows the notice dot, and false removes it from the layout.
		case 1: {
			boolean b = ((Boolean) msg.obj).booleanValue();
			if (b) {
				activity.noticeDot.setVisibility(View.VISIBLE);
			} else {
				activity.noticeDot.setVisibility(View.GONE);
			}
		}
			break;
		// Position 0 with the saved flag set scrolls to one screen width using different flags;
		// any other pair scrolls to the saved position. Any exception, such as a failed cast, is
		// swallowed and leaves the scroll as it was.
		case 2: {
			try {
				Object[] messages = new CacheSp().spGetRecordingPosition(activity.appContext);
				int position = (Integer) messages[0];
				boolean isSet = ((Boolean) messages[1]).booleanValue();
				if (position == 0 && isSet) {
					activity.parallaxScrollView.scrollToPosition(activity.appContext, activity.screenWidth, false, true);
				} else {
					activity.parallaxScrollView.scrollToPosition(activity.appContext, position, true, true);
				}
			} catch (Exception e) {
			}
		}
			break;
		case 3: {
			activity.refreshClothesImage();
		}
			break;
		// A package with no message carries the gift state; a package with a message marks an
		// error, which is toasted unless the error code is exactly "401".
		case 4: {
			GiftPackage giftPackage = (GiftPackage) msg.obj;
			if (null != giftPackage) {
				String msgS = giftPackage.getMsg();
				if (StringBiz.isEmpty(msgS)) {
					// is_got = 0：未领取；is_got = 1：已领取；url：领取礼包地址
					activity.giftPackageText = giftPackage.getIs_got();
					activity.giftPackageUrl = giftPackage.getUrl();
				} else {
					String errorcode = giftPackage.getErrCode();
					if (StringBiz.isEmpty(errorcode) || !errorcode.equals("401")) {
						MyToast toast = new MyToast();
						toast.showTextToast(activity.appContext, msgS);
					}
				}
			}
			// Runs even for a null package, so the last stored state decides: "0" shows and
			// animates the gift button, "1" hides it, and any other value leaves it alone.
			if (!StringBiz.isEmpty(activity.giftPackageText)) {
				if (activity.giftPackageText.equals("0")) {
					activity.giftButton.setVisibility(View.VISIBLE);
					AnimationBiz.startAnimationView(activity.giftButton);
				} else if (activity.giftPackageText.equals("1")) {
					activity.giftButton.setVisibility(View.GONE);
				}
			}
		}
			break;
		// A null notice keeps the previous hasUnread; any unread count above zero sets it true,
		// and zero or less sets it false.
		case 5: {
			Notice notice = (Notice) msg.obj;
			if (null != notice) {
				int count = notice.getUnread_num();
				if (count > 0) {
					activity.hasUnread = true;
				} else {
					activity.hasUnread = false;
				}
			}
			activity.updateNoticeVisibility();// 设置可见模式
		}
			break;
		// obj is {Integer id, String name}. A non-zero id is passed with an empty name. Otherwise
		// a non-empty name is passed with id 0, e.g. {0, "bg"} gives
		// setBackgroundFromResource(res, 0, "bg"). An empty name does nothing.
		case 6: {
			Resources res = activity.getResources();
			Object[] messages = (Object[]) msg.obj;
			int resId = (Integer) messages[0];
			String resName = "";
			if (resId != 0) {
				activity.setBackgroundFromResource(res, resId, resName);
			} else {
				resName = (String) messages[1];
				if (!StringBiz.isEmpty(resName)) {
					resId = 0;
					activity.setBackgroundFromResource(res, resId, resName);
				}
			}
		}
			break;

		}
	}
}
