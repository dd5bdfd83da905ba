package com.renlavex.raz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.renlavex.raz.activity_medal.GetMedalActivity;
import com.renlavex.raz.stubserver.RazServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The start: the launcher, as a launcher starts it, plays its curtain and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class StartJobTest {

	private static RazServer server;

	@BeforeClass
	public static void backend() throws Exception {
		server = AccountBackend.start();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void theLauncherOpensHomeWithTheFirstOpenMedal() throws Exception {
		AccountBackend.device();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.renlavex.raz", OpeningAnimationActivity.class.getName());
		Robolectric.buildActivity(OpeningAnimationActivity.class, launch).setup();
		ShadowApplication app = shadowOf(AccountBackend.device());
		Intent[] home = new Intent[1];
		assertTrue(AccountBackend.waitFor(() -> (home[0] = app.getNextStartedActivity()) != null));
		assertEquals(PlanetSelNewActivity.class.getName(), home[0].getComponent().getClassName());
		assertEquals(false, home[0].getBooleanExtra("is_to_login", true));

		Robolectric.buildActivity(PlanetSelNewActivity.class, home[0]).setup();
		Intent[] medal = new Intent[1];
		assertTrue(AccountBackend.waitFor(() -> (medal[0] = app.getNextStartedActivity()) != null
				&& GetMedalActivity.class.getName().equals(medal[0].getComponent().getClassName())));
		assertEquals("first_open", medal[0].getStringArrayExtra("medal_id")[0]);
	}
}
