package com.renlavex.raz.activity_starBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.widget.TextView;
import android.widget.VideoView;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.LaidOut;
import com.renlavex.raz.PhoneLoginActivity;
import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.SuccessSayitActivity;
import com.renlavex.raz.activity_medal.RandomGoldQuizOverActivity;
import com.renlavex.raz.data.LessonTables;
import com.renlavex.raz.revision.BookRoomNewActivity;
import com.renlavex.raz.revision.DownLoadDialogActivity;
import com.renlavex.raz.revision.FoundationActivity;
import com.renlavex.raz.revision.TestActivity;
import com.renlavex.raz.stubserver.RazServer;
import com.renlavex.raz.ui.wear.WearSelActivity;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantRaz4;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The foundation planet's jobs, each started the way Android starts it (the intent the code sends):
 * the island map, an island lesson's screen, lessons of three islands to their success screen,
 * say-it, the four review quizzes, the island pass card, the placement test and the MV player. The
 * host's part is here, never in main code: the backend stand-in, Wi-Fi, storage, media info for
 * every source, and a media clock that moves each video on by a second at a time, as playback would.
 * Media lasts ten minutes here: ShadowMediaPlayer keeps a short looping player (a quiz's background
 * music) rescheduling itself on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class FoundationPlanetTest {

	private static RazServer server;
	private Application app;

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
		app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		app.getSystemService(WifiManager.class).setWifiEnabled(true);
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	// ------------------------------------------------------------------ the island map

	@Test
	public void islandOneOpensItsLessonAndLaterIslandsAskForLogin() throws Exception {
		new File(Constant.path_raz01, "video_success_level.mp4").delete();
		new File(Constant.path_raz02, "video_success_level.mp4").delete();
		Activity map = start(FoundationActivity.class, new Intent());
		// the first lesson fetches island 1's pack, then opens by itself
		click(map, R.id.levelButton1);
		assertLesson(download(map), 1, 1);
		click(map, R.id.levelButton3);
		assertLesson(started(map), 3, 1);

		// island 2 without an account: the phone login opens instead of the lesson
		click(map, R.id.levelButton4);
		assertEquals(PhoneLoginActivity.class.getName(), started(map).getComponent().getClassName());
		AccountBackend.login(app, server, "13800000016");
		click(map, R.id.levelButton4);
		assertLesson(download(map), 4, 2);
	}

	private static void assertLesson(Intent lesson, int level, int island) {
		assertEquals(LevelGameActivity.class.getName(), lesson.getComponent().getClassName());
		assertEquals(level, lesson.getIntExtra("level", 0));
		assertEquals(island, lesson.getIntExtra("island", 0));
	}

	/** Runs the pack download that the map started until it closes; returns what the map started next. */
	private static Intent download(Activity map) throws InterruptedException {
		Intent intent = started(map);
		assertEquals(DownLoadDialogActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<DownLoadDialogActivity> dialog = Robolectric.buildActivity(DownLoadDialogActivity.class, intent).setup();
		for (int i = 0; i < 150 && !dialog.get().isFinishing(); i++) {
			run(100);
		}
		dialog.pause().stop().destroy();
		run(200);
		return started(map);
	}

	// ------------------------------------------------------------------ a lesson's screen

	@Test
	public void lessonScreenOpensTheLessonSayItAndMv() throws Exception {
		Activity screen = start(LevelGameActivity.class, new Intent().putExtra("level", 5).putExtra("island", 2));
		click(screen, R.id.btn_learning);
		Intent lesson = started(screen);
		assertEquals(Level5Activity.class.getName(), lesson.getComponent().getClassName());
		click(screen, R.id.btn_read);
		assertEquals(5, started(screen).getIntExtra("level", 0));
		click(screen, R.id.iv_video);
		Intent mv = started(screen);
		assertEquals(MvPlayActivity.class.getName(), mv.getComponent().getClassName());
		assertEquals(5, mv.getIntExtra("level", 0));

		// lesson 1 has no MV
		Activity first = start(LevelGameActivity.class, new Intent().putExtra("level", 1).putExtra("island", 1));
		assertEquals(View.GONE, first.findViewById(R.id.iv_video).getVisibility());
	}

	/** The lesson, say-it and MV buttons stand side by side at the size of a country screen's level buttons. */
	@Test
	public void lessonScreensButtonsAreFullSize() {
		Activity screen = start(LevelGameActivity.class, new Intent().putExtra("level", 5).putExtra("island", 2));
		LaidOut.at1280(screen.getWindow().getDecorView());
		View lesson = screen.findViewById(R.id.btn_learning), sayIt = screen.findViewById(R.id.btn_read),
				mv = screen.findViewById(R.id.iv_video);
		assertTrue(LaidOut.sideBySide(lesson, sayIt, mv));
		for (View button : new View[] { lesson, sayIt, mv }) {
			assertEquals(160, button.getWidth());
			assertEquals(160, button.getHeight());
		}
	}

	// ------------------------------------------------------------------ the fifteen lessons

	@Test
	public void lessonsOfThreeIslandsPlayToTheirSuccessScreen() throws Exception {
		int[] taps = { R.id.option_1, R.id.option_2, R.id.option_3, R.id.iv_next, R.id.iv_check };
		for (int level : new int[] { 1, 9, 15 }) {
			Class<? extends Activity> cls = CommonUtil.classesView(level).asSubclass(Activity.class);
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls,
					new Intent().putExtra("level", level)).setup();
			// a tap's answer shows half a second later, on the lesson's own thread; lesson 1 ends
			// only once that thread has marked its last sentence
			Activity lesson = c.get();
			BooleanSupplier marking = lesson instanceof Level1Activity ? () -> ((Level1Activity) lesson).segmentIndex
					== ((Level1Activity) lesson).markSegments[3] && !((Level1Activity) lesson).lastMarkReached : () -> false;
			Intent success = play(lesson, R.id.videoView, taps, SuccessActivity.class, 120, 700, marking);
			assertNotNull("lesson " + level + " reached no success screen", success);
			assertEquals(level, success.getIntExtra("level", 0));
			c.pause().stop().destroy();
		}
	}

	@Test
	public void lessonSuccessSavesTheLessonAndClosesItself() throws Exception {
		ActivityController<SuccessActivity> c = Robolectric.buildActivity(SuccessActivity.class,
				new Intent().putExtra("level", 4)).setup();
		SuccessActivity success = c.get();
		assertEquals(5, success.stepIndex);
		assertEquals("+30", ((TextView) success.findViewById(R.id.tv_jinbi)).getText().toString());
		// saved on the screen's own thread
		waitWhile(() -> !CommonUtil.foundationLevel(new CacheSp().spGetBasicVideo(app))[4]);
		// the fifth of the 19 places (lesson 4 comes after island 1's quiz) is marked done
		assertTrue(CommonUtil.foundationLevel(new CacheSp().spGetBasicVideo(app))[4]);
		click(success, R.id.hint);
		assertTrue(success.isFinishing());
	}

	// ------------------------------------------------------------------ say-it

	@Test
	public void sayItRepeatsEveryWordThenCelebrates() throws Exception {
		Activity sayIt = start(SayItActivity.class, new Intent().putExtra("level", 2));
		Intent done = play(sayIt, R.id.videoView_course, new int[0], SuccessSayitActivity.class, 400, 50);
		assertNotNull(done);
		assertEquals(2, done.getIntExtra("level", 0));

		// the celebration closes itself after three and a half seconds; after the child lock's time
		// ran out it brings the home screen forward instead
		SuccessSayitActivity celebration = Robolectric.buildActivity(SuccessSayitActivity.class, done).setup().get();
		for (int i = 0; i < 60 && !celebration.isFinishing(); i++) {
			run(100);
		}
		assertTrue(celebration.isFinishing());
		new CacheSp().spSetTimeOut(app, true);
		SuccessSayitActivity locked = Robolectric.buildActivity(SuccessSayitActivity.class, done).setup().get();
		Intent home = null;
		for (int i = 0; i < 60 && home == null; i++) {
			run(100);
			home = shadowOf(locked).getNextStartedActivity();
		}
		assertEquals(PlanetSelActivity.class.getName(), home.getComponent().getClassName());
		assertFalse(new CacheSp().spGetTimeOut(app));

		// a lesson number past the last one starts no steps; close leaves
		Activity none = start(SayItActivity.class, new Intent().putExtra("level", 16));
		assertNull(play(none, R.id.videoView_course, new int[0], SuccessSayitActivity.class, 5, 50));
		click(none, R.id.close_sayit);
		assertTrue(none.isFinishing());
	}

	// ------------------------------------------------------------------ the review quizzes

	@Test
	public void islandQuizzesThreeAndFourEndOnTheirCoinBox() throws Exception {
		Object[][] quizzes = {
				{ Quiz03Activity.class, R.id.vv_voices2,
						new int[] { R.id.iv_A, R.id.iv_B, R.id.iv_C, R.id.iv_left, R.id.include_after }, 13 },
				{ Quiz04Activity.class, R.id.quiz_04_act_video, new int[] { R.id.quiz_04_act_select_1,
						R.id.quiz_04_act_select_2, R.id.quiz_04_act_select_3, R.id.quiz_04_act_hint,
						R.id.quiz_04_act_check_dui }, 19 } };
		for (Object[] quiz : quizzes) {
			ActivityController<? extends Activity> c = Robolectric
					.buildActivity(((Class<?>) quiz[0]).asSubclass(Activity.class), new Intent()).setup();
			// the quiz's own thread shows a waiting segment's hand or buttons (its cue) only while the
			// video is in that segment, and a retry segment goes back when it ends untapped: the
			// video moves on only after the cue its thread owes has shown
			Activity a = c.get();
			VideoView video = a.findViewById((Integer) quiz[1]);
			BooleanSupplier cueOwed = a instanceof Quiz03Activity
					? () -> ((Quiz03Activity) a).cueEnabled && waits(Constant.timeQuizi03, video.getCurrentPosition())
					: () -> ((Quiz04Activity) a).markShowHint
							&& waits(ConstantRaz4.timeQuizi04, video.getCurrentPosition());
			Intent over = play(a, (Integer) quiz[1], (int[]) quiz[2], RandomGoldQuizOverActivity.class, 300, 50, cueOwed);
			assertNotNull(quiz[0] + " reached no coin box", over);
			assertEquals(quiz[3], over.getIntExtra("level", 0));
			c.pause().stop().destroy();
		}
	}

	@Test
	public void islandQuizzesOneAndTwoEndOnTheirCoinBoxAfterAMistake() throws Exception {
		ActivityController<Quiz01Activity> one = Robolectric.buildActivity(Quiz01Activity.class, new Intent()).setup();
		Intent over = quiz(one.get(), R.id.videoView, R.id.hint, R.id.gotoNextIV,
				new int[] { R.id.choose_a, R.id.choose_c, R.id.choose_b }, LessonTables.gridBE,
				() -> one.get().currentPlayNum);
		assertNotNull("quiz 1 reached no coin box", over);
		assertEquals(4, over.getIntExtra("level", 0));
		assertEquals(1, over.getIntExtra("errorNum", 0));
		one.pause().stop().destroy();

		ActivityController<Quiz02Activity> two = Robolectric.buildActivity(Quiz02Activity.class, new Intent()).setup();
		over = quiz(two.get(), R.id.myvideoviv, R.id.shoutishibtn, R.id.NextBtn,
				new int[] { R.id.xuanxiangoneIv, R.id.xuanxiangtwoIv, R.id.xuanxiangthreeIv }, LessonTables.answerGrid,
				() -> two.get().playToken);
		assertNotNull("quiz 2 reached no coin box", over);
		assertEquals(8, over.getIntExtra("level", 0));
		assertEquals(1, over.getIntExtra("errorNum", 0));
		two.pause().stop().destroy();

		// home leaves a quiz
		Quiz01Activity left = Robolectric.buildActivity(Quiz01Activity.class, new Intent()).setup().get();
		click(left, R.id.home);
		assertTrue(left.isFinishing());
	}

	// ------------------------------------------------------------------ the island pass card

	@Test
	public void passCardShowsTheIslandAndItsCoins() throws Exception {
		ActivityController<QuizCardActivity> c = Robolectric.buildActivity(QuizCardActivity.class,
				new Intent().putExtra("level", 8).putExtra("errorNum", 0)).setup();
		QuizCardActivity card = c.get();
		VideoView video = card.findViewById(R.id.videoView_course);
		for (int i = 0; i < 30 && !card.isFinishing(); i++) {
			video.seekTo(video.getCurrentPosition() + 500);
			run(200);
			// past the success point the card's thread answers before the video moves on
			waitWhile(() -> !card.answered && video.getCurrentPosition() >= Constant.timeSuccess[1][1]);
			if (card.answered) {
				break;
			}
		}
		assertEquals("梦幻彩虹岛过关", ((TextView) card.findViewById(R.id.videoPlayer_title)).getText().toString());
		assertEquals("40", ((TextView) card.findViewById(R.id.videoPlayer_counter)).getText().toString());
		click(card, R.id.videoPlayer_back);
		assertTrue(card.isFinishing());
	}

	@Test
	public void passCardGoesOnAfterAPause() throws Exception {
		ActivityController<QuizCardActivity> c = Robolectric.buildActivity(QuizCardActivity.class,
				new Intent().putExtra("level", 8).putExtra("errorNum", 0)).setup();
		QuizCardActivity card = c.get();
		c.pause().resume();
		VideoView video = card.findViewById(R.id.videoView_course);
		for (int i = 0; i < 30 && !card.answered; i++) {
			video.seekTo(video.getCurrentPosition() + 500);
			run(200);
			waitWhile(() -> !card.answered && video.getCurrentPosition() >= Constant.timeSuccess[1][1]);
		}
		assertTrue(card.answered);
	}

	// ------------------------------------------------------------------ the placement test

	@Test
	public void placementTestRecommendsAPlanet() throws Exception {
		Activity test = start(TestActivity.class, new Intent());
		// after a tick or a cross the test takes answers again a second later, on its own thread
		BooleanSupplier feedback = () -> !(Boolean) ReflectionHelpers.getField(test, "canAnswer");
		click(test, R.id.choice_one);
		click(test, R.id.choice_one);
		// level 2: the fourth choice, then the second
		click(test, R.id.choice_four);
		waitWhile(feedback);
		click(test, R.id.choice_two);
		waitWhile(feedback);
		click(test, R.id.choice_one);
		waitWhile(feedback);
		click(test, R.id.choice_one);
		click(test, R.id.next_button);
		assertEquals(BookRoomNewActivity.class.getName(), started(test).getComponent().getClassName());

		// a wrong first answer ends the test at once and recommends the first planet
		Activity again = start(TestActivity.class, new Intent());
		click(again, R.id.choice_two);
		click(again, R.id.next_button);
		assertEquals(WearSelActivity.class.getName(), started(again).getComponent().getClassName());
	}

	// ------------------------------------------------------------------ the MV player

	@Test
	public void mvPlaysTheLessonsVideoAndClosesAtItsEnd() throws Exception {
		CommonUtil.spSetMvPath(app, "mv-one,mv-two,mv-three");
		ActivityController<MvPlayActivity> c = Robolectric.buildActivity(MvPlayActivity.class,
				new Intent().putExtra("level", 2)).setup();
		run(300);
		VideoView video = c.get().findViewById(R.id.videoView);
		assertEquals("mv-two", shadowOf(video).getVideoURIString());
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(c.get().isFinishing());

		// a lesson with no MV in the list: a hint, nothing plays
		ActivityController<MvPlayActivity> none = Robolectric.buildActivity(MvPlayActivity.class,
				new Intent().putExtra("level", 9)).setup();
		run(300);
		assertEquals("MV路径获取错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf((VideoView) none.get().findViewById(R.id.videoView)).getVideoURIString());
	}

	@Test
	public void continentMvPlaysItsAddressAndPassesOver() throws Exception {
		ActivityController<com.renlavex.raz.MvPlayActivity> c = Robolectric.buildActivity(
				com.renlavex.raz.MvPlayActivity.class, new Intent().putExtra("mp3_url", "http://mv.example/song.mp4"))
				.setup();
		VideoView video = c.get().findViewById(R.id.videoView);
		assertEquals("http://mv.example/song.mp4", shadowOf(video).getVideoURIString());
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		Intent over = started(c.get());
		assertEquals(com.renlavex.raz.CountryPassOverActivity.class.getName(), over.getComponent().getClassName());
		assertEquals(20, over.getIntExtra("coin", 0));

		// no address and an empty MV list on the server: the list is fetched, then a hint
		CommonUtil.spSetMvPath(app, "");
		Robolectric.buildActivity(com.renlavex.raz.MvPlayActivity.class, new Intent().putExtra("level", 3)).setup();
		for (int i = 0; i < 40 && !"MV路径获取错误".equals(ShadowToast.getTextOfLatestToast()); i++) {
			run(100);
		}
		assertEquals("MV路径获取错误", ShadowToast.getTextOfLatestToast());
	}

	// ------------------------------------------------------------------ helpers (the host's part)

	private Activity start(Class<? extends Activity> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Lets the app's threads run for a while and the main looper catch up with them. */
	private static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 25) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
	}

	private static void click(Activity a, int id) throws InterruptedException {
		View v = a.findViewById(id);
		assertNotNull(v);
		v.performClick();
		run(100);
	}

	/**
	 * Plays a quiz's video a second at a time and answers it as a child would: taps the hand while
	 * it shows, the next button once, and each question's right option from answers ({segment,
	 * right option}, in order), except one wrong option first on the last question. turn is the
	 * quiz's own count of taken taps, which tells an answer it took from one it ignored. Returns
	 * the coin box's intent, or null.
	 */
	private static Intent quiz(Activity a, int videoId, int hintId, int nextId, int[] options, int[][] answers,
			IntSupplier turn) throws InterruptedException {
		VideoView video = a.findViewById(videoId);
		int question = 0;
		boolean mistake = false;
		boolean next = false;
		for (int s = 0; s < 200; s++) {
			video.seekTo(video.getCurrentPosition() + 1000);
			run(150);
			if (a.findViewById(nextId).isShown()) {
				if (!next) {
					click(a, nextId);
				}
				next = true;
			} else if (a.findViewById(hintId).isShown()) {
				click(a, hintId);
			} else if (a.findViewById(options[0]).isShown() && question < answers.length) {
				int right = answers[question][1];
				int pick = mistake || question < answers.length - 1 ? right : (right + 1) % 3;
				int before = turn.getAsInt();
				click(a, options[pick]);
				if (turn.getAsInt() != before) {
					mistake |= pick != right;
					question += pick == right ? 1 : 0;
				}
			}
			for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null;) {
				if (RandomGoldQuizOverActivity.class.getName().equals(i.getComponent().getClassName())) {
					return i;
				}
			}
		}
		return null;
	}

	/** Runs the app up to 20 s while busy holds. */
	private static void waitWhile(BooleanSupplier busy) throws InterruptedException {
		for (int w = 0; w < 200 && busy.getAsBoolean(); w++) {
			run(100);
		}
	}

	/** Whether position lies in a segment of the table that waits for a tap (its fifth column is 1). */
	private static boolean waits(int[][] segments, int position) {
		for (int[] segment : segments) {
			if (segment[0] <= position && position < segment[1]) {
				return segment[4] == 1;
			}
		}
		return false;
	}

	private static Intent started(Activity a) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		return intent;
	}

	/**
	 * Plays a's video a second at a time; between seconds taps the next of the given views that is
	 * showing, one a second in turn, and lets the app run settle milliseconds after a tap. Returns
	 * the intent that starts target, or null after the given number of seconds.
	 */
	private static Intent play(Activity a, int videoId, int[] taps, Class<?> target, int seconds, long settle)
			throws InterruptedException {
		return play(a, videoId, taps, target, seconds, settle, () -> false);
	}

	/** As above; before each tap and each second waits (up to 20 s) while busy says the app's thread owes a step. */
	private static Intent play(Activity a, int videoId, int[] taps, Class<?> target, int seconds, long settle,
			BooleanSupplier busy) throws InterruptedException {
		VideoView video = a.findViewById(videoId);
		int next = 0;
		for (int s = 0; s < seconds; s++) {
			video.seekTo(video.getCurrentPosition() + 1000);
			run(150);
			waitWhile(busy);
			for (int k = 0; k < taps.length; k++) {
				View v = a.findViewById(taps[(next + k) % taps.length]);
				if (v != null && v.isShown()) {
					next = (next + k + 1) % taps.length;
					v.performClick();
					run(settle);
					waitWhile(busy);
					break;
				}
			}
			for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null;) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) {
					return i;
				}
			}
		}
		return null;
	}
}
