/*
 * Runs wear screens against the inherited server, mostly after a login. Each list reply is queued
 * with addListItem, and most screens are built through start, which points the intent at the class
 * and keeps the controller. Activities a screen launches are read with next, which pops one from
 * that screen's shadow and fails when none was started, so each click is checked against the
 * intent it caused. The controllers kept by start are paused, stopped and destroyed after every
 * test, so players and listeners do not outlive it. Media sources last ten minutes unless a test
 * installs its own provider.
 */
package com.renlavex.raz.ui.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.LaidOut;
import com.renlavex.raz.R;
import com.renlavex.raz.db.VideoHistoryDao;
import com.renlavex.raz.mall.MallNewDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Wear jobs over the backend stand-in, started by the intents the code sends: the songs with their
 * lyrics (a call pauses the song), the video albums (each tab showing its name) down to an
 * episode's player and its history, and the speak-loudly list (the first video free, the rest
 * bought in the mall); both screens show their back and top buttons.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class WearOnlineJobTest extends AccountBackend.Host {

	private Application app;
	/**
	 * Controllers built by start, in the order built; leave tears each one down.
	 */
	private final List<ActivityController<?>> started = new ArrayList<>();

	@Before
	public void device() {
		app = AccountBackend.device();
		// songs and videos last ten minutes: none ends while a test runs
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	@After
	public void leave() {
		// A screen built with Robolectric directly is not in this list, so its test must tear it
		// down, as the slow-song test does.
		for (ActivityController<?> c : started)
			c.pause().stop().destroy();
	}

	/** The first song plays with its lyrics and stops for a call; a song without lyrics says so and plays. */
	@Test
	public void songsPlayWithTheirLyricsAndPauseForACall() throws Exception {
		AccountBackend.login(app, server, "13800003001");
		// Two replies are queued under one path, in this order: two songs, the first with lyrics
		// and the second without, then one more song. The list below shows the first reply's two
		// songs.
		JsonObject primary = new JsonObject(), advanced = new JsonObject();
		JsonArray songs = new JsonArray();
		songs.add(song(1, "Hello Song", "hello.lrc"));
		songs.add(song(2, "Quiet Song", null));
		primary.add("items", songs);
		JsonArray more = new JsonArray();
		more.add(song(3, "Big Song", "big.lrc"));
		advanced.add("items", more);
		server.addListItem("raz/songs/list", primary);
		server.addListItem("raz/songs/list", advanced);

		WearEarActivity ear = start(WearEarActivity.class, new Intent());
		assertTrue(AccountBackend.waitFor(() -> ear.player != null && ear.player.isPlaying()));
		assertEquals("Hello Song", ear.titleView.getText().toString());
		assertEquals(2, ear.lyricKeys.size());
		assertEquals(View.VISIBLE, ear.lyricList.getVisibility());
		ListView list = ear.findViewById(R.id.listView);
		assertEquals(2, list.getAdapter().getCount());

		TelephonyManager phone = app.getSystemService(TelephonyManager.class);
		// The shadow notifies the screen's phone-state listener as the state is set, so pause and
		// resume are seen with no idling.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(!ear.player.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(ear.player.isPlaying());

		// a song with no lyrics: the screen says so, and the song plays
		shadowOf(list).performItemClick(1);
		// The title is part of the wait, so the first song still playing cannot pass it.
		assertTrue(AccountBackend.waitFor(() -> ear.player != null && ear.player.isPlaying()
				&& "Quiet Song".equals(ear.titleView.getText().toString())));
		assertEquals("暂无歌词", ear.lyricView.getText().toString());
	}

	/** A song still being prepared when the screen is left does not start playing once it is ready. */
	@Test
	public void aSongPreparedAfterTheScreenIsLeftDoesNotPlay() throws Exception {
		AccountBackend.login(app, server, "13800003004");
		JsonObject primary = new JsonObject();
		JsonArray songs = new JsonArray();
		songs.add(song(4, "Slow Song", null));
		primary.add("items", songs);
		server.addListItem("raz/songs/list", primary);
		// the song's file opens slowly: its worker waits until the screen has been left
		CountDownLatch opening = new CountDownLatch(1), left = new CountDownLatch(1);
		Thread[] worker = new Thread[1];
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			// Preparation on the main looper answers at once, so only the background worker blocks
			// and setup never waits on the latch.
			if (Looper.getMainLooper().isCurrentThread())
				return new ShadowMediaPlayer.MediaInfo(600000, 0);
			worker[0] = Thread.currentThread();
			opening.countDown();
			try {
				left.await();
			} catch (InterruptedException e) {
				// The lambda cannot throw a checked exception, so an interrupt is rethrown
				// unchecked.
				throw new IllegalStateException(e);
			}
			return new ShadowMediaPlayer.MediaInfo(600000, 0);
		});
		// Built directly rather than through start, so this test, not leave, destroys it.
		ActivityController<WearEarActivity> c = Robolectric.buildActivity(WearEarActivity.class, new Intent(app, WearEarActivity.class)).setup();
		assertTrue(AccountBackend.waitFor(() -> opening.getCount() == 0));
		c.pause().stop().destroy();
		left.countDown();
		// Joining waits until the late preparation has returned, and idling then runs any callback
		// it posted to the main looper.
		worker[0].join();
		shadowOf(Looper.getMainLooper()).idle();
		// A start posted by the late preparation would leave the player playing and fail this.
		assertTrue(c.get().player == null || !c.get().player.isPlaying());
	}

	/** An album's volume opens its episodes; a file plays in the player, which keeps its place in the history. */
	@Test
	public void anAlbumsEpisodePlaysAndIsRemembered() throws Exception {
		AccountBackend.login(app, server, "13800003002");
		// Three album replies: Cartoons with volumes 11 and 12, Stories with 21, and a third with
		// no volumes. The grid waits for the first tab's two.
		server.addListItem("raz/videos/albums", album("Cartoons", volume("11", "Peppa"), volume("12", "Max")));
		server.addListItem("raz/videos/albums", album("Stories", volume("21", "Tom")));
		server.addListItem("raz/videos/albums", album("全局推荐"));
		// Detail is queued for volume 11 only: episode 101 has a file address and no youku id,
		// episode 102 only a youku id.
		JsonObject peppa = volume("11", "Peppa");
		peppa.addProperty("description", "Two episodes");
		JsonArray items = new JsonArray();
		items.add(episode("101", "Muddy Puddles", server.baseUrl() + "videos/101.mp4", ""));
		items.add(episode("102", "Mr Dinosaur", "", "yk102"));
		peppa.add("items", items);
		server.addListItem("raz/videos/volume", peppa);

		WearVideoAlbumsActivity albums = start(WearVideoAlbumsActivity.class, new Intent());
		GridView grid = albums.findViewById(R.id.albums_grid_scroll_grid);
		assertTrue(AccountBackend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
		// each album's tab shows its name on it; the tabs start right of the back, the grid below them, and back and history show
		View screen = albums.getWindow().getDecorView();
		LaidOut.at1280(screen);
		assertTrue(LaidOut.bounds(albums.findViewById(R.id.albums_tab_2_rl))
				.contains(LaidOut.bounds(albums.findViewById(R.id.albums_tab_2_tv))));
		assertTrue(LaidOut.sideBySide(albums.findViewById(R.id.com_back_button), albums.findViewById(R.id.albums_tab_1_rl))
				&& LaidOut.onTop(screen, albums.findViewById(R.id.albums_tab_1_rl)));
		assertTrue(LaidOut.bounds(grid).top >= LaidOut.bounds(albums.findViewById(R.id.albums_tab_2_rl)).bottom);
		for (int id : new int[] { R.id.com_back_button, R.id.albums_history_button })
			assertTrue(((ImageView) albums.findViewById(id)).getDrawable() != null && LaidOut.onTop(screen, albums.findViewById(id)));
		// Tab 2 is Stories, so its grid holds its one volume.
		albums.findViewById(R.id.albums_tab_2_rl).performClick();
		assertEquals(1, grid.getAdapter().getCount());
		albums.findViewById(R.id.albums_tab_1_rl).performClick();
		// populateItems makes the grid's child views, so getChildAt(0) has a view to click.
		shadowOf(grid).populateItems();
		// Item 0 is Peppa, whose volumeId 11 the detail intent must carry.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent detail = next(albums);
		assertEquals(WearItemDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("11", detail.getStringExtra("volumeId"));

		WearItemDetailActivity show = start(WearItemDetailActivity.class, detail);
		GridView episodes = show.findViewById(R.id.epiode_grid);
		assertTrue(AccountBackend.waitFor(() -> episodes.getAdapter() != null));
		assertEquals("Two episodes", show.descView.getText().toString());
		assertEquals(2, episodes.getAdapter().getCount());
		// Episode 1 has only a youku id and goes to the web player; episode 0 has a file address
		// and goes to the native player with it as path.
		episodes.performItemClick(null, 1, 1);
		assertEquals(WearVideoPlayWebViewActivity.class.getName(), next(show).getComponent().getClassName());
		episodes.performItemClick(null, 0, 0);
		Intent play = next(show);
		assertEquals(WearVideoPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(server.baseUrl() + "videos/101.mp4", play.getStringExtra("path"));

		// a harmless mistake: a volume the server has no detail for leaves its screen empty
		WearItemDetailActivity none = start(WearItemDetailActivity.class,
				new Intent().putExtra("name", "Max").putExtra("volumeId", "12"));
		// Volume 12 has no queued detail: videoShow is null and the episode grid has no adapter.
		assertTrue(AccountBackend.waitFor(() -> none.videoShow == null));
		assertNull(((GridView) none.findViewById(R.id.epiode_grid)).getAdapter());

		// The intent popped above is reused; start only sets its class again.
		WearVideoPlayActivity player = start(WearVideoPlayActivity.class, play);
		VideoView video = player.findViewById(R.id.app_video_fullscreen);
		// The prepared callback is called by hand with a null player; after it, the progress view
		// is gone.
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, player.rlDefineProgress.getVisibility());
		// its back button shows over the video
		LaidOut.at1280(player.getWindow().getDecorView());
		assertTrue(((ImageView) player.findViewById(R.id.com_back_button)).getDrawable() != null
				&& LaidOut.onTop(player.getWindow().getDecorView(), player.findViewById(R.id.com_back_button)));
		// Back finishes the player, and by then episode 101 is in the history.
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(player.isFinishing());
		assertNotNull(new VideoHistoryDao(app).findById("101"));
	}

	/** An episode played to its end closes its player and is kept in the history from its start. */
	@Test
	public void anEpisodePlayedToItsEndIsKeptFromItsStart() {
		// No login here: the player gets its path, album, name and videoId from the intent alone.
		WearVideoPlayActivity player = start(WearVideoPlayActivity.class, new Intent().putExtra("path", server.baseUrl() + "videos/101.mp4")
				.putExtra("albumName", "Cartoons").putExtra("name", "Muddy Puddles").putExtra("videoId", "101"));
		VideoView video = player.findViewById(R.id.app_video_fullscreen);
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		// Seeking to 4000 ms before completion shows that the end resets the saved time: the
		// history holds "0", not 4000.
		video.seekTo(4000);
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());
		assertEquals("0", new VideoHistoryDao(app).queryPlayTime("101"));
	}

	/** Speak loudly: a row's first video is free; the others play once the album is bought, else the mall sells it. */
	@Test
	public void speakLoudlySellsAllButTheFirstVideo() throws Exception {
		AccountBackend.login(app, server, "13800003003");
		server.addListItem("raz/videos/speak_loudly", loudly("1", "0", "1500001"));
		server.addListItem("raz/videos/speak_loudly", loudly("2", "1", "1500002"));

		SpeakLoudlyActivity speak = start(SpeakLoudlyActivity.class, new Intent());
		ListView rows = speak.findViewById(R.id.lv_wear_sp_list);
		assertTrue(AccountBackend.waitFor(() -> rows.getAdapter().getCount() == 2));
		// back and the parent centre show above the rows
		LaidOut.at1280(speak.getWindow().getDecorView());
		for (int id : new int[] { R.id.imageBack, R.id.imageParentCenter })
			assertTrue(((ImageView) speak.findViewById(id)).getDrawable() != null
					&& LaidOut.onTop(speak.getWindow().getDecorView(), speak.findViewById(id)));
		shadowOf(rows).populateItems();
		// Row 0's first video, 1-1.mp4, plays free.
		rows.getChildAt(0).findViewById(R.id.iv_1).performClick();
		Intent free = next(speak);
		assertEquals(WearVideoPlayActivity.class.getName(), free.getComponent().getClassName());
		assertEquals("http://videos.example/1-1.mp4", free.getStringExtra("path"));
		// Its second video is not bought, so the mall's detail screen opens instead.
		rows.getChildAt(0).findViewById(R.id.iv_2).performClick();
		Intent buy = next(speak);
		assertEquals(MallNewDetailActivity.class.getName(), buy.getComponent().getClassName());
		// Row 1 is bought, so its second video, 2-2.mp4, plays.
		rows.getChildAt(1).findViewById(R.id.iv_2).performClick();
		assertEquals("http://videos.example/2-2.mp4", next(speak).getStringExtra("path"));
	}

	// ---- helpers

	private JsonObject song(int id, String name, String lyrics) {
		// url is built as baseUrl + "songs/song" + id + ".mp3", e.g. songs/song1.mp3. lyrics_url
		// is added only for a non-null lyrics name, so null leaves the key out.
		JsonObject s = new JsonObject();
		s.addProperty("id", id);
		s.addProperty("name", name);
		s.addProperty("url", server.baseUrl() + "songs/song" + id + ".mp3");
		if (lyrics != null)
			s.addProperty("lyrics_url", server.baseUrl() + "songs/" + lyrics);
		return s;
	}

	private static JsonObject volume(String id, String name) {
		JsonObject v = new JsonObject();
		v.addProperty("id", id);
		v.addProperty("name", name);
		v.addProperty("pic_url", "");
		return v;
	}

	/**
	 * With no volumes passed, the album gets an empty volumes array, as the third album above
	 * does.
	 */
	private static JsonObject album(String name, JsonObject... volumes) {
		JsonObject a = new JsonObject();
		a.addProperty("name", name);
		JsonArray arr = new JsonArray();
		for (JsonObject v : volumes)
			arr.add(v);
		a.add("volumes", arr);
		return a;
	}

	/**
	 * Both address fields are always set; the unused one is the empty string.
	 */
	private static JsonObject episode(String id, String name, String url, String youku) {
		JsonObject e = new JsonObject();
		e.addProperty("id", id);
		e.addProperty("name", name);
		e.addProperty("video_url", url);
		e.addProperty("youku_id", youku);
		return e;
	}

	/**
	 * Item ids join the row id and the index as strings: row "1" gives items "11" and "12". Each
	 * row has one product, with the id given here.
	 */
	private static JsonObject loudly(String id, String purchased, String product) {
		JsonObject a = new JsonObject();
		a.addProperty("id", id);
		a.addProperty("name", "Loudly " + id);
		a.addProperty("purchased", purchased);
		JsonArray products = new JsonArray();
		JsonObject p = new JsonObject();
		p.addProperty("id", product);
		products.add(p);
		a.add("products", products);
		JsonArray items = new JsonArray();
		for (int i = 1; i <= 2; i++) {
			JsonObject it = new JsonObject();
			it.addProperty("id", id + i);
			it.addProperty("video_url", "http://videos.example/" + id + "-" + i + ".mp4");
			items.add(it);
		}
		a.add("items", items);
		return a;
	}

	/**
	 * setClass replaces any component the intent had, so an intent popped from another screen can
	 * be reused. setup() takes the activity through create, start and resume before it is
	 * returned.
	 */
	private <T extends Activity> T start(Class<T> cls, Intent intent) {
		intent.setClass(app, cls);
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		started.add(c);
		return c.get();
	}

	/**
	 * Pops the next activity this screen started; the message names the failure when it started
	 * none.
	 */
	private static Intent next(Activity activity) {
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertNotNull("nothing started", i);
		return i;
	}
}
