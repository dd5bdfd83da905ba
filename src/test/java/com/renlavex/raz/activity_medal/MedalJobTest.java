package com.renlavex.raz.activity_medal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.R;
import com.renlavex.raz.utils.CommonSharePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The medal-earned popup shows each medal in turn, records them, opens the medal wall at the
 * medals' places and closes when the wall is left.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class MedalJobTest {

	@Test
	public void twoEarnedMedalsAreShownThenTheWallOpensAndBothClose() throws Exception {
		Application app = EbookAaHost.device(true);
		ActivityController<GetMedalActivity> popup = Robolectric.buildActivity(GetMedalActivity.class,
				new Intent().putExtra("medal_id", new String[] { "first_open", "10001" })).setup();
		GetMedalActivity activity = popup.get();
		assertEquals(1, CommonSharePreferences.getMedal(app, "first_open"));
		assertEquals(1, CommonSharePreferences.getMedal(app, "10001"));

		View medal = activity.findViewById(R.id.iv_medal_2);
		assertTrue(EbookAaHost.waitFor(() -> medal.getVisibility() == View.VISIBLE));
		// a tap on the screen brings the second medal
		activity.findViewById(R.id.rlv_root).performClick();
		assertEquals(View.INVISIBLE, medal.getVisibility());
		assertTrue(EbookAaHost.waitFor(() -> medal.getVisibility() == View.VISIBLE));
		// the last tap hides the popup and opens the wall at both medals' places
		activity.findViewById(R.id.rlv_root).performClick();
		Intent wall = EbookAaHost.nextStarted(activity);
		assertEquals(MedalActivity.class.getName(), wall.getComponent().getClassName());
		assertArrayEquals(new String[] { "0_0", "0_2" }, wall.getStringArrayExtra("medal_id"));

		MedalActivity list = Robolectric.buildActivity(MedalActivity.class, wall).setup().get();
		ListView rows = list.findViewById(R.id.mtl_medal);
		assertTrue(rows.getAdapter().getCount() > 1);
		list.findViewById(R.id.iv_medal_2).performClick();
		assertTrue(list.isFinishing());

		// back from the wall, the popup closes itself
		popup.pause().resume();
		assertTrue(activity.isFinishing());
	}
}
