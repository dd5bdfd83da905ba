package com.renlavex.raz.game_star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvatia.AIEngine;
import com.lanvatia.android.AIRecorder;
import com.lanvatia.android.CopyDialogActivity;
import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.LaidOut;
import com.renlavex.raz.PhoneLoginActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.BuyInfo;
import com.renlavex.raz.mall.MallNewDetailActivity;
import com.renlavex.raz.revision.DownLoadDialogActivity;
import com.renlavex.raz.state.ProgressState;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantGameStar;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game star, one test a job: the home's back button and counts, the tiles (login first, purchase for every tile but 1 and 4, the
 * game's pack), the choice of two games (a reading game gets the speech engine's files first), a
 * tap game played to its result, a word-reading game scored by the speech engine stand-in from
 * what the microphone hears, and the result screen (the paragraph-reading games:
 * GameStarReadingJobTest).
 */
public class GameStarJobTest extends GameStarHost {

	/** The tiles: login first; unbought, only tiles 1 and 4 play, the rest go to the purchase screen; bought, all play. */
	@Test
	public void tilesNeedLoginAndTheGameStarPurchase() throws Exception {
		GameStarActivity home = start(GameStarActivity.class, new Intent()).get();
		advance(500);

		// not logged in: the login screen
		home.findViewById(R.id.activity_game_star_pic1).performClick();
		assertEquals(PhoneLoginActivity.class.getName(), next().getComponent().getClassName());

		String phone = "13800002001";
		AccountBackend.login(app, server, phone);

		// unbought: tile 2 and tile 6 end at the purchase screen for the game star
		for (int id : new int[] { R.id.activity_game_star_pic2, R.id.activity_game_star_pic6 }) {
			home.findViewById(id).performClick();
			Intent buy = next();
			assertEquals(MallNewDetailActivity.class.getName(), buy.getComponent().getClassName());
			assertEquals("1300000", buy.getStringExtra("product_id"));
		}

		// tile 1 is free: its pack is fetched first, then it opens its two games
		home.findViewById(R.id.activity_game_star_pic1).performClick();
		assertTrue(next().getStringExtra("url").endsWith("/gamestar_1.zip"));
		pack(1);
		home.findViewById(R.id.activity_game_star_pic1).performClick();
		Intent sel = next();
		assertEquals(GameStarSelActivity.class.getName(), sel.getComponent().getClassName());
		assertEquals(0, sel.getIntExtra("pos_index", -1));
		assertEquals(10, sel.getIntExtra("game_id_1", -1));
		assertEquals(11, sel.getIntExtra("game_id_2", -1));

		// tile 4 (the dance cards) is free too: no purchase screen
		home.findViewById(R.id.activity_game_star_pic4).performClick();
		Intent dance = next();
		assertFalse(MallNewDetailActivity.class.getName().equals(dance.getComponent().getClassName()));

		// a harmless mistake: no network, only a hint
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		home.findViewById(R.id.activity_game_star_pic1).performClick();
		assertEquals(app.getString(R.string.network_is_error), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		AccountBackend.device();

		// bought: the purchase comes down with the account's purchases, and tile 2 opens its games
		server.grantPurchase(phone, "purchases", "1300000");
		new BuyInfo().getBuyInfo(app);
		assertTrue(new CacheSp().getBuyGameStarStatus(app));
		ActivityController<GameStarActivity> again = start(GameStarActivity.class, new Intent());
		advance(500);
		// the home reads the purchase as it handles its refresh, posted by its own thread
		assertTrue(waitFor(() -> again.get().isAlreadyBuy, 5000));
		pack(2);
		again.get().findViewById(R.id.activity_game_star_pic2).performClick();
		sel = next();
		assertEquals(GameStarSelActivity.class.getName(), sel.getComponent().getClassName());
		assertEquals(1, sel.getIntExtra("pos_index", -1));
		assertEquals(12, sel.getIntExtra("game_id_1", -1));
	}

	/**
	 * The home's back button shows in a colour that stands apart from the background beside it, and its rank, coins and
	 * stars stand one under another, none over another.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the home drawn as on screen
	public void theBackButtonAndTheCountsShow() throws Exception {
		GameStarActivity home = start(GameStarActivity.class, new Intent()).get();
		advance(500);
		LaidOut.at1280(home.getWindow().getDecorView());
		ImageView back = home.findViewById(R.id.activity_game_star_back);
		assertTrue(LaidOut.onScreen(back) && back.getDrawable() != null);
		Bitmap drawn = LaidOut.drawn(home.getWindow().getDecorView());
		Rect at = LaidOut.bounds(back);
		int on = drawn.getPixel(at.centerX(), at.centerY()), beside = drawn.getPixel(at.right + 20, at.centerY());
		assertTrue("back " + Integer.toHexString(on) + " beside " + Integer.toHexString(beside), LaidOut.apart(on, beside) > 100);
		int[] counts = { R.id.activity_game_star_ranking, R.id.activity_game_star_gold, R.id.activity_game_star_star };
		for (int i = 0; i < counts.length; i++) {
			View count = home.findViewById(counts[i]);
			assertTrue(LaidOut.onScreen(count) && count.getBackground() != null);
			if (i > 0)
				assertTrue(LaidOut.bounds(count).top >= LaidOut.bounds(home.findViewById(counts[i - 1])).bottom);
		}
	}

	/** The choice of two games: each opens one level past the one won; a reading game gets the engine's files first. */
	@Test
	public void aReadingGameGetsTheSpeechEngineFirst() throws Exception {
		File engine = new File(Constant.sdcard_path + "/Android/data/" + app.getPackageName() + "/files");
		deleteTree(engine);
		new CacheSp().spSetGameStarLevel(app, "game_star_12", "2");
		new CacheSp().spSetGameStarLevel(app, "game_star_13", "4");
		GameStarSelActivity sel = start(GameStarSelActivity.class,
				new Intent().putExtra("pos_index", 1).putExtra("game_id_1", 12).putExtra("game_id_2", 13)).get();

		// the tap game opens at once, one level past the cached one
		sel.findViewById(R.id.iv_pic1).performClick();
		Intent game = next();
		assertEquals(GameStar3To1Activity.class.getName(), game.getComponent().getClassName());
		assertEquals(3, game.getIntExtra("current_level", -1));
		assertEquals(1, game.getIntExtra("current_index", -1));

		// a harmless mistake: Wi-Fi off, the engine cannot be fetched
		app.getSystemService(WifiManager.class).setWifiEnabled(false);
		advance(1000);
		sel.findViewById(R.id.iv_pic2).performClick();
		assertEquals("请在WIFI环境下进行下载", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		app.getSystemService(WifiManager.class).setWifiEnabled(true);

		// the reading game: the engine's pack is fetched, its files copied, then the game opens
		advance(1000);
		sel.findViewById(R.id.iv_pic2).performClick();
		Intent download = next();
		assertTrue(download.getStringExtra("url").endsWith("/aiengine.zip"));
		ActivityController<DownLoadDialogActivity> d = Robolectric.buildActivity(DownLoadDialogActivity.class, download).setup();
		started.add(d);
		assertTrue(waitFor(() -> d.get().isFinishing(), 10000)); // the stand-in's pack is fetched and unzipped
		Intent copy = waitStarted(CopyDialogActivity.class, 3000);
		ActivityController<CopyDialogActivity> c = Robolectric.buildActivity(CopyDialogActivity.class, copy).setup();
		started.add(c);
		assertTrue(waitFor(() -> c.get().isFinishing(), 5000));
		assertTrue(new File(engine, "aiengine.provision").exists());
		assertTrue(new File(engine, "aiengine.resource/en.word.score").exists());
		game = waitStarted(GameStar3To2Activity.class, 3000);
		assertEquals(5, game.getIntExtra("current_level", -1));

		// with the files in place it opens at once
		advance(1000);
		sel.findViewById(R.id.iv_pic2).performClick();
		assertEquals(GameStar3To2Activity.class.getName(), next().getComponent().getClassName());
	}

	/** A tap game (the balloons): hit the balloon of the word shown five times; a miss costs stars. */
	@Test
	public void theBalloonGameIsWonOnFiveHits() throws Exception {
		ActivityController<GameStar2To1Activity> c = start(GameStar2To1Activity.class,
				new Intent().putExtra("current_level", 1).putExtra("current_index", 0));
		GameStar2To1Activity game = c.get();
		TextView stars = (TextView) game.findViewById(R.id.tv_star_num);
		int expected = 0;
		for (int hit = 1; hit <= 5; hit++) {
			// the next word is dealt on the main looper once the game's own thread has waited 1.2 s
			assertTrue(waitFor(() -> asked(game), 3000));
			balloon(game, true).performClick();
			expected += 10;
			assertEquals(String.valueOf(expected), stars.getText().toString());
			if (hit == 2) {
				// a harmless mistake: an empty balloon takes ten stars back
				advance(900);
				balloon(game, false).performClick();
				expected -= 10;
				assertEquals(String.valueOf(expected), stars.getText().toString());
			}
			advance(1500); // the next word comes after 1.2 s; taps closer than 0.8 s apart count once
		}
		Intent finish = waitStarted(GameStarFinishActivity.class, 3000);
		assertTrue(finish.getBooleanExtra("is_win", false));
		assertEquals(10, finish.getIntExtra("game_id", -1));
		assertEquals(1, finish.getIntExtra("current_level", -1));
		assertEquals(40, finish.getIntExtra("current_star", -1));
	}

	/** A word-reading game (the ships): each word is scored from the microphone; a silent try is an error word and costs a life, which the prop gives back. */
	@Test
	public void theShipGameScoresEachSpokenWord() throws Exception {
		engineFiles();
		speaking = false; // the first word is not said
		ActivityController<GameStar3To2Activity> c = start(GameStar3To2Activity.class,
				new Intent().putExtra("current_level", 2).putExtra("current_index", 1));
		GameStar3To2Activity game = c.get();
		assertTrue(waitFor(() -> !game.error_word.isEmpty(), 20000));
		String missed = game.error_word;
		TextView lives = (TextView) game.findViewById(R.id.tv_life_num);
		assertEquals("9/10", lives.getText().toString());
		speaking = true;
		// the prop fills the lives again and forgets the miss
		advance(900);
		game.findViewById(R.id.iv_daoju1).performClick();
		assertEquals("10/10", lives.getText().toString());
		Intent finish = waitStarted(GameStarFinishActivity.class, 100000);
		assertTrue(finish.getBooleanExtra("is_win", false));
		assertEquals(13, finish.getIntExtra("game_id", -1));
		assertEquals(2, finish.getIntExtra("current_level", -1));
		assertEquals(300, finish.getIntExtra("current_star", -1)); // ten words at 30 stars
		assertEquals(missed, finish.getStringExtra("error_word"));
	}

	/** An engine answer without a result (an error) ends the recording and scores the word 0, so the game does not wait on. */
	@Test
	public void anEngineErrorEndsTheRecordingWithNoScore() throws Exception {
		engineFiles();
		GameStar3To2Activity game = start(GameStar3To2Activity.class,
				new Intent().putExtra("current_level", 2).putExtra("current_index", 1)).get();
		assertTrue(waitFor(() -> ReflectionHelpers.getField(game, "recorder") != null
				&& ((AIRecorder) ReflectionHelpers.getField(game, "recorder")).isRunning(), 20000));
		ProgressState.setScore(100);
		byte[] error = "{\"errId\":20009,\"error\":\"no license\"}".getBytes();
		((AIEngine.aiengine_callback) ReflectionHelpers.getField(game, "callback"))
				.run(new byte[64], AIEngine.AIENGINE_MESSAGE_TYPE_JSON, error, error.length);
		assertFalse(((AIRecorder) ReflectionHelpers.getField(game, "recorder")).isRunning());
		assertEquals(0, ProgressState.getScore());
	}

	/** The word-reading games (the ships, the cars) go back to their first word after the last one. */
	@Test
	public void theWordGamesWrapAfterTheirLastWord() throws Exception {
		engineFiles();
		ActivityController<GameStar3To2Activity> c = start(GameStar3To2Activity.class,
				new Intent().putExtra("current_level", 1).putExtra("current_index", 1));
		GameStar3To2Activity ships = c.get();
		advance(500);
		ConstantGameStar.i_gamestar_3_2 = ConstantGameStar.w_gamestar_3_2.length; // the last word was read
		ships.haveInitQuestion = false;
		ships.initQuestion();
		assertEquals(ConstantGameStar.w_gamestar_3_2[0], ((TextView) ReflectionHelpers.getField(ships, "tv_word")).getText().toString());
		c.pause().stop().destroy();
		started.remove(c);
		advance(4000); // the ships' last recording ends unheard
		GameStar6To2Activity cars = start(GameStar6To2Activity.class,
				new Intent().putExtra("current_level", 1).putExtra("current_index", 5)).get();
		advance(500);
		ConstantGameStar.i_gamestar_6_2 = ConstantGameStar.w_gamestar_6_2.length;
		cars.haveInitQuestion = false;
		cars.initQuestion();
		assertEquals(ConstantGameStar.w_gamestar_6_2[0], ((TextView) ReflectionHelpers.getField(cars, "tv_word")).getText().toString());
	}

	/** The result screen: its error words and the level go to the server; the buttons tell the game what next. */
	@Test
	public void theResultScreenSavesTheLevelAndErrorWords() throws Exception {
		String phone = "13800002002";
		AccountBackend.login(app, server, phone);
		ActivityController<GameStarFinishActivity> c = start(GameStarFinishActivity.class, new Intent()
				.putExtra("is_win", true).putExtra("current_level", 3).putExtra("current_star", 120)
				.putExtra("current_index", 1).putExtra("game_id", 13).putExtra("error_word", "cake,bike"));
		assertEquals("3", ((TextView) c.get().findViewById(R.id.tvLevel)).getText().toString());
		assertEquals("120", ((TextView) c.get().findViewById(R.id.tvStar)).getText().toString());
		c.get().findViewById(R.id.ivNextPass).performClick();
		assertEquals(4, shadowOf(c.get()).getResultIntent().getIntExtra("status", -1));
		assertTrue(c.get().isFinishing());
		assertEquals("3", new CacheSp().spGetGameStarLevel(app, "game_star_13"));
		// the stand-in adds the words one by one, as its handler thread takes the request
		assertTrue(waitFor(() -> "[bike, cake]".equals(errorWords(phone, "13")), 5000));
		assertTrue(waitFor(() -> "3".equals(stage(phone, 13)), 5000));

		// lost: the level stays, the save goes one level down, and "try again" asks for a replay
		ActivityController<GameStarFinishActivity> lost = start(GameStarFinishActivity.class, new Intent()
				.putExtra("is_win", false).putExtra("current_level", 4).putExtra("current_star", 10)
				.putExtra("current_index", 1).putExtra("game_id", 13).putExtra("error_word", ""));
		// its level, stars, card and buttons show on the screen; the gold won does not
		LaidOut.at1280(lost.get().getWindow().getDecorView());
		for (int id : new int[] { R.id.ivLevel, R.id.tvLevel, R.id.ivStar, R.id.tvStar, R.id.ivCurrencyPic,
				R.id.ivSignOut, R.id.ivNextPass, R.id.ivTrainingGround })
			assertTrue(lost.get().getResources().getResourceEntryName(id), LaidOut.onScreen(lost.get().findViewById(id)));
		assertEquals("4", ((TextView) lost.get().findViewById(R.id.tvLevel)).getText().toString());
		assertFalse(lost.get().findViewById(R.id.ivGold).isShown());
		lost.get().findViewById(R.id.ivNextPass).performClick();
		assertEquals(3, shadowOf(lost.get()).getResultIntent().getIntExtra("status", -1));
		assertEquals("3", new CacheSp().spGetGameStarLevel(app, "game_star_13"));

		// quit
		ActivityController<GameStarFinishActivity> quit = start(GameStarFinishActivity.class, new Intent()
				.putExtra("is_win", true).putExtra("current_level", 1).putExtra("current_star", 30)
				.putExtra("current_index", 0).putExtra("game_id", 10));
		quit.get().findViewById(R.id.ivSignOut).performClick();
		assertEquals(1, shadowOf(quit.get()).getResultIntent().getIntExtra("status", -1));
		assertEquals("1", new CacheSp().spGetGameStarLevel(app, "game_star_10"));
	}

	/** The balloon that shows the word asked for, or an empty one. */
	private android.view.View balloon(GameStar2To1Activity game, boolean right) {
		String[] words = ReflectionHelpers.getField(game, "question_string_2");
		String answer = ReflectionHelpers.getField(game, "str_answer");
		android.view.View[] balloons = ReflectionHelpers.getField(game, "image_qq");
		for (int i = 0; i < words.length; i++)
			if (right ? words[i].equals(answer) : words[i].isEmpty())
				return balloons[i];
		throw new AssertionError("no such balloon");
	}

	/** Whether a balloon of the word asked is still to be hit. */
	private boolean asked(GameStar2To1Activity game) {
		String[] words = ReflectionHelpers.getField(game, "question_string_2");
		String answer = ReflectionHelpers.getField(game, "str_answer");
		boolean[] hit = ReflectionHelpers.getField(game, "haveClicked");
		for (int i = 0; i < words.length; i++)
			if (answer.equals(words[i]) && !hit[i])
				return true;
		return false;
	}

	/** A game's error words on the stand-in, read under the lock its requests hold while they add them. */
	private String errorWords(String phone, String gameId) {
		synchronized (server) {
			Map<String, ?> accounts = ReflectionHelpers.getField(server, "accountsByPhone");
			Map<String, ?> words = ReflectionHelpers.getField(accounts.get(phone), "errorWords");
			return String.valueOf(words.get(gameId));
		}
	}

	private String stage(String phone, int gameId) {
		Map<String, ?> accounts = ReflectionHelpers.getField(server, "accountsByPhone");
		Map<Integer, int[]> amusement = ReflectionHelpers.getField(accounts.get(phone), "amusement");
		int[] s = amusement.get(gameId);
		return s == null ? null : String.valueOf(s[0]);
	}

	private static void deleteTree(File f) {
		File[] kids = f.listFiles();
		if (kids != null)
			for (File k : kids)
				deleteTree(k);
		f.delete();
	}
}
