/*
 * Drives the app's start path under Robolectric. launch builds the opening animation activity from
 * a launcher-style intent, reads the activity start that follows from the shadow application, and
 * checks that it targets PlanetSelNewActivity before returning it. Most tests then build
 * PlanetSelNewActivity from that same intent and look for what home starts next: a medal screen, a
 * linked map screen, a welcome popup or a pushed web page. Others check what the launch left
 * behind, such as the login flag, the refresh token in the "sp_access_token" preferences or the
 * selected level. Logged-in cases call AccountBackend.login against the inherited server field
 * before launching, so that state is in place before the launcher reads it.
 */
package com.renlavex.raz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import com.renlavex.raz.activity_medal.GetMedalActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.revision.PopUpDialogActivity;
import com.renlavex.raz.revision.WorldMapActivity;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.DateUtil;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The start: the launcher, as a launcher starts it, plays its curtain and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class StartJobTest extends AccountBackend.Host {

	/** Starts the launcher as a launcher does and returns the intent it opens home with. */
	static Intent launch() throws Exception {
		// Calling setData(null) leaves the launch intent with no data, so this is a plain start
		// with no link.
		return launch(null);
	}

	/**
	 * When a link is given, it becomes the launch intent's data, the way a deep link arrives.
	 */
	private static Intent launch(Uri link) throws Exception {
		// The shadow application records every activity start in the app, so the home intent can
		// be read here even though the launcher activity is the one that starts it.
		ShadowApplication app = shadowOf(AccountBackend.device());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every media source the curtain plays reports a 600000 ms duration and a preparation
		// delay of 0 ms, so playback can be prepared without real media files.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.renlavex.raz", OpeningAnimationActivity.class.getName()).setData(link);
		Robolectric.buildActivity(OpeningAnimationActivity.class, launch).setup();
		// A one-element array lets the lambda keep the intent it found, because local variables
		// captured by a lambda must be effectively final.
		Intent[] home = new Intent[1];
		// Each evaluation of this condition takes one recorded start off the queue, so the first
		// start that is not null is the one checked as home.
		assertTrue(AccountBackend.waitFor(() -> (home[0] = app.getNextStartedActivity()) != null));
		assertEquals(PlanetSelNewActivity.class.getName(), home[0].getComponent().getClassName());
		return home[0];
	}

	private static String refreshToken(Context context) {
		// The default is an empty string, so a comparison against an earlier value still works
		// when no token has been stored.
		return context.getSharedPreferences("sp_access_token", Context.MODE_PRIVATE).getString("refresh_token", "");
	}

	@Test
	public void aVisitorReachesHomeWithTheFirstOpenMedal() throws Exception {
		Intent home = launch();
		// The default of true makes the assertion fail when the extra is missing, so it passes
		// only if the launcher explicitly sets is_to_login to false.
		assertEquals(false, home.getBooleanExtra("is_to_login", true));

		Robolectric.buildActivity(PlanetSelNewActivity.class, home).setup();
		ShadowApplication app = shadowOf(AccountBackend.device());
		Intent[] medal = new Intent[1];
		// Starts that do not target GetMedalActivity are consumed and skipped until the medal
		// screen appears.
		assertTrue(AccountBackend.waitFor(() -> (medal[0] = app.getNextStartedActivity()) != null
				&& GetMedalActivity.class.getName().equals(medal[0].getComponent().getClassName())));
		assertEquals("first_open", medal[0].getStringArrayExtra("medal_id")[0]);
	}

	@Test
	public void aUserReachesHomeWithTheTokenRefreshed() throws Exception {
		Context context = AccountBackend.device();
		AccountBackend.login(context, server, "13800000002");
		// The token is captured before launch so that the later wait can detect a changed value.
		String before = refreshToken(context);

		Intent home = launch();
		assertEquals(false, home.getBooleanExtra("is_to_login", true));
		assertTrue(User.isLogin(context));
		// the launcher's own thread saves the refreshed token; home opens after the curtain's three seconds, not after it
		assertTrue(AccountBackend.waitFor(() -> !before.equals(refreshToken(context))));
	}

	@Test
	public void aHigherLevelOnTheServerIsKeptOnStart() throws Exception {
		Context context = AccountBackend.device();
		AccountBackend.login(context, server, "13800000008");
		// The server is given level 5 while the local selection is set to 2, so a selection of 5
		// after launch shows the higher server value won.
		CommonHTTP.postRazSaveLevel(context, "5", false);
		new BaseCommon().spSelectLevel(context, 2);

		launch();
		assertTrue(AccountBackend.waitFor(() -> new BaseCommon().getSelectLevel(context) == 5));
	}

	@Test
	public void aRefusedTokenSendsTheUserToLogIn() throws Exception {
		Context context = AccountBackend.device();
		AccountBackend.login(context, server, "13800000003");
		SharedPreferences tokens = context.getSharedPreferences("sp_access_token", Context.MODE_PRIVATE);
		// commit writes synchronously, which puts the unusable token in place before the launcher
		// reads it.
		tokens.edit().putString("refresh_token", "no-longer-valid").commit();

		Intent home = launch();
		assertEquals(true, home.getBooleanExtra("is_to_login", false));
		Robolectric.buildActivity(PlanetSelNewActivity.class, home).setup();
		assertFalse(User.isLogin(context));
		// The cast fails unless the latest dialog is an AlertDialog, and the dialog must contain
		// phone_login_button to count as the login prompt.
		AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(login);
		assertNotNull(login.findViewById(R.id.phone_login_button));
	}

	@Test
	public void aLinkOpensItsScreenOverHome() throws Exception {
		Intent home = launch(Uri.parse("renlavex://raz/map"));
		// The link string is expected to reach home unchanged in the "scheme_value" extra.
		assertEquals("renlavex://raz/map", home.getStringExtra("scheme_value"));
		Robolectric.buildActivity(PlanetSelNewActivity.class, home).setup();
		ShadowApplication app = shadowOf(AccountBackend.device());
		Intent[] opened = new Intent[1];
		assertTrue(AccountBackend.waitFor(() -> (opened[0] = app.getNextStartedActivity()) != null
				&& WorldMapActivity.class.getName().equals(opened[0].getComponent().getClassName())));
	}

	/**
	 * Consumes recorded starts until one targets the given screen; if none does, the queue is left
	 * empty and the method returns false.
	 */
	private static boolean started(ShadowApplication app, Class<?> screen) {
		for (Intent next; (next = app.getNextStartedActivity()) != null;) {
			if (screen.getName().equals(next.getComponent().getClassName()))
				return true;
		}
		return false;
	}

	@Test
	public void homeWelcomesBackAfterAMonthAwayOnce() throws Exception {
		Context context = AccountBackend.device();
		// day4 is stored as the value DateUtil.addDay(-31) returns and day5 as "0"; with these the
		// first home start is expected to open PopUpDialogActivity.
		new CacheSp().setPushStatus(context, "day4", DateUtil.addDay(-31));
		new CacheSp().setPushStatus(context, "day5", "0");
		Intent home = launch();
		ShadowApplication app = shadowOf(AccountBackend.device());
		Robolectric.buildActivity(PlanetSelNewActivity.class, home).setup();
		assertTrue(started(app, PopUpDialogActivity.class));

		// The same intent is used again, so whatever state the first start stored must be what
		// suppresses a second popup.
		Robolectric.buildActivity(PlanetSelNewActivity.class, home).setup();
		assertFalse(started(app, PopUpDialogActivity.class));
	}

	@Test
	public void aTappedPushOpensTheAppAndItsPageOverHome() throws Exception {
		Context context = AccountBackend.device();
		UMessage push = new UMessage();
		push.custom = "url";
		// The push's custom field names the "url" key, and its extra maps that key to the page
		// address.
		push.extra = Collections.singletonMap("url", "http://event.example/page");
		PushAgent.getInstance(context).tapNotification(context, push);
		ShadowApplication app = shadowOf(AccountBackend.device());
		// Tapping the notification only records a start of the launcher, so launch below builds
		// the launcher itself.
		assertEquals(OpeningAnimationActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

		Robolectric.buildActivity(PlanetSelNewActivity.class, launch()).setup();
		Intent page = null;
		// The loop keeps the last WebViewBottomActivity start among all the starts that home
		// recorded.
		for (Intent next; (next = app.getNextStartedActivity()) != null;) {
			if (WebViewBottomActivity.class.getName().equals(next.getComponent().getClassName()))
				page = next;
		}
		assertNotNull(page);
		// The pushed address is expected to gain a "?bodoo_token=" query before it is opened.
		assertTrue(page.getStringExtra("url").startsWith("http://event.example/page?bodoo_token="));
	}
}
