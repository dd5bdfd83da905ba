package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.LaidOut;
import com.renlavex.raz.MipcaActivityCapture;
import com.renlavex.raz.revision.DownLoadDialogActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.WebViewActivity;
import com.renlavex.raz.activity_magicgame.MagicPaihangActivity;
import com.renlavex.raz.activity_magicgame.MagicTestBackend;
import com.renlavex.raz.mall.MallHomePageActivity;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.state.LoginState;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The magic card home: the buy and ranking buttons open the mall and the ranking; the first card
 * unbought shows the scan panel, whose scan button opens the QR capture; a code the backend does
 * not know shows the failure panel with its message, a code it knows unlocks the set and shows the
 * card won; then the tap downloads the card's video pack, and with the videos on the device it
 * opens the AR card player.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class MagicCardHomeJobTest {

	private static void runUntil(BooleanSupplier done, long millis) throws InterruptedException {
		for (long t = 0; t < millis && !done.getAsBoolean(); t += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private static Intent next(ShadowActivity shadow, String className) {
		for (Intent i; (i = shadow.getNextStartedActivity()) != null;) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(className)) {
				return i;
			}
		}
		return null;
	}

	/**
	 * Taps the first card's arrow in the list's first row; the screen opens the card 2 s later, from
	 * its own thread, and marks the first set's card type as it does.
	 */
	private static void tapFirstCard(MofaNewstActivity home) throws InterruptedException {
		ListView list = home.findViewById(R.id.step1);
		View row = list.getAdapter().getView(0, null, list);
		AppState.cardType = 0;
		row.findViewById(R.id.iv_itemplayorigin_one).performClick();
		runUntil(() -> AppState.cardType == 1, 10000);
	}

	@Test
	public void theFirstCardAsksForAScanUntilBought() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		MagicTestBackend.start();
		MagicTestBackend.signIn("13800000011", MagicTestBackend.account("13800000011", "Tom"));
		Application app = RuntimeEnvironment.getApplication();
		MofaNewstActivity home = Robolectric.buildActivity(MofaNewstActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(home);
		runUntil(() -> false, 500);
		// the first visit plays the ad; skip it
		home.findViewById(R.id.video_replay_button).performClick();

		home.findViewById(R.id.mai).performClick();
		assertNotNull(next(shadow, MallHomePageActivity.class.getName()));
		home.findViewById(R.id.paihang).performClick();
		assertNotNull(next(shadow, MagicPaihangActivity.class.getName()));
		// the card-shop button shows over the card list and opens the card page
		LaidOut.at1280(home.getWindow().getDecorView());
		View shop = home.findViewById(R.id.popup_layout_web_button);
		assertTrue(LaidOut.onScreen(shop) && LaidOut.onTop(home.getWindow().getDecorView(), shop));
		shop.performClick();
		assertNotNull(next(shadow, WebViewActivity.class.getName()));

		tapFirstCard(home);
		assertEquals(View.VISIBLE, home.findViewById(R.id.popup_animation_layout).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.error_layout).getVisibility());
		// the panel's close button shows a picture (the code sets it none)
		assertNotNull(((ImageView) home.findViewById(R.id.bt_login)).getDrawable());
		home.findViewById(R.id.bt_scan).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.popup_animation_layout).getVisibility());
		assertFalse(home.findViewById(R.id.bt_scan).isShown());
		Intent scan = shadow.getNextStartedActivityForResult().intent;
		assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());

		shadow.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "RAZ-GIFT-0001"));
		runUntil(() -> home.findViewById(R.id.popup_layout_animation).getVisibility() == View.VISIBLE, 5000);
		assertEquals(View.VISIBLE, home.findViewById(R.id.popup_layout_animation).getVisibility());
		assertEquals("兑换码无效", ((TextView) home.findViewById(R.id.popup_message)).getText().toString());
		// the message shows on the screen over the card list
		LaidOut.at1280(home.getWindow().getDecorView());
		assertTrue(LaidOut.onScreen(home.findViewById(R.id.popup_message)));
		assertTrue(LaidOut.onTop(home.getWindow().getDecorView(), home.findViewById(R.id.popup_message)));
		// inside its panel: the line's middle lies within the panel picture's width
		TextView message = home.findViewById(R.id.popup_message);
		int middle = LaidOut.bounds(message).left
				+ (int) (message.getLayout().getLineLeft(0) + message.getLayout().getLineRight(0)) / 2;
		Rect panel = LaidOut.bounds(home.findViewById(R.id.magic_card_version_right));
		assertTrue(panel.left < middle && middle < panel.right);
		assertEquals("RAZ-GIFT-0001", CommonSharePreferences.getErweima(app));
		home.findViewById(R.id.popup_layout_animation_close).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.popup_layout_animation).getVisibility());

		// a code the server knows (the test's own gift code) unlocks the set; the card's videos then come as one pack
		MagicTestBackend.server.addGiftCode("RAZ-CARD-0001", "4000001");
		tapFirstCard(home);
		home.findViewById(R.id.bt_scan).performClick();
		scan = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "RAZ-CARD-0001"));
		runUntil(() -> home.findViewById(R.id.popup_layout_animation_right).getVisibility() == View.VISIBLE, 5000);
		assertEquals(View.VISIBLE, home.findViewById(R.id.popup_layout_animation_right).getVisibility());
		assertTrue(CommonSharePreferences.getBuyMofa1(app));
		home.findViewById(R.id.popup_layout_animation_close).performClick();
		tapFirstCard(home);
		Intent download = next(shadow, DownLoadDialogActivity.class.getName());
		assertEquals(Constant.download_raz_card_video1, download.getStringExtra("url"));
		assertEquals("raz_card_video", download.getStringExtra("createFileName"));

		// with the videos on the device the tap opens the AR card player
		File videos = new File(Constant.sdcard_path + "/raz_english/raz_card_video");
		videos.mkdirs();
		for (String name : new String[] { "christmas.mp4", "raz_20.mp4", "zhuanpan_1.mp4" }) {
			new File(videos, name).createNewFile();
		}
		home.findViewById(R.id.popup_animation_layout).setVisibility(View.GONE);
		tapFirstCard(home);
		assertEquals(View.GONE, home.findViewById(R.id.popup_animation_layout).getVisibility());
		assertNotNull(next(shadow, VideoPlayback.class.getName()));
		assertTrue(CommonSharePreferences.getBuyMofa1(app));
	}

	/** A login that no tap asked for plays nothing; a slot tapped logged out is what the login plays. */
	@Test
	public void aSlotTappedLoggedOutIsKeptForTheLogin() throws Exception {
		MagicTestBackend.start();
		MofaNewstActivity home = Robolectric.buildActivity(MofaNewstActivity.class).setup().get();
		AppState.cardType = 0;
		LoginState.setMagicLogin(false);
		LoginState.setPosition(-1);
		EventBus.getDefault().post(new LoginState(true));
		assertEquals(0, AppState.cardType);

		ListView list = home.findViewById(R.id.step1);
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.iv_itemplayorigin_two).performClick();
		assertEquals(0, LoginState.getPosition());
		assertEquals(1, LoginState.getType());
	}

	/** The red packet screen shows its packet and buttons; the top close closes it. */
	@Test
	public void theRedPacketShowsItsPictures() {
		HongbaoActivity packet = Robolectric.buildActivity(HongbaoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HongbaoActivity.class)).setup().get();
		LaidOut.at1280(packet.getWindow().getDecorView());
		for (int id : new int[] { R.id.hongbaoImage, R.id.closeButtonTop, R.id.closeButtonBottom, R.id.shareButton }) {
			ImageView image = packet.findViewById(id);
			assertNotNull(image.getDrawable());
			assertTrue(LaidOut.onScreen(image));
		}
		packet.findViewById(R.id.closeButtonTop).performClick();
		assertTrue(packet.isFinishing());
	}
}
