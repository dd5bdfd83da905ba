/*
 * Builds each wear activity straight from Robolectric with no login. It then checks views laid out
 * by LaidOut.at1280, list rows through their adapters, and the activities a click starts through
 * the shadow's started-activity queue. History rows are written with VideoHistoryDao before the
 * history screen is built. The web player's own WebViewClient is called by hand in the order that
 * a failing load, and then a succeeding one, would call it.
 */
package com.renlavex.raz.ui.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;

import com.renlavex.raz.LaidOut;
import com.renlavex.raz.R;
import com.renlavex.raz.db.VideoHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Wear jobs started by the intents the code sends: the choice screen (its back and speak buttons
 * show), watch history (two rows, newest first, a row replays through the web player; a row with
 * no address only shows a toast), the Youku web player (history row, retry), the songs screen
 * offline (progress shown, lyric switch).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WearJobsTest {

	@Test
	public void theChoiceShowsItsBackAndSpeakButtons() {
		WearSelActivity activity = Robolectric.buildActivity(WearSelActivity.class).setup().get();
		// Laid out first, so the onScreen checks have real bounds.
		LaidOut.at1280(activity.getWindow().getDecorView());
		ImageView back = activity.findViewById(R.id.com_back_button), speak = activity.findViewById(R.id.sel_speak_button);
		View speakTile = activity.findViewById(R.id.sel_speak_button_layout);
		assertTrue(LaidOut.onScreen(back) && back.getDrawable() != null && LaidOut.onScreen(speak) && speak.getDrawable() != null
				&& LaidOut.onScreen(speakTile) && speakTile.getBackground() != null);
	}

	@Test
	public void historyListsRowsNewestFirstAndReplays() {
		// Only the first row has a youku id, and only the second a non-zero play time.
		VideoHistoryDao dao = new VideoHistoryDao(RuntimeEnvironment.getApplication());
		dao.insert("Album A", "1", "One", "yk1", "", "0");
		dao.insert("Album B", "2", "Two", "", "", "61000");
		dao.insert("Album C", "3", "Three", "", "", "0");
		WearVideoAlbumsHistoryRecordActivity activity = Robolectric
				.buildActivity(WearVideoAlbumsHistoryRecordActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.listView);
		// All three inserted rows are listed, including those with no address.
		assertEquals(3, list.getAdapter().getCount());
		// Newest first: the last row inserted, videoId 3, sits at position 0.
		assertEquals("3", activity.historyList.get(0).getVideoId());

		// 没有地址的记录只提示
		list.performItemClick(null, 0, 0);
		assertEquals("视频链接地址错误", ShadowToast.getTextOfLatestToast());

		// Position 2 is the first row inserted, the only one with a youku id, so it opens the web
		// player with yk1.
		list.performItemClick(null, 2, 2);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(WearVideoPlayWebViewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("yk1", next.getStringExtra("youku_id"));
	}

	@Test
	public void webPlayerRecordsHistoryAndRetries() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WearVideoPlayWebViewActivity.class)
				.putExtra("youku_id", "yk9").putExtra("albumName", "Album").putExtra("videoId", "9")
				.putExtra("name", "Nine");
		WearVideoPlayWebViewActivity activity = Robolectric
				.buildActivity(WearVideoPlayWebViewActivity.class, intent).setup().get();
		// Opening the player alone records videoId 9 in the history.
		assertNotNull(new VideoHistoryDao(activity).findById("9"));
		activity.findViewById(R.id.video_refresh).performClick();
		assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
		assertEquals(View.GONE, activity.errorView.getVisibility());
	}

	/** A page that fails keeps the error view up when the web view then reports it finished; a retry that loads shows the page. */
	@Test
	public void webPlayerKeepsItsErrorViewUntilARetryLoads() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WearVideoPlayWebViewActivity.class)
				.putExtra("youku_id", "yk9").putExtra("albumName", "Album").putExtra("videoId", "9")
				.putExtra("name", "Nine");
		WearVideoPlayWebViewActivity activity = Robolectric
				.buildActivity(WearVideoPlayWebViewActivity.class, intent).setup().get();
		// The client the activity set on its web view is called directly: page started, a
		// host-lookup error, then page finished, in a failing load's order.
		WebViewClient client = shadowOf(activity.webView).getWebViewClient();
		String url = "http://player.youku.com/embed/yk9";
		client.onPageStarted(activity.webView, url, null);
		client.onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
		// The finish that follows an error must not undo it.
		client.onPageFinished(activity.webView, url);
		assertEquals(View.VISIBLE, activity.errorView.getVisibility());
		assertEquals(View.GONE, activity.webView.getVisibility());

		// After the retry, a clean start and finish with no error between them bring the page
		// back.
		activity.findViewById(R.id.video_refresh).performClick();
		client.onPageStarted(activity.webView, url, null);
		client.onPageFinished(activity.webView, url);
		assertEquals(View.VISIBLE, activity.webView.getVisibility());
		assertEquals(View.GONE, activity.errorView.getVisibility());
	}

	@Test
	public void songsScreenOfflineShowsProgressAndSwitchesLyrics() {
		WearEarActivity activity = Robolectric.buildActivity(WearEarActivity.class).setup().get();
		// In paused looper mode, idling runs the work the screen posted during setup before its
		// views are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.rlDefineProgress.getVisibility());
		activity.findViewById(R.id.iv_lyrics).performClick();
		// One click on the lyrics button leaves lyricEnabled false, and one click on the mode
		// button leaves mode at 2.
		assertEquals(false, activity.lyricEnabled);
		activity.findViewById(R.id.mode_btn).performClick();
		assertEquals(2, activity.mode);
	}

	/**
	 * The songs screen's back and player buttons are the size of the other wear backs (100 px at
	 * 1280x720), its list tabs that of the albums' tabs, and nothing is drawn over them.
	 */
	@Test
	@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
	public void songsScreensButtonsAreFullSize() {
		WearEarActivity activity = Robolectric.buildActivity(WearEarActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		LaidOut.at1280(root);
		for (int id : new int[] { R.id.com_back_button, R.id.mode_btn, R.id.iv_play_state, R.id.btn_next, R.id.iv_heart,
				R.id.iv_lyrics, R.id.iv_primary_click, R.id.iv_advanced_click, R.id.iv_collection_click }) {
			View button = activity.findViewById(id);
			// The three list tabs are 188 × 68 px; every other button is the 100 px square of the
			// wear backs.
			boolean tab = id == R.id.iv_primary_click || id == R.id.iv_advanced_click || id == R.id.iv_collection_click;
			// onTop against the root means no other view is drawn over the button.
			assertTrue(LaidOut.onScreen(button) && LaidOut.onTop(root, button));
			assertEquals(tab ? 188 : 100, button.getWidth());
			assertEquals(tab ? 68 : 100, button.getHeight());
		}
	}
}
