/*
 * Opens the newer home with the launcher's intent and taps its buttons one at a time. For each tap
 * it checks the class of the activity that the tap starts. tap() empties the shared
 * started-activity queue, clicks, then waits up to ten seconds for the next start; assertOpens
 * compares that start's class name. The tests cover the planets and tools, the wear planet with
 * and without the video lock, the child lock's twenty-minute window, the passport's pack download,
 * a visitor against a signed-in user, and the older home.
 */
package com.renlavex.raz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.renlavex.raz.activity_actions.GiftPacksToLoginActivity;
import com.renlavex.raz.activity_medal.GetMedalActivity;
import com.renlavex.raz.activity_medal.MedalActivity;
import com.renlavex.raz.childLock.BabyLockDialog;
import com.renlavex.raz.game_star.GameStarActivity;
import com.renlavex.raz.mall.MallHomePageActivity;
import com.renlavex.raz.revision.BookRoomNewActivity;
import com.renlavex.raz.revision.DownLoadDialogActivity;
import com.renlavex.raz.revision.FoundationActivity;
import com.renlavex.raz.revision.LettersSelActivity;
import com.renlavex.raz.revision.SystemNotificationActivity;
import com.renlavex.raz.revision.TestActivity;
import com.renlavex.raz.revision.WorldMapActivity;
import com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback.MofaNewstActivity;
import com.renlavex.raz.ui.wear.WearEarActivity;
import com.renlavex.raz.ui.wear.WearSelActivity;
import com.renlavex.raz.utils.CacheSp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** Home, reached from the launcher: each planet and tool button opens the entry of its area. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class HomeRoutesJobTest extends AccountBackend.Host {

	/**
	 * The application's shadow holds one queue of started activities for every activity in the
	 * test, home and dialogs alike.
	 */
	private ShadowApplication app;
	private Activity home;

	/** Home, opened from the launcher as the launcher opens it, past the first-open medal. */
	@Before
	public void fromTheStart() throws Exception {
		app = shadowOf(AccountBackend.device());
		home = Robolectric.buildActivity(PlanetSelNewActivity.class, StartJobTest.launch()).setup().get();
		Intent[] started = new Intent[1];
		// Each poll removes one intent, so anything started before the medal screen is thrown
		// away; the tests begin only once that medal start has been seen.
		assertTrue(AccountBackend.waitFor(() -> (started[0] = app.getNextStartedActivity()) != null
				&& GetMedalActivity.class.getName().equals(started[0].getComponent().getClassName())));
	}

	/**
	 * Fails unless the click starts something within the wait, and returns only the first start
	 * after the click.
	 */
	private Intent tap(int id) throws Exception {
		while (app.getNextStartedActivity() != null) {
		}
		home.findViewById(id).performClick();
		Intent[] started = new Intent[1];
		assertTrue(AccountBackend.waitFor(() -> (started[0] = app.getNextStartedActivity()) != null));
		return started[0];
	}

	private void assertOpens(int id, Class<?> entry) throws Exception {
		assertEquals(entry.getName(), tap(id).getComponent().getClassName());
	}

	@Test
	public void eachPlanetAndToolOpensItsArea() throws Exception {
		assertOpens(R.id.planet_sel_new_view_letters, LettersSelActivity.class);
		assertOpens(R.id.planet_sel_new_view_foundation, FoundationActivity.class);
		assertOpens(R.id.planet_sel_new_view_world_map, WorldMapActivity.class);
		assertOpens(R.id.planet_sel_new_view_gamestar, GameStarActivity.class);
		assertOpens(R.id.planet_sel_new_view_bookroom, BookRoomNewActivity.class);
		assertOpens(R.id.planet_sel_new_view_magic, MofaNewstActivity.class);
		assertOpens(R.id.planet_sel_new_view_cangshu, MallHomePageActivity.class);
		assertOpens(R.id.planet_sel_new_view_change_clothes, ChangeClothesActivity.class);
		assertOpens(R.id.planet_sel_new_view_game_box, GameBoxActivity.class);
		assertOpens(R.id.planet_sel_new_view_medal, MedalActivity.class);
		assertOpens(R.id.planet_sel_new_view_parent_center, SettingsNewActivity.class);
		assertOpens(R.id.planet_sel_new_view_gift, GiftPacksToLoginActivity.class);
		// The wear planet opens its picker while the parent keeps videos locked, the songs otherwise.
		assertOpens(R.id.planet_sel_new_view_wear, WearSelActivity.class);
		// The first wear tap relies on the video lock being on as the device starts; turning it
		// off sends the same planet to the songs instead.
		new CacheSp().spSetVideoLockStatus(home, false);
		assertOpens(R.id.planet_sel_new_view_wear, WearEarActivity.class);
	}

	@Test
	public void theChildLockKeepsThePlanetsShutForTwentyMinutes() throws Exception {
		// As a finished lesson sets it: the lock's time, no shake yet, the lock dialog on.
		CacheSp cache = new CacheSp();
		// Lock time now, tip turn -1 and the dialog on: the letters planet must give the lock
		// dialog instead of its area.
		cache.spSetChildLockTime(home, System.currentTimeMillis());
		cache.spSetTipTurn(home, -1);
		cache.spSetDialogState(home, true);
		assertOpens(R.id.planet_sel_new_view_letters, BabyLockDialog.class);
		// 21 * 60 * 1000 = 1,260,000 ms back puts the lock a minute past twenty minutes, so the
		// same planet opens its area again.
		cache.spSetChildLockTime(home, System.currentTimeMillis() - 21 * 60 * 1000);
		assertOpens(R.id.planet_sel_new_view_letters, LettersSelActivity.class);
	}

	@Test
	public void thePassportFirstDownloadsItsPackThenOpens() throws Exception {
		// On the first tap the passport pack is not on the device, so the tap starts the download
		// dialog instead of the passport.
		Intent download = tap(R.id.planet_sel_new_view_passport);
		assertEquals(DownLoadDialogActivity.class.getName(), download.getComponent().getClassName());
		DownLoadDialogActivity dialog = Robolectric.buildActivity(DownLoadDialogActivity.class, download).setup().get();
		assertTrue(AccountBackend.waitFor(dialog::isFinishing));
		assertOpens(R.id.planet_sel_new_view_passport, PassportActivity.class);
	}

	@Test
	public void aVisitorIsAskedToLogInAndAUserReadsTheNotices() throws Exception {
		// Before login, the login button opens the phone login screen.
		assertOpens(R.id.planet_sel_new_view_login_ll, PhoneLoginActivity.class);
		home.findViewById(R.id.planet_sel_new_view_notify).performClick();
		// For a visitor the notices button starts no activity and shows a dialog instead, so it is
		// read from ShadowDialog, not the queue.
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(ask);
		assertEquals("您还尚未登录，请先登录", ((TextView) ask.findViewById(R.id.dia_menu_text)).getText().toString());

		AccountBackend.login(home, server, "13800000001");
		assertOpens(R.id.planet_sel_new_view_notify, SystemNotificationActivity.class);
	}

	@Test
	public void theOlderHomeThatLessonsReturnToOpensTheAreasToo() throws Exception {
		// Reassigning home makes tap() click the older screen's views; CLEAR_TOP is the intent
		// flag it is opened with here.
		home = Robolectric.buildActivity(PlanetSelActivity.class,
				new Intent(home, PlanetSelActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get();
		assertOpens(R.id.planete_star_0, GameStarActivity.class);
		assertOpens(R.id.planete_star_1, WearSelActivity.class);
		assertOpens(R.id.planete_star_2, LettersSelActivity.class);
		assertOpens(R.id.planete_star_3, FoundationActivity.class);
		assertOpens(R.id.planete_star_4, WorldMapActivity.class);
		assertOpens(R.id.planete_star_5, BookRoomNewActivity.class);
		assertOpens(R.id.planete_star_6, MofaNewstActivity.class);
		assertOpens(R.id.button_test, TestActivity.class);
	}
}
