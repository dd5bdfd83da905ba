/*
 * Handler for PlanetSelNewActivity that turns message codes 0 and 2 to 9, sent from worker
 * threads, into UI work. This covers the ad image, the update dialog, button setup, the gift
 * button, notice animation, the home push display, the star animations and the planet background.
 * Results come either in msg.obj or in activity fields written before the send, and several cases
 * also read or write the shared push preferences.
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
import com.renlavex.raz.utils.CommonSharePreferences;

class PlanetSelNewHandler extends Handler {

	final PlanetSelNewActivity activity;

	PlanetSelNewHandler(PlanetSelNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// A null bitmap falls back to the bundled default ad image.
		case 0:
			if (activity.bitmap != null) {
				BitmapDrawable bd = new BitmapDrawable(activity.bitmap);
				activity.adImage.setBackgroundDrawable(bd);
			} else {
				activity.adImage.setBackgroundResource(R.drawable.defaultadbig);
			}
			break;
		case 2:
			activity.showUpdateDialog();
			break;
		// Sent after clothes load or after a delayed start, and sets up the button from current
		// data.
		case 3:
			activity.setupLailaiButton();
			break;
		// Same flow as the gift case in PlanetSelHandler, except the state lands in extraUrl and
		// giftUrl, and a package with a message leaves both fields unchanged.
		case 4: {
			GiftPackage giftPackage = (GiftPackage) msg.obj;
			if (null != giftPackage) {
				String msgS = giftPackage.getMsg();
				if (StringBiz.isEmpty(msgS)) {
					// is_got = 0：未领取；is_got = 1：已领取；url：领取礼包地址
					activity.extraUrl = giftPackage.getIs_got();
					activity.giftUrl = giftPackage.getUrl();
				} else {
					String errorcode = giftPackage.getErrCode();
					if (StringBiz.isEmpty(errorcode)) {
					} else if (errorcode.equals("401")) {
					}
				}
			}
			// Evaluated even for a null package, so the previously stored value decides: "0" shows
			// and animates the gift button, "1" hides it, and any other value leaves it alone.
			if (!StringBiz.isEmpty(activity.extraUrl)) {
				if (activity.extraUrl.equals("0")) {
					activity.giftButton.setVisibility(View.VISIBLE);
					AnimationBiz.startAnimationView(activity.giftButton);
				} else if (activity.extraUrl.equals("1")) {
					activity.giftButton.setVisibility(View.GONE);
				}
			}
		}
			break;
		// A null notice keeps the previous hasUnread, and the notify animation is updated in
		// either case.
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
			activity.updateNotifyAnimation();// 设置可见模式
		}
			break;
		// Follows HomePushLoader, which has already set adInfo and reset the stored id and count
		// for a new push. A null adInfo hides the ad layout.
		case 6: {
			if (activity.adInfo != null) {
				// Shows the ad only for a non-empty title, a positive unitNumber, and either an
				// unrecorded id or a stored count above zero.
				if (activity.adInfo.title != null
						&& !activity.adInfo.title.equals("")
						&& activity.adInfo.unitNumber > 0
						&& (activity.adInfo.unitNumber != CommonSharePreferences
								.getHomePushId(activity.context) || CommonSharePreferences
								.getHomePushTimes(activity.context) > 0)) {
					activity.adImage.setVisibility(View.VISIBLE);
					activity.adCloseButton.setVisibility(View.VISIBLE);
					activity.adLayout.setVisibility(View.VISIBLE);
					// audioName is dereferenced, so it has to be non-null; an empty name hides the
					// video button.
					if (activity.adInfo.audioName.equals("")) {
						activity.adVideoButton.setVisibility(View.INVISIBLE);
					} else {
						activity.adVideoButton.setVisibility(View.VISIBLE);
					}
					activity.adShowing = true;
					// Each showing spends one from the stored count; e.g. pageNumber 2 lets a
					// known push show twice before the condition above fails.
					CommonSharePreferences.setHomePushTimes(activity.context,
							CommonSharePreferences.getHomePushTimes(activity.context) - 1);
					// Popup data is loaded only while popupShown is false.
					if (!activity.popupShown) {
						activity.loadPopupData();
					}
				}
			} else {
				activity.adLayout.setVisibility(View.INVISIBLE);
			}
		}
			break;
		case 7:
			// Cases 7 and 8 swap in the lit star image, animate it and restart its countdown timer:
			// true for the yellow star, false for the blue one.
			activity.animatedStar1.setImageResource(R.drawable.yellow_star2);
			AnimationBiz.startAnimationView(activity.animatedStar1, true);
			activity.scheduleTimer(true);
			break;
		case 8:
			activity.animatedStar2.setImageResource(R.drawable.blue_star2);
			AnimationBiz.startAnimationView(activity.animatedStar2, true);
			activity.scheduleTimer(false);
			break;
		// obj is {Integer id, String name}. A non-zero id is passed with an empty name, otherwise
		// a non-empty name is passed with id 0. An empty name does nothing.
		case 9: {
			Resources res = activity.getResources();
			Object[] messages = (Object[]) msg.obj;
			int resId = (Integer) messages[0];
			String resName = "";
			if (resId != 0) {
				activity.setPlanetBackground(res, resId, resName);
			} else {
				resName = (String) messages[1];
				if (!StringBiz.isEmpty(resName)) {
					resId = 0;
					activity.setPlanetBackground(res, resId, resName);
				}
			}
			break;
		}
		}
	}
}
