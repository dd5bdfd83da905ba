/*
 * Handles main-thread messages that gate video playback behind purchase checks. For message 0 it
 * compares AppState.magicIndex with purchase records kept in two stores: flags in
 * CommonSharePreferences and card ids in CacheSp. When the current magic is not bought, it shows a
 * scan-card toast, raises AppState.firstPlay and asks the renderer to require activation. Message
 * 3 stops and resets playback through VideoPlayer. All checks read static state from VideoPlayback
 * and AppState, so VideoPlayback.context must be set before any message arrives.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * 检查魔法购买状态的Handler
 */
class PurchaseCheckHandler extends Handler {
	/**
	 * Renderer asked to require activation; it is fixed at construction and shared by every
	 * branch.
	 */
	final VideoRenderer renderer;

	PurchaseCheckHandler(VideoRenderer ciqrenderer) {
		renderer = ciqrenderer;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.what selects the action, and values other than 0, 2 and 3 are ignored.
		switch (msg.what) {
		case 0:
			// Each branch pairs one magicIndex with a purchase flag and a CacheSp card id, and the
			// magic counts as bought if either store says so. Only the first matching branch runs.
			// Example: with magicIndex 2 and neither getBuyMofa2 nor card 4000002 set, the toast
			// shows and requireActivation is called. If either is set, the later branches are
			// still tested, but none matches index 2, so nothing happens.
			if (!CommonSharePreferences.getBuyMofa1(VideoPlayback.context) && !new CacheSp()
					.spGetBuyStatus(VideoPlayback.context, "4000001")
					&& AppState.magicIndex == 1) {
				// Every branch shows the same long toast asking the user to scan an activation
				// card.
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				// firstPlay is raised here and is cleared again by UnlockCardTask once an unlock
				// attempt finishes with a reply it accepts or displays.
				renderer.requireActivation();
			} else if (!CommonSharePreferences.getBuyMofa2(VideoPlayback.context) && !new CacheSp()
					.spGetBuyStatus(VideoPlayback.context, "4000002")
					&& AppState.magicIndex == 2) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if (!CommonSharePreferences.getBuyMofa3(VideoPlayback.context) && !new CacheSp()
					.spGetBuyStatus(VideoPlayback.context, "4000003")
					&& AppState.magicIndex == 3) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if (!CommonSharePreferences.getBuyMofa3(VideoPlayback.context) && !new CacheSp()
					.spGetBuyStatus(VideoPlayback.context, "4000003")
					&& AppState.magicIndex == 4) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if (!CommonSharePreferences.getBuyMofa5(VideoPlayback.context) && !new CacheSp()
					.spGetBuyStatus(VideoPlayback.context, "4000004")
					&& AppState.magicIndex == 5) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if ((!CommonSharePreferences.getBuyMofa6(VideoPlayback.context)) && (!new CacheSp().spGetBuyStatus(VideoPlayback.context, "4000005") || CommonSharePreferences.getBuyMofa6_1(VideoPlayback.context) || new CacheSp().spGetBuyStatus(VideoPlayback.context, "4000008"))
					&& AppState.magicIndex == 7) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if ((!CommonSharePreferences.getBuyMofa6(VideoPlayback.context)) && (!new CacheSp().spGetBuyStatus(VideoPlayback.context, "4000005") || CommonSharePreferences.getBuyMofa6_2(VideoPlayback.context) || new CacheSp().spGetBuyStatus(VideoPlayback.context, "4000009"))
					&& AppState.magicIndex == 8) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if ((!CommonSharePreferences.getBuyMofa6(VideoPlayback.context)) && (!new CacheSp().spGetBuyStatus(VideoPlayback.context, "4000005") || CommonSharePreferences.getBuyMofa6_3(VideoPlayback.context) || new CacheSp().spGetBuyStatus(VideoPlayback.context, "4000010"))
					&& AppState.magicIndex == 9) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if (!CommonSharePreferences.getBuyMofa7(VideoPlayback.context) && !new CacheSp()
					.spGetBuyStatus(VideoPlayback.context, "4000006")
					&& AppState.magicIndex == 10) {
				// Index 10 uses card id 4000006, and indexes 14 to 22 use card ids 4000011 to
				// 4000019 in order. These are the same id-to-flag pairs that UnlockCardTask writes
				// when it unlocks a card.
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if (!CommonSharePreferences.getBuyMofa14(VideoPlayback.context) && !new CacheSp()
					.spGetBuyStatus(VideoPlayback.context, "4000011")
					&& AppState.magicIndex == 14) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if (!CommonSharePreferences.getBuyMofa15(VideoPlayback.context) && !new CacheSp()
					.spGetBuyStatus(VideoPlayback.context, "4000012")
					&& AppState.magicIndex == 15) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if (!CommonSharePreferences.getBuyMofa16(VideoPlayback.context) && !new CacheSp()
					.spGetBuyStatus(VideoPlayback.context, "4000013")
					&& AppState.magicIndex == 16) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if (!CommonSharePreferences.getBuyMofa17(VideoPlayback.context) && !new CacheSp()
					.spGetBuyStatus(VideoPlayback.context, "4000014")
					&& AppState.magicIndex == 17) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if (!CommonSharePreferences.getBuyMofa18(VideoPlayback.context) && !new CacheSp()
					.spGetBuyStatus(VideoPlayback.context, "4000015")
					&& AppState.magicIndex == 18) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if (!CommonSharePreferences.getBuyMofa19(VideoPlayback.context) && !new CacheSp()
					.spGetBuyStatus(VideoPlayback.context, "4000016")
					&& AppState.magicIndex == 19) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if (!CommonSharePreferences.getBuyMofa20(VideoPlayback.context) && !new CacheSp()
					.spGetBuyStatus(VideoPlayback.context, "4000017")
					&& AppState.magicIndex == 20) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if (!CommonSharePreferences.getBuyMofa21(VideoPlayback.context) && !new CacheSp()
					.spGetBuyStatus(VideoPlayback.context, "4000018")
					&& AppState.magicIndex == 21) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			} else if (!CommonSharePreferences.getBuyMofa22(VideoPlayback.context) && !new CacheSp()
					.spGetBuyStatus(VideoPlayback.context, "4000019")
					&& AppState.magicIndex == 22) {
				Toast.makeText(VideoPlayback.context,
						"请扫激活卡", Toast.LENGTH_LONG)
						.show();
				AppState.firstPlay = true;
				renderer.requireActivation();
			}
			// Without this break, message 0 would fall through into the message 2 branch.
			break;
		case 2:
			if (VideoPlayback.loadingDialog != null) {
				boolean dialogFlag = AppState.dialogFlag;
			}
			break;
		case 3:
			new VideoPlayer().stopPlayback();
			new VideoPlayer().resetPlayback();
			break;

		}
	}
}
