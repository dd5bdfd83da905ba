package com.renlavex.raz.activity_medal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.LaidOut;
import com.renlavex.raz.PhoneLoginActivity;
import com.renlavex.raz.SharePopWdLandscapeActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.ui.wear.WearEarActivity;
import com.renlavex.raz.utils.CommonSharePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The medal-earned popup shows each medal in turn, records them, opens the medal wall at the
 * medals' places and closes when the wall is left; on the wall, an earned medal's detail offers
 * sharing (on its panel) and a locked one's shows its progress and where it is earned; the
 * first-open medal is drawn in a colour that stands apart from the detail's panel.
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

	/** The wall's cell of a group's medal, as the wall binds it. */
	private static View cell(MedalActivity wall, int group, int position) {
		ListView rows = wall.findViewById(R.id.mtl_medal);
		View row = rows.getAdapter().getView(group, null, rows);
		GridView grid = row.findViewById(R.id.medal_item_grid);
		return grid.getAdapter().getView(position, null, grid).findViewById(R.id.medal_gridview_item_icon);
	}

	@Test
	public void anEarnedMedalIsSharedAndALockedOneLeadsToSignInThenToWhereItIsEarned() throws Exception {
		Application app = EbookAaHost.device(true);
		MedalManager.unlockMedal(app, "20001");
		CommonSharePreferences.setMedal(app, "20001_target", 3);
		CommonSharePreferences.setMedal(app, "20002_target", 5);
		CommonSharePreferences.setMedal(app, "20002_current", 2);
		MedalActivity wall = Robolectric.buildActivity(MedalActivity.class,
				new Intent().putExtra("medal_id", new String[] { "1_0" })).setup().get();

		// the earned medal: its detail is full and offers sharing
		cell(wall, 1, 0).performClick();
		Intent earned = shadowOf(wall).getNextStartedActivityForResult().intent;
		assertEquals(MedalDetailActivity.class.getName(), earned.getComponent().getClassName());
		assertEquals("20001", earned.getStringExtra("medalId"));
		MedalDetailActivity detail = Robolectric.buildActivity(MedalDetailActivity.class, earned).setup().get();
		assertEquals("3/3", ((TextView) detail.findViewById(R.id.tv_progress)).getText().toString());
		// the detail stands on its panel
		LaidOut.at1280(detail.getWindow().getDecorView());
		ImageView panel = detail.findViewById(R.id.btn_1);
		assertTrue(LaidOut.onScreen(panel) && panel.getDrawable() != null);
		detail.findViewById(R.id.iv_share).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity();
		assertEquals(SharePopWdLandscapeActivity.class.getName(), share.getComponent().getClassName());
		// the share popup's picture area shows its picture
		ActivityController<SharePopWdLandscapeActivity> sharing = Robolectric.buildActivity(SharePopWdLandscapeActivity.class, share)
				.setup().windowFocusChanged(true);
		SharePopWdLandscapeActivity popup = sharing.get();
		LaidOut.at1280(popup.getWindow().getDecorView());
		ImageView picture = popup.findViewById(R.id.imv_pic);
		assertTrue(LaidOut.onScreen(picture) && picture.getDrawable() != null);
		// its close button ends it, and no second popup shows as the finishing window loses focus
		PopupWindow shown = ReflectionHelpers.getField(popup, "popupWindow");
		shown.getContentView().findViewById(R.id.close_button).performClick();
		sharing.windowFocusChanged(false);
		assertTrue(popup.isFinishing() && shown == ReflectionHelpers.getField(popup, "popupWindow") && !shown.isShowing());
		detail.findViewById(R.id.iv_close).performClick();
		assertTrue(detail.isFinishing());

		// the locked one: its progress, and a guest is sent to sign in first
		cell(wall, 1, 1).performClick();
		Intent locked = shadowOf(wall).getNextStartedActivityForResult().intent;
		assertEquals("20002", locked.getStringExtra("medalId"));
		detail = Robolectric.buildActivity(MedalDetailActivity.class, locked).setup().get();
		assertEquals("2/5", ((TextView) detail.findViewById(R.id.tv_progress)).getText().toString());
		assertEquals(40, ((SeekBar) detail.findViewById(R.id.progressBar)).getProgress());
		detail.findViewById(R.id.iv_share).performClick();
		assertEquals(PhoneLoginActivity.class.getName(),
				shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());

		// signed in, the locked medal's button goes where its group's medals are earned
		EbookAaHost.login(app, "13900000021");
		detail = Robolectric.buildActivity(MedalDetailActivity.class, locked).setup().get();
		detail.findViewById(R.id.iv_share).performClick();
		assertEquals(WearEarActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the detail drawn as on screen
	public void theFirstOpenMedalStandsApartFromItsDetailPanel() throws Exception {
		Application app = EbookAaHost.device(true);
		MedalManager.unlockMedal(app, "first_open");
		MedalActivity wall = Robolectric.buildActivity(MedalActivity.class,
				new Intent().putExtra("medal_id", new String[] { "0_0" })).setup().get();
		cell(wall, 0, 0).performClick();
		Intent earned = shadowOf(wall).getNextStartedActivityForResult().intent;
		assertTrue(earned.getBooleanExtra("status", false));
		MedalDetailActivity detail = Robolectric.buildActivity(MedalDetailActivity.class, earned).setup().get();
		View root = detail.getWindow().getDecorView();
		LaidOut.at1280(root);
		Bitmap drawn = LaidOut.drawn(root);
		Rect medal = LaidOut.bounds(detail.findViewById(R.id.iv_medal_2));
		Rect panel = LaidOut.bounds(detail.findViewById(R.id.btn_1));
		int m = drawn.getPixel(medal.centerX(), medal.centerY());
		int p = drawn.getPixel(panel.left + 4, panel.bottom - 4);
		assertTrue("medal " + Integer.toHexString(m) + " on panel " + Integer.toHexString(p), LaidOut.apart(m, p) > 100);
	}
}
