package com.renlavex.raz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.renlavex.raz.mall.MallNewDetailActivity;
import com.renlavex.raz.revision.VideoPlayWebViewActivity;
import com.renlavex.raz.utils.CommonSharePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * A book set's video classes (as the libraries start them): the list from the stand-in, each
 * level's free classes (its first three) play in the player and the player keeps its place; a later, unbought
 * book's class sells its book in the mall; a class with no video only says so; a class on Youku
 * plays in the web player.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class VideoClassJobTest extends AccountBackend.Host {

	@Test
	public void theFirstClassesPlayAndALaterOneSellsItsBook() throws Exception {
		Application app = AccountBackend.device();
		AccountBackend.login(app, server, "13800004001");
		// every level's free rows (its first three) play their class from the stand-in's catalogue
		ActivityController<MyVideoClassActivity> c = null;
		Intent play = null;
		for (int type = 3; type >= 1; type--) {
			if (c != null)
				c.pause().stop().destroy();
			c = Robolectric.buildActivity(MyVideoClassActivity.class, new Intent(app, MyVideoClassActivity.class).putExtra("type", type)).setup();
			ListView rows = c.get().findViewById(R.id.listview);
			assertTrue(AccountBackend.waitFor(() -> rows.getAdapter() != null));
			assertEquals(20, rows.getAdapter().getCount());
			for (int row = 0; row < 3; row++) {
				rows.performItemClick(null, row, row);
				play = shadowOf(c.get()).getNextStartedActivity();
				assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
				assertTrue(play.getStringExtra("path").startsWith(server.baseUrl() + "media/classes/"));
			}
		}
		MyVideoClassActivity classes = c.get();
		assertNotNull(((ImageView) classes.findViewById(R.id.back_button)).getDrawable());
		ListView list = classes.findViewById(R.id.listview);

		list.performItemClick(null, 4, 4);
		Intent buy = shadowOf(classes).getNextStartedActivity();
		assertEquals(MallNewDetailActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals("3100000", buy.getStringExtra("product_id")); // the level's whole set is sold
		c.pause().stop().destroy();

		// the player: ready, it hides its loading view; left, it keeps the place for next time
		ActivityController<VideoPlayActivity> p = Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
		MyVideoView video = p.get().findViewById(R.id.video_view);
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, p.get().rlDefineProgress.getVisibility());
		assertEquals(View.GONE, p.get().findViewById(R.id.mall).getVisibility());
		// its back button shows over the video
		LaidOut.at1280(p.get().getWindow().getDecorView());
		assertTrue(((ImageView) p.get().findViewById(R.id.backButton)).getDrawable() != null
				&& LaidOut.onTop(p.get().getWindow().getDecorView(), p.get().findViewById(R.id.backButton)));
		video.seekTo(5000);
		p.pause().stop().destroy();
		assertEquals(play.getStringExtra("path"), CommonSharePreferences.getVideoPath(app));
		assertEquals(5000, CommonSharePreferences.getVideoPosition(app));

		// a harmless mistake: a class without a video only says so
		ActivityController<VideoPlayActivity> none = Robolectric.buildActivity(VideoPlayActivity.class,
				new Intent(app, VideoPlayActivity.class).putExtra("path", "")).setup();
		assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
		assertNotNull(none.get());
		none.pause().stop().destroy();
	}

	/** A class played to its end closes its player. */
	@Test
	public void aClassPlayedToItsEndClosesItsPlayer() {
		Application app = AccountBackend.device();
		ActivityController<VideoPlayActivity> p = Robolectric.buildActivity(VideoPlayActivity.class,
				new Intent(app, VideoPlayActivity.class).putExtra("path", "http://videos.example/class1.mp4")).setup();
		shadowOf((MyVideoView) p.get().findViewById(R.id.video_view)).getOnCompletionListener().onCompletion(null);
		assertTrue(p.get().isFinishing());
		p.pause().stop().destroy();
	}

	/** A class on Youku plays in the web player; its full-screen view comes and goes with the back key, and a failed page reloads. */
	@Test
	public void aYoukuClassPlaysFullScreenInTheWebPlayer() {
		Application app = AccountBackend.device();
		ActivityController<VideoPlayWebViewActivity> c = Robolectric.buildActivity(VideoPlayWebViewActivity.class,
				new Intent(app, VideoPlayWebViewActivity.class).putExtra("youku_id", "XMTk2")).setup();
		VideoPlayWebViewActivity player = c.get();
		WebView page = player.findViewById(R.id.webView);
		assertEquals("http://player.youku.com/embed/XMTk2", shadowOf(page).getLastLoadedUrl());

		// the retry text reloads the page
		player.findViewById(R.id.back_text).performClick();
		assertEquals("http://player.youku.com/embed/XMTk2", shadowOf(page).getLastLoadedUrl());
		assertEquals(View.GONE, player.findViewById(R.id.back_text).getVisibility());

		boolean[] hidden = { false };
		View video = new View(player);
		shadowOf(page).getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
		assertEquals(View.VISIBLE, player.findViewById(R.id.videoContainer).getVisibility());
		assertEquals(View.GONE, page.getVisibility());
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(hidden[0]);
		assertEquals(View.GONE, player.findViewById(R.id.videoContainer).getVisibility());
		assertTrue(player.isFinishing());
		c.pause().stop().destroy();
	}
}
