package com.renlavex.raz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CacheSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** From the launcher, the online settings the backend sends show the home's event icon, which opens the event's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class HomeOnlineSettingsJobTest extends AccountBackend.Host {

	@Test
	public void theHomesEventIconOpensTheEventPageTheSettingsName() throws Exception {
		// The launcher's intent is reused for home, so home starts as it would from the launcher.
		Intent launch = StartJobTest.launch();
		ShadowApplication app = shadowOf(AccountBackend.device());
		// Home is built only after the setting is non-empty in the cache, so the icon's check runs
		// against a stored value.
		assertTrue(AccountBackend.waitFor(() -> !StringBiz.isEmpty(new CacheSp().spGetOnlineConfig(AccountBackend.device(), "JieRiHuoDong"))));
		Activity home = Robolectric.buildActivity(PlanetSelNewActivity.class, launch).setup().get();
		View icon = home.findViewById(R.id.planet_sel_new_view_can_layout);
		assertEquals(View.VISIBLE, icon.getVisibility());
		// Drains what home started while opening, so the next intent taken is the one the tap
		// starts.
		while (app.getNextStartedActivity() != null) {
		}
		icon.performClick();
		Intent page = app.getNextStartedActivity();
		assertEquals(WebViewBottomActivity.class.getName(), page.getComponent().getClassName());
		// Only the prefix is checked, because the token that follows is set per account.
		assertTrue(page.getStringExtra("url").startsWith(server.baseUrl() + "pages/festival?bodoo_token="));
	}
}
