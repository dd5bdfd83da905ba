/*
 * Exercises the WeChat sharing paths end to end. Each test logs in a device account through
 * AccountBackend, opens the screen a user would start from and taps through it. Every started
 * screen is followed with next, which builds it from the recorded intent. The request handed to
 * WeChat is read from WXAPIFactory.lastRequestForTest once the sending screen finishes, and the
 * assertions inspect its scene, texts and media object. WeChat counts as installed only after
 * installWeChat registers its package with the shadow package manager.
 */
package com.renlavex.raz.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.LaidOut;
import com.renlavex.raz.R;
import com.renlavex.raz.SettingsNewActivity;
import com.renlavex.raz.SharePopWdActivity;
import com.renlavex.raz.activity_actions.GiftPacksToLoginActivity;
import com.renlavex.raz.base.OnlineConfigParams;
import com.renlavex.raz.mall.ShareCouponActivity;
import com.renlavex.raz.wxapi.SendMsgToWxActivity;
import com.renlavex.raz.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * WeChat: a web page shared from the share popup goes through WXEntryActivity and
 * SendMsgToWxActivity to WeChat, to a chat or to the timeline (without WeChat installed, a toast
 * says so); the gift box's subscribe button asks the stand-in for the subscription and sends WeChat
 * the subscribe request; the parent centre's daily coupon is shared as a picture to the timeline.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class WeChatShareJobTest extends AccountBackend.Host {

	/** The screen that an activity started, started as Android would, with the class it names. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// Pops the oldest recorded start from the shadow queue, so calls must follow the order in
		// which screens were started; an empty queue gives null, and the next line then throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Builds the target with the recorded intent so its extras arrive as they would on a
		// device.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The web page's share popup, as the web screens open it, with the given target tapped. */
	private static WXEntryActivity share(Application app, int target) {
		Intent intent = new Intent(app, SharePopWdActivity.class).putExtra("length", 4)
				.putExtra("shareUrl", "http://share.example/event/7").putExtra("filepath", "").putExtra("sharePicUrl", "")
				.putExtra("shareTitle", "Summer reading").putExtra("shareContent", "Read a book a day");
		// Focus is given before the popup's view is read, and the view is taken by reflection
		// because the activity does not expose it.
		SharePopWdActivity popup = Robolectric.buildActivity(SharePopWdActivity.class, intent).setup()
				.windowFocusChanged(true).get();
		View popupView = ReflectionHelpers.getField(popup, "popupView");
		popupView.findViewById(target).performClick();
		// Tapping a target finishes the popup screen, and its hand-off to WXEntryActivity is then
		// read from the started queue.
		assertTrue(popup.isFinishing());
		return next(popup, WXEntryActivity.class);
	}

	private static void installWeChat(Application app) {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Once this package is registered, the share path no longer ends in the not-installed
		// toast, as the first test shows.
		shadowOf(app.getPackageManager()).installPackage(weChat);
	}

	private static BaseReq sentToWeChat(Activity sender) throws Exception {
		// Waits for the sender to finish before the last request is read, so the read follows its
		// send.
		assertTrue(AccountBackend.waitFor(sender::isFinishing));
		return WXAPIFactory.lastRequestForTest();
	}

	@Test
	public void aPageIsSharedToAChatAndToTheTimelineAndTheGiftBoxSubscribes() throws Exception {
		Application app = AccountBackend.device();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AccountBackend.login(app, server, "13700002310");

		// Without WeChat, the chat button ends in a toast, and WXEntryActivity finishes without
		// starting the sender.
		WXEntryActivity noWeChat = share(app, R.id.wechat_button);
		assertTrue(AccountBackend.waitForToast("你还没有安装微信"));
		assertTrue(noWeChat.isFinishing());
		assertNull(shadowOf(noWeChat).getNextStartedActivity());

		installWeChat(app);

		// With WeChat present, the chat button yields a session-scene request that carries the
		// popup's title, content and url as a web page object with a thumbnail.
		SendMessageToWX.Req chat = (SendMessageToWX.Req) sentToWeChat(next(share(app, R.id.wechat_button), SendMsgToWxActivity.class));
		assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
		assertEquals("Summer reading", chat.message.title);
		assertEquals("Read a book a day", chat.message.description);
		assertEquals("http://share.example/event/7", ((WXWebpageObject) chat.message.mediaObject).webpageUrl);
		assertTrue(chat.message.thumbData.length > 0);

		SendMessageToWX.Req timeline = (SendMessageToWX.Req) sentToWeChat(next(share(app, R.id.wechat_ring_button), SendMsgToWxActivity.class));
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
		// In the timeline request the content text becomes the title, while in the chat request it
		// was the description.
		assertEquals("Read a book a day", timeline.message.title);

		// the visitor gift box: open it, then subscribe
		GiftPacksToLoginActivity gift = Robolectric.buildActivity(GiftPacksToLoginActivity.class,
				new Intent(app, GiftPacksToLoginActivity.class).putExtra("giftPackageUrl", "")).setup().get();
		// The box is opened before the subscribe button is pressed, and the gift screen finishes
		// before it hands off to WXEntryActivity.
		gift.findViewById(R.id.gift_activity_coupon_open).performClick();
		gift.findViewById(R.id.gift_activity_weixin_button).performClick();
		assertTrue(AccountBackend.waitFor(gift::isFinishing));
		WXEntryActivity entry = next(gift, WXEntryActivity.class);
		assertTrue(entry.isFinishing());
		// The subscribe request carries a fixed template id, scene 1000 and a reserved value
		// beginning with gift.
		SubscribeMessage.Req subscribe = (SubscribeMessage.Req) sentToWeChat(next(entry, SendMsgToWxActivity.class));
		assertEquals("TEMPLATE_GIFT_BOX", subscribe.templateID);
		assertEquals(1000, subscribe.scene);
		assertTrue(subscribe.reserved.startsWith("gift"));
	}

	/** Closing the share popup, by its close button or by back, shows no second popup as the finishing window loses focus. */
	@Test
	public void aClosedPopupIsNotShownAgainAsTheWindowLosesFocus() throws Exception {
		Application app = AccountBackend.device();
		// Runs the same checks twice, first closing with the close button, then with the back key.
		for (boolean back : new boolean[] { false, true }) {
			ActivityController<SharePopWdActivity> c = Robolectric.buildActivity(SharePopWdActivity.class,
					new Intent(app, SharePopWdActivity.class).putExtra("shareTitle", "Summer reading")).setup().windowFocusChanged(true);
			PopupWindow shown = ReflectionHelpers.getField(c.get(), "popupWindow");
			if (back)
				c.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			else
				shown.getContentView().findViewById(R.id.close_button).performClick();
			assertTrue(c.get().isFinishing());
			// Losing focus after finishing must neither replace nor reshow the popup: the field
			// still holds the same window, and it is not showing.
			c.windowFocusChanged(false);
			assertSame(shown, ReflectionHelpers.getField(c.get(), "popupWindow"));
			assertFalse(shown.isShowing());
		}
	}

	@Test
	public void theParentCentresCouponIsSharedAsAPictureToTheTimeline() throws Exception {
		Application app = AccountBackend.device();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AccountBackend.login(app, server, "13700002311");
		// Online settings are loaded before the coupon screen is opened, in the order the launch
		// uses.
		new OnlineConfigParams().getOnlineConfig(app); // as the launch loads the online settings
		installWeChat(app);

		SettingsNewActivity centre = Robolectric.buildActivity(SettingsNewActivity.class,
				new Intent(app, SettingsNewActivity.class).putExtra("index", 0)).setup().get();
		// The settings button, then the coupon row, opens ShareCouponActivity, which is built from
		// its recorded intent.
		centre.findViewById(R.id.btn_settings).performClick();
		centre.findViewById(R.id.rl_coupon).performClick();
		ShareCouponActivity coupon = next(centre, ShareCouponActivity.class);
		// the share button shows its picture on the screen
		LaidOut.at1280(coupon.getWindow().getDecorView());
		ImageView shareButton = coupon.findViewById(R.id.iv_share_coupon_button_share);
		assertTrue(LaidOut.onScreen(shareButton) && shareButton.getDrawable() != null);
		coupon.findViewById(R.id.iv_share_coupon_button_share).performClick();
		assertTrue(AccountBackend.waitForToast("分享打开中..."));
		assertTrue(AccountBackend.waitFor(coupon::isFinishing));
		WXEntryActivity entry = next(coupon, WXEntryActivity.class);
		// The coupon goes to the timeline as an image object with a thumbnail, after the toast and
		// the coupon screen's finish.
		SendMessageToWX.Req picture = (SendMessageToWX.Req) sentToWeChat(next(entry, SendMsgToWxActivity.class));
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, picture.scene);
		assertTrue(picture.message.mediaObject instanceof WXImageObject);
		assertTrue(picture.message.thumbData.length > 0);
	}
}
