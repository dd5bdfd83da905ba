package com.renlavex.raz.activity_ep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ArrayIndexBiz;
import com.renlavex.raz.stubserver.RazServer;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The fifteen Europe levels (England, France, Italy, the Netherlands and Spain rows of the country
 * screen), each started as the country screen starts it (ArrayIndexBiz.currentClass of continent
 * 0) and played, a second of video at a time with taps on what shows, to the country's pass-over
 * screen. Wrong answers come up on the way (the taps go round every option) and are taken back the
 * way each level allows. The host's part is here, never in main code: the backend stand-in,
 * Wi-Fi, storage and media info for every source.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class EuropeLevelsJobTest {

	private static RazServer server;

	/** The views each level lets the child tap, by row and game of europeClassesArray. */
	private static final int[][][] TAPS = {
			{ { R.id.btn_choice1, R.id.btn_choice2, R.id.btn_choice3, R.id.btn_choice4, R.id.shouView },
					{ R.id.activity_level2_1_imageView_q0, R.id.activity_level2_1_imageView_q1,
							R.id.activity_level2_1_imageView_q2, R.id.activity_level2_1_imageView_q3,
							R.id.activity_level2_1_imageView_pointer },
					{ R.id.level2_02_photo_0, R.id.level2_02_photo_1, R.id.level2_02_photo_2, R.id.level2_02_photo_3,
							R.id.level2_02_photo_4, R.id.level2_02_photo_5, R.id.level2_02_photo_6,
							R.id.level2_02_photo_7, R.id.level2_02_photo_8, R.id.level2_02_photo_9 } },
			{ { R.id.iv_level4_0_shou },
					{ R.id.optionImage1, R.id.optionImage2, R.id.optionImage3, R.id.optionImage4, R.id.hintImage },
					{ R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.CA_choice_btn_5, R.id.CA_choice_btn_6 } },
			{ { R.id.choiceButton1, R.id.choiceButton2, R.id.choiceButton3, R.id.handImage },
					{ R.id.europe3_1_answer_0_0, R.id.europe3_1_answer_0_1, R.id.europe3_1_answer_0_2,
							R.id.europe3_1_answer_0_3, R.id.europe3_1_answer_1_0, R.id.europe3_1_answer_1_1,
							R.id.europe3_1_answer_1_2, R.id.europe3_1_answer_1_3 },
					{ R.id.iv_level3_2_option0, R.id.iv_level3_2_option1, R.id.iv_level3_2_option2,
							R.id.iv_level3_2_option3, R.id.iv_level3_2_option4, R.id.iv_level3_2_option5 } },
			{ { R.id.item_image0, R.id.item_image1, R.id.item_image2, R.id.item_image3, R.id.item_image4,
					R.id.item_image5, R.id.item_image6, R.id.item_image7, R.id.item_image8, R.id.item_image9,
					R.id.country_0, R.id.country_1, R.id.country_2, R.id.country_3, R.id.image_shou },
					{ R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4 },
					{ R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5, R.id.card6, R.id.card7,
							R.id.card8, R.id.card9 } },
			{ { R.id.iv_qiandai_1, R.id.iv_qiandai_2, R.id.iv_qiandai_3, R.id.iv_qiandai_4, R.id.hint },
					{ R.id.optionOneImage, R.id.optionTwoImage, R.id.optionThreeImage, R.id.optionFourImage,
							R.id.level_hintbutton },
					{ R.id.levelLeftBg1, R.id.levelLeftBg2, R.id.levelLeftBg3, R.id.levelLeftBg4, R.id.levelLeftBg5,
							R.id.levelLeftBg6, R.id.levelLeftBg7, R.id.levelLeftBg8, R.id.levelLeftBg9 } } };

	/** The video view of each level. */
	private static final int[][] VIDEO = {
			{ R.id.video, R.id.activity_level2_1_videoView_content, R.id.level2_02_videoview },
			{ R.id.vv_level4_0, R.id.videoView, R.id.myvideoview },
			{ R.id.videoView, R.id.level_europe3_1_video_videoView, R.id.vv_level3_2 },
			{ R.id.country_vv, R.id.mainView, R.id.videoView },
			{ R.id.myvideoview, R.id.videoView, R.id.videoView_level } };

	@BeforeClass
	public static void startBackend() throws Exception {
		server = RazServer.start(0);
		System.setProperty("raz.server", server.baseUrl());
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
		}
	}

	@AfterClass
	public static void stopBackend() {
		server.stop();
	}

	@Before
	public void device() {
		Application app = RuntimeEnvironment.getApplication();
		// Every sound is given an hour: the levels' background tracks loop, and no step waits for a
		// sound to end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		app.getSystemService(WifiManager.class).setWifiEnabled(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void aLevelOfEveryCountryPlaysToItsCountryReward() throws Exception {
		int[] passLevel = { 1, 2, 4 };
		String only = System.getProperty("europe.only", "");
		java.util.List<String> missed = new java.util.ArrayList<>();
		// one level a country, the three kinds of level in turn (all fifteen with -Deurope.all=true)
		for (int country = 0; country < 5; country++) {
			for (int game = 0; game < 3; game++) {
				if (game != country % 3 && !Boolean.getBoolean("europe.all")) {
					continue;
				}
				Class<? extends Activity> cls = ArrayIndexBiz.currentClass(0, country, game).asSubclass(Activity.class);
				if (!only.isEmpty() && !cls.getSimpleName().contains(only)) {
					continue;
				}
				ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, new Intent()).setup();
				Intent reward = play(c.get(), VIDEO[country][game], TAPS[country][game], Integer.getInteger("europe.steps", 400));
				c.pause().stop().destroy();
				if (reward == null) {
					missed.add(cls.getSimpleName());
					continue;
				}
				assertEquals(cls.getSimpleName(), passLevel[game], reward.getIntExtra("level", 0));
				assertEquals(cls.getSimpleName(), country, reward.getIntExtra("countryIndex", -1));
			}
		}
		assertTrue("no country reward from " + missed, missed.isEmpty());
	}

	/** A wrong picture in the Netherlands' second game: marked wrong, the question stays until the right one. */
	@Test
	public void aWrongPictureIsMarkedAndTheQuestionStays() throws Exception {
		ActivityController<LevelEurope1_1Activity> c = Robolectric.buildActivity(LevelEurope1_1Activity.class,
				new Intent()).setup();
		LevelEurope1_1Activity level = c.get();
		VideoView video = level.findViewById(R.id.mainView);
		View first = level.findViewById(R.id.answer1);
		for (int s = 0; s < 20 && !first.isShown(); s++) {
			video.seekTo(video.getCurrentPosition() + 1000);
			run(700);
		}
		assertTrue(first.isShown());
		// answer1 shows picture 1, answer2 picture 0, answer3 picture 2, answer4 picture 3
		int[] views = { R.id.answer2, R.id.answer1, R.id.answer3, R.id.answer4 };
		int asked = level.shuffledOrder[level.orderIndex];
		level.findViewById(views[(asked + 1) % 4]).performClick();
		run(100);
		assertEquals(View.VISIBLE, level.findViewById(R.id.feedback_view).getVisibility());
		assertEquals(0, level.orderIndex);
		run(600);
		level.findViewById(views[asked]).performClick();
		run(1300);
		assertEquals(1, level.orderIndex);
		assertEquals("1/8", ((android.widget.Button) level.findViewById(R.id.progress_button)).getText().toString());
		c.pause().stop().destroy();
	}

	// ------------------------------------------------------------------ helpers (the host's part)

	private static String trace(Activity a) {
		StringBuilder b = new StringBuilder();
		for (String f : System.getProperty("europe.fields", "").split(",")) {
			if (f.isEmpty()) {
				continue;
			}
			try {
				java.lang.reflect.Field fd = a.getClass().getDeclaredField(f);
				fd.setAccessible(true);
				Object v = fd.get(a);
				b.append(f).append('=').append(v instanceof View || v instanceof android.media.MediaPlayer ? "obj" : v).append(' ');
			} catch (Exception e) {
				b.append(f).append("=? ");
			}
		}
		return b.toString();
	}

	/** Lets the app's threads run for a while and the main looper catch up with them. */
	private static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 25) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
	}

	/**
	 * Plays a's video a second at a time; between seconds taps one of the given views that are
	 * showing, picked at random. Returns the intent that starts the pass-over screen, or null after
	 * the given number of seconds.
	 */
	private static Intent play(Activity a, int videoId, int[] taps, int seconds) throws InterruptedException {
		VideoView video = a.findViewById(videoId);
		java.util.Random random = new java.util.Random(7);
		for (int s = 0; s < seconds; s++) {
			if (video.isPlaying()) {
				video.seekTo(video.getCurrentPosition() + 1000);
			}
			run(150);
			String tapped = "";
			java.util.List<View> shown = new java.util.ArrayList<>();
			for (int id : taps) {
				View v = a.findViewById(id);
				if (v != null && v.isShown() && v.isEnabled()) {
					shown.add(v);
				}
			}
			if (!shown.isEmpty()) {
				View v = shown.get(random.nextInt(shown.size()));
				tapped = a.getResources().getResourceEntryName(v.getId());
				v.performClick();
				// the levels lock their answers for up to a second after a tap
				run(1000);
			}
			if (Boolean.getBoolean("europe.trace")) {
				System.out.println(a.getClass().getSimpleName() + " s" + s + " at " + video.getCurrentPosition() + " playing " + video.isPlaying() + " tap " + tapped + " " + trace(a));
			}
			for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null;) {
				if (i.getComponent() != null
						&& i.getComponent().getClassName().equals(CountryPassOverActivity.class.getName())) {
					return i;
				}
			}
		}
		return null;
	}
}
