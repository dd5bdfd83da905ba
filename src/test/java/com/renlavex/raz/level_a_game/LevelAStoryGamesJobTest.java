package com.renlavex.raz.level_a_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.LinearLayout;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.revision.DownLoadDialogActivity;
import com.renlavex.raz.utils.Constant;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The level-A story games: the menu opens a game once the level_a_game pack is on the card and
 * without Wi-Fi opens nothing while it is missing; a story video takes its cover away when ready
 * and ends with the good sound; the big cat wakes up and the good screen plays its stages and
 * closes; in These Shoes a wrong box stays shut and three right ones end the game; the hen lays
 * her egg once the nest is tapped after her walk.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LevelAStoryGamesJobTest {

	@BeforeClass
	public static void backend() throws Exception {
		EbookAaHost.server();
	}

	private static <T extends Activity> ActivityController<T> open(Class<T> type) {
		return Robolectric.buildActivity(type).setup();
	}

	/** Wi-Fi switched on but not connected, the device on mobile data: the menu does not fetch the pack. */
	@Test
	public void onMobileDataTheMenuDoesNotFetchThePack() throws Exception {
		AccountBackend.mobileData(EbookAaHost.device(true));
		new File(Constant.sdcard_path, "raz_english/level_a_game/bird_goes_home.mp4").delete();
		ActivityController<LevelAMainActivity> c = open(LevelAMainActivity.class);
		((LinearLayout) c.get().findViewById(R.id.layout_main)).getChildAt(16).performClick();
		assertTrue(EbookAaHost.toastShown("请在WIFI环境下进行下载"));
		assertNull(shadowOf(c.get()).getNextStartedActivity());
		c.pause().stop().destroy();
	}

	@Test
	public void theMenuOpensAGameOnceThePackIsThere() throws Exception {
		EbookAaHost.device(false);
		// the pack is not on the card (another test may have put its marker there)
		new File(Constant.sdcard_path, "raz_english/level_a_game/bird_goes_home.mp4").delete();
		ActivityController<LevelAMainActivity> c = open(LevelAMainActivity.class);
		LevelAMainActivity menu = c.get();
		LinearLayout games = (LinearLayout) menu.findViewById(R.id.layout_main);
		assertEquals(17, games.getChildCount());
		games.getChildAt(16).performClick();
		assertTrue(EbookAaHost.toastShown("请在WIFI环境下进行下载"));
		assertNull(shadowOf(menu).getNextStartedActivity());

		// with Wi-Fi on the pack is fetched into the card's folder and unpacked there
		menu.getSystemService(WifiManager.class).setWifiEnabled(true);
		games.getChildAt(16).performClick();
		Intent fetch = EbookAaHost.nextStarted(menu);
		assertEquals(DownLoadDialogActivity.class.getName(), fetch.getComponent().getClassName());
		ActivityController<DownLoadDialogActivity> d = Robolectric.buildActivity(DownLoadDialogActivity.class, fetch).setup();
		assertTrue(EbookAaHost.waitFor(d.get()::isFinishing));
		assertTrue(new File(Constant.sdcard_path, "raz_english/level_a_game/bird_goes_home.mp4").exists());
		d.pause().stop().destroy();
		games.getChildAt(16).performClick();
		assertEquals(LevelABigCat1Activity.class.getName(), EbookAaHost.nextStarted(menu).getComponent().getClassName());
		games.getChildAt(0).performClick();
		assertEquals(LevelABirdGoesHomeActivity.class.getName(), EbookAaHost.nextStarted(menu).getComponent().getClassName());
		c.pause().stop().destroy();
	}

	@Test
	public void aStoryVideoEndsWithTheGoodSound() throws Exception {
		EbookAaHost.device(true);
		ActivityController<LevelABirdGoesHomeActivity> c = open(LevelABirdGoesHomeActivity.class);
		LevelABirdGoesHomeActivity bird = c.get();
		MyVideoView video = (MyVideoView) bird.findViewById(R.id.video);
		assertEquals(View.VISIBLE, bird.birdView.getVisibility());
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertTrue(EbookAaHost.waitFor(() -> bird.birdView.getVisibility() == View.GONE));
		assertFalse(bird.isFinishing());
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(EbookAaHost.waitFor(bird::isFinishing));
		c.pause().stop().destroy();
	}

	@Test
	public void theBigCatWakesUpAndTheGoodScreenCloses() throws Exception {
		EbookAaHost.device(true);
		ActivityController<LevelABigCat1Activity> c = open(LevelABigCat1Activity.class);
		LevelABigCat1Activity cat = c.get();
		cat.catImage.performClick();
		Intent good = EbookAaHost.nextStarted(cat);
		assertEquals(CommonGoodActivity.class.getName(), good.getComponent().getClassName());
		assertTrue(EbookAaHost.waitFor(cat::isFinishing));
		c.pause().stop().destroy();

		ActivityController<CommonGoodActivity> g = open(CommonGoodActivity.class);
		CommonGoodActivity screen = g.get();
		assertTrue(EbookAaHost.waitFor(() -> screen.handler.stage == 1));
		assertTrue(EbookAaHost.waitFor(screen::isFinishing));
		g.pause().stop().destroy();
	}

	@Test
	public void theShoesAreFoundInTheirBoxes() throws Exception {
		EbookAaHost.device(true);
		ActivityController<LevelATheseShoes2Activity> c = open(LevelATheseShoes2Activity.class);
		LevelATheseShoes2Activity shoes = c.get();
		int[] boxes = { R.id.iv_answer_1, R.id.iv_answer_2, R.id.iv_answer_3 };
		for (int step = 0; step < 3; step++) {
			assertEquals(View.GONE, shoes.resultView.getVisibility());
			for (int id : boxes) {
				shoes.findViewById(id).performClick();
				EbookAaHost.run(400);
				if (shoes.resultView.getVisibility() == View.VISIBLE)
					break;
			}
			// the open box shows as the game handles its own thread's message, 0.3 s after the tap
			assertTrue(EbookAaHost.waitFor(() -> shoes.resultView.getVisibility() == View.VISIBLE));
			if (step < 2)
				assertTrue(EbookAaHost.waitFor(() -> shoes.resultView.getVisibility() == View.GONE));
		}
		assertTrue(EbookAaHost.waitFor(shoes::isFinishing));
		c.pause().stop().destroy();
	}

	@Test
	public void theHenLaysHerEggInTheNest() throws Exception {
		EbookAaHost.device(true);
		ActivityController<LevelALittleHen1Activity> c = open(LevelALittleHen1Activity.class);
		LevelALittleHen1Activity hen = c.get();
		EbookAaHost.run(100);
		// while she walks in, the nest takes no tap
		hen.beforeView.performClick();
		assertEquals(1, hen.stepType);
		assertTrue(EbookAaHost.waitFor(() -> hen.handView.getVisibility() == View.VISIBLE));
		hen.beforeView.performClick();
		assertTrue(EbookAaHost.waitFor(() -> hen.afterView.getVisibility() == View.VISIBLE));
		assertEquals(2, hen.stepType);
		assertTrue(EbookAaHost.waitFor(hen::isFinishing));
		c.pause().stop().destroy();
	}
}
