/*
 * Covers the screens that follow a book part: my recordings, reviews and their coins, sharing, the
 * coin box and the review introduction. Each test sets up a server and a device through
 * EbookAaHost. signedInWithTwoRecordings also logs a phone in and uploads two recordings through
 * CommonHTTP, and rows waits until they are loaded into the list. The tests click through each
 * screen and read back the adapter, the shared preferences and the toasts, waiting on the paused
 * looper with EbookAaHost.waitFor and toastShown.
 */
package com.renlavex.raz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.revision.CommentsIntroductionActivity;
import com.renlavex.raz.revision.GoldCoinCollectionActivity;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * After a book part: the coin box; my recordings (list, play, delete); a teacher's review and its
 * coins; sharing a recording. Recordings reach the backend stand-in through the app's own upload
 * call, as the readers send them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class RecordingsJobTest {

	/**
	 * The server must exist before the device and the login. The two uploads that follow give the
	 * recordings list two entries to start with.
	 */
	private Application signedInWithTwoRecordings(String phone) throws Exception {
		EbookAaHost.server();
		Application app = EbookAaHost.device(true);
		EbookAaHost.login(app, phone);
		CommonHTTP.postRazHuibenRecordMp3(app, "11", "cat-1.mp3", "30");
		CommonHTTP.postRazHuibenRecordMp3(app, "12", "dog-1.mp3", "45");
		return app;
	}

	private static ListView rows(MyRecordNewActivity activity) throws Exception {
		// The wait holds until the activity reports that loading has finished with at least one
		// row. populateItems then has the shadow build the visible rows, so getChildAt finds them.
		ListView list = activity.findViewById(R.id.record_listview);
		assertTrue(EbookAaHost.waitFor(() -> activity.loadFinished && activity.recordAdapter.getCount() > 0));
		shadowOf(list).populateItems();
		return list;
	}

	@Test
	public void myRecordingsArePlayedAndOneIsDeleted() throws Exception {
		signedInWithTwoRecordings("13900001901");
		// a recording ten minutes long: it is still playing when looked at, however late its thread starts it
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		MyRecordNewActivity activity = Robolectric.buildActivity(MyRecordNewActivity.class,
				new Intent().putExtra("is_once_book", false).putExtra("is_show_all", true)).setup().get();
		ListView list = rows(activity);
		// Both uploads are listed.
		assertEquals(2, activity.recordAdapter.getCount());

		// Tapping play on the first row starts the activity's media player, and the wait holds
		// until the player reports that it is playing.
		list.getChildAt(0).findViewById(R.id.iv_play).performClick();
		assertTrue(EbookAaHost.waitFor(() -> activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()));

		// delete mode with nothing checked: the button only leaves it again
		TextView delete = activity.findViewById(R.id.tv_del);
		// The button's label shows the mode, one label in delete mode and another outside it, and
		// the test reads the mode from it.
		delete.performClick();
		assertEquals("完成", delete.getText().toString());
		delete.performClick();
		assertEquals("删除", delete.getText().toString());
		assertEquals(2, activity.recordAdapter.getCount());

		// the second recording checked, deleted after the confirmation
		String kept = activity.recordAdapter.recorders.get(0).getId();
		delete.performClick();
		// In delete mode a tap on the cover checks the row, and the third tap on the delete button
		// asks for confirmation in a dialog.
		list.getChildAt(1).findViewById(R.id.iv_ebook_cover).performClick();
		delete.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.dialog_comment_default_rl_confirm).performClick();
		// After the delete the list reloads, so the wait holds until loading has finished with
		// exactly one row left.
		assertTrue(EbookAaHost.waitFor(() -> activity.loadFinished && activity.recordAdapter.getCount() == 1));
		assertEquals(kept, activity.recordAdapter.recorders.get(0).getId());
	}

	@Test
	public void aReviewIsAppliedOnlyWithReviewsLeftAndBringsItsCoins() throws Exception {
		Application app = signedInWithTwoRecordings("13900001902");
		MyRecordNewActivity activity = Robolectric.buildActivity(MyRecordNewActivity.class,
				new Intent().putExtra("is_once_book", false)).setup().get();
		ListView list = rows(activity);

		// no review bought: the review service is introduced
		list.getChildAt(0).findViewById(R.id.iv_comments).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommentsIntroductionActivity.class.getName(), next.getComponent().getClassName());

		// two reviews left as the profile says: the request goes out, and the stand-in, where
		// nothing was bought, refuses it
		new CacheSp().spSetReviewStatus(app, "2", "2030-01-01");
		list.getChildAt(0).findViewById(R.id.iv_comments).performClick();
		assertTrue(EbookAaHost.toastShown("点评次数不足"));
		// The refused request leaves the stored count of reviews at 2.
		assertEquals("2", new CacheSp().spGetReviewStatus(app)[0]);

		// a review bought: the teacher's review opens under its row, and its coins are collected once
		EbookAaHost.server().grantReviews("13900001902", 1, 20);
		list.getChildAt(0).findViewById(R.id.iv_comments).performClick();
		assertTrue(EbookAaHost.toastShown("提交成功"));
		assertTrue(EbookAaHost.waitFor(() -> activity.loadFinished && activity.recordAdapter.recorders.get(0).getReview() != null));
		assertEquals("1", new CacheSp().spGetReviewStatus(app)[0]);
		// The rows are built again so that the first one carries its review; tapping its comments
		// button then opens the review under it, showing the coins.
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.iv_comments).performClick();
		shadowOf(list).populateItems();
		TextView coins = list.getChildAt(0).findViewById(R.id.tv_gold_num);
		assertEquals("+20", coins.getText().toString());
		list.getChildAt(0).findViewById(R.id.rl_gold).performClick();
		// Tapping the coin area starts the collection screen for a result. The screen is built
		// from that intent, finished by its collect button, and its result code is handed back.
		// The reloaded review then carries a received time.
		Intent collect = shadowOf(activity).getNextStartedActivityForResult().intent;
		GoldCoinCollectionActivity box = Robolectric.buildActivity(GoldCoinCollectionActivity.class, collect).setup().get();
		box.findViewById(R.id.collectButton).performClick();
		assertTrue(EbookAaHost.waitFor(box::isFinishing));
		shadowOf(activity).receiveResult(collect, shadowOf(box).getResultCode(), null);
		assertTrue(EbookAaHost.waitFor(() -> activity.loadFinished
				&& !activity.recordAdapter.recorders.get(0).getReview().getReceived_at().isEmpty()));
	}

	@Test
	public void reviewCoinsAreRefusedForARecordingWithoutOne() throws Exception {
		signedInWithTwoRecordings("13900001903");
		// The screen is opened for user audio id 1 with 20 coins, but no review exists for that
		// recording, so collecting is refused with a toast and the screen closes.
		GoldCoinCollectionActivity coins = Robolectric.buildActivity(GoldCoinCollectionActivity.class,
				new Intent().putExtra("gold_coin", 20).putExtra("user_audio_id", "1")).setup().get();
		coins.findViewById(R.id.collectButton).performClick();
		assertTrue(EbookAaHost.toastShown("获取金币失败"));
		assertTrue(coins.isFinishing());
	}

	@Test
	public void aRecordingIsSharedToWeChat() throws Exception {
		// No login here: sharing is opened on a device without an account.
		EbookAaHost.server();
		EbookAaHost.device(true);
		WeixShareActivity share = Robolectric.buildActivity(WeixShareActivity.class,
				new Intent().putExtra("name", "Cat").putExtra("share_url", "http://127.0.0.1/user_audios/share/1")
						.putExtra("audio_url", "http://127.0.0.1/user_audios/cat-1.mp3")).setup().get();
		// The share dialog appears asynchronously. It must hold the WeChat-friend target, and the
		// share flag in preferences must be set.
		assertTrue(EbookAaHost.waitFor(() -> ShadowDialog.getLatestDialog() != null));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog.findViewById(R.id.share_wx_friend));
		assertTrue(CommonSharePreferences.getIfShareHuiben(share));
		// back leaves the share screen
		assertTrue(share.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(share.isFinishing());
	}

	@Test
	public void theCoinBoxOpensAfterABookPart() throws Exception {
		EbookAaHost.server();
		Application app = EbookAaHost.device(true);
		// The stored coin total is read before the box opens, because the box adds its coins while
		// it starts.
		int before = CommonSharePreferences.getMyJinbi(app);
		// the draw of coins made repeatable: 26 coins (the count-up starts at 5)
		ReflectionHelpers.setStaticField(BaseCommon.class, "random", new Random(19));
		EbookFinishActivity box = Robolectric.buildActivity(EbookFinishActivity.class,
				new Intent().putExtra("level", 236)).setup().get();
		// coinsWon is read from the activity, so the sum holds whatever the draw gave.
		assertEquals(before + box.coinsWon, CommonSharePreferences.getMyJinbi(app));

		// Tapping the box shows the coin counter. After that, the screen either finishes or starts
		// another activity, and either one ends the last wait.
		box.findViewById(R.id.activity_message_box).performClick();
		assertTrue(EbookAaHost.waitFor(() -> box.findViewById(R.id.activity_games_finish_coin_counter)
				.getVisibility() == View.VISIBLE));
		assertTrue(EbookAaHost.waitFor(() -> box.isFinishing() || shadowOf(box).peekNextStartedActivity() != null));
	}

	@Test
	public void coinsWonOfflineWaitForTheServer() throws Exception {
		EbookAaHost.server();
		Application app = EbookAaHost.device(true);
		EbookAaHost.login(app, "13900001904");
		// With no active network, the won coins are added to the count waiting for the server
		// instead of being sent, and the box stays open.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		int queued = CommonSharePreferences.getAddCoin(app);
		EbookFinishActivity box = Robolectric.buildActivity(EbookFinishActivity.class,
				new Intent().putExtra("level", 231)).setup().get();
		assertEquals(queued + box.coinsWon, CommonSharePreferences.getAddCoin(app));
		assertFalse(box.isFinishing());
	}
	@Test
	public void aRecordedPartEndsOnItsFinishScreen() throws Exception {
		EbookAaHost.server();
		Application app = EbookAaHost.device(true);
		int coins = CommonSharePreferences.getMyJinbi(app);
		// a read part: next reads the book's next part
		EbookRecordFinishActivity read = Robolectric.buildActivity(EbookRecordFinishActivity.class,
				new Intent().putExtra("level", 235).putExtra("goRecord", false)).setup().get();
		// The read part has added 20 coins to the stored total by the end of setup.
		assertEquals(coins + 20, CommonSharePreferences.getMyJinbi(app));
		read.findViewById(R.id.activity_game_finish_ic_next).performClick();
		// The next part is started by class name with index 3 for level 235.
		Intent next = shadowOf(read).getNextStartedActivity();
		assertEquals("com.renlavex.raz.ebook_africa.activity.EbookAfricaCommonActivity", next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("index", 0));

		// a recorded part whose recording has not reached the server: it is not shared yet
		EbookRecordFinishActivity recorded = Robolectric.buildActivity(EbookRecordFinishActivity.class,
				new Intent().putExtra("level", 235).putExtra("goRecord", true)).setup().get();
		// For the recorded part, next is answered with a toast instead of a share.
		recorded.findViewById(R.id.activity_game_finish_ic_next).performClick();
		assertTrue(EbookAaHost.toastShown("录音上传中，请稍候分享"));
	}

	@Test
	public void theReviewServiceIsIntroducedAndBoughtSignedIn() throws Exception {
		EbookAaHost.server();
		Application app = EbookAaHost.device(true);
		CommentsIntroductionActivity intro = Robolectric.buildActivity(CommentsIntroductionActivity.class).setup().get();
		// option 2 tells about itself, then the hand moves on to option 3
		intro.findViewById(R.id.optionImage2).performClick();
		// The hint for option 3 turns into an AnimationDrawable once option 2 is done, and the
		// wait looks for that change.
		assertTrue(EbookAaHost.waitFor(() -> ((android.widget.ImageView) intro.findViewById(R.id.optionHint3))
				.getDrawable() instanceof android.graphics.drawable.AnimationDrawable));
		// a guest is asked to sign in before buying
		intro.findViewById(R.id.buyButton).performClick();
		// As a guest, the buy button starts PhoneLoginActivity for a result instead of offering
		// anything.
		assertTrue(shadowOf(intro).getNextStartedActivityForResult().intent.getComponent().getClassName()
				.endsWith("PhoneLoginActivity"));
		// signed in, with no review goods from the server: nothing to buy yet, and the tap fetches them
		EbookAaHost.login(app, "13900001905");
		// The first tap after login finds no product ids, so it shows a toast and fetches them.
		// The wait watches the activity's private productId field until the fetch lands.
		intro.findViewById(R.id.buyButton).performClick();
		assertTrue(EbookAaHost.toastShown("获取产品Id失败"));
		// fetched: the next tap shows both review products with their counts and prices
		assertTrue(EbookAaHost.waitFor(() -> ReflectionHelpers.getField(intro, "productId") != null));
		intro.findViewById(R.id.buyButton).performClick();
		// The purchase dialog lists both review products, and each text is compared whole, with
		// its count, validity and price.
		Dialog buy = ShadowDialog.getLatestDialog();
		assertEquals("· 1次（1个月有效）9.90元", ((TextView) buy.findViewById(R.id.oneMonthText)).getText().toString());
		assertEquals("· 3次（3个月有效）19.90元", ((TextView) buy.findViewById(R.id.threeMonthText)).getText().toString());
	}
}
