/*
 * Drives the settings activity through Robolectric on a landscape screen, against the account
 * server held in the inherited server field. One test walks a logged-in user through the switch
 * rows' layout, the parent lock opened by sliding its bar, the play-time and language toggles,
 * refused unlock codes and logging out. A second checks that the child-lock tab lies on screen. A
 * third gives the server three video categories and two gift codes, plays a video, checks that a
 * recycled row is cleared, and redeems each code once. The looper is paused, so asynchronous
 * results are awaited with AccountBackend.waitFor or waitForToast.
 */
package com.renlavex.raz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renlavex.raz.base.User;
import com.renlavex.raz.childLock.BabyLockDialog;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Parent centre: the settings stay behind the parent lock until it is slid open; then the play-time
 * limit and the language switch, a wrong gift code is refused, and logging out clears the account.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class ParentCentreJobTest extends AccountBackend.Host {

	/** Drags the block of a slide bar from its left end to the given share of the track and lets go. */
	public static void slide(View bar, float share) {
		// All three events share the down time t, with event times 100 and 200 ms later, so the
		// bar receives them as one gesture; the press lands at x = 1, just inside the left end
		// where the block starts.
		long t = SystemClock.uptimeMillis();
		// y is the bar's vertical middle; end is the given share of the width, with the width
		// floored at 1. For example, a 400-pixel bar with share 0.5 is released at x = 200, and a
		// bar of width 0 still gets a move to x = share.
		float y = bar.getHeight() / 2f, end = Math.max(1, bar.getWidth()) * share;
		// The events go straight to the bar through dispatchTouchEvent, so no parent view takes
		// part in the gesture.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, end, y, 0));
		// The release is at the same x as the move. The test tells whether that position was far
		// enough only by whether the lock activity finishes.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, end, y, 0));
	}

	@Test
	public void settingsBehindTheParentLock() throws Exception {
		// This test logs in with its own phone number, distinct from the one used in
		// parentClassesPlayAndGiftCodesUnlock.
		Application app = AccountBackend.device();
		AccountBackend.login(app, server, "13600000044");
		// The language setting is fixed before the activity starts, so that getIsEg reads true
		// after the first tap on the language switch below and false after the second.
		BaseCommon.spIsEg(app, false, true);
		Intent intent = new Intent(app, SettingsNewActivity.class).putExtra("index", 0);
		// setup() takes the activity through create, start, resume and visible, so its views can
		// be found and clicked at once.
		SettingsNewActivity a = Robolectric.buildActivity(SettingsNewActivity.class, intent).setup().get();
		ShadowActivity sa = shadowOf(a);

		// The settings tab is tapped first, which makes rl_settings visible so that its rows can
		// be checked.
		a.findViewById(R.id.btn_settings).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_settings).getVisibility());
		// Only the fixed prefix of the version label is checked, because the version itself
		// follows it.
		assertTrue(((TextView) a.findViewById(R.id.tv_version)).getText().toString().startsWith("当前版本："));
		// each switch's label lies to the right of its switch picture, not under it
		LaidOut.at1280(a.getWindow().getDecorView());
		// Child 1 of each row is passed first, so child 0 must begin at or after child 1's right
		// edge, and both must lie inside the screen.
		for (int row : new int[] { R.id.rl_settings_m, R.id.rl_settings_o, R.id.rl_settings_q }) {
			ViewGroup item = a.findViewById(row);
			assertTrue(LaidOut.sideBySide(item.getChildAt(1), item.getChildAt(0)));
		}

		// locked: the toggle opens the parent lock instead of switching
		a.findViewById(R.id.imv_control_lock).performClick();
		// The shadow records the start of BabyLockDialog instead of launching it; the request code
		// 1001 is kept so the result can be sent back under it.
		ShadowActivity.IntentForResult lock = sa.getNextStartedActivityForResult();
		assertEquals(BabyLockDialog.class.getName(), lock.intent.getComponent().getClassName());
		assertEquals(1001, lock.requestCode);
		// Opening the lock must not change anything yet: the control lock status is still off.
		assertFalse(new CacheSp().spGetControlLockStatus(app));

		// The lock is built from the recorded intent, so it receives the same extras the settings
		// screen sent.
		BabyLockDialog dialog = Robolectric.buildActivity(BabyLockDialog.class, lock.intent).setup().get();
		View bar = dialog.findViewById(R.id.slideUnlock);
		// Half a slide must leave the lock open; only the slide to the right end finishes it.
		slide(bar, 0.5f);
		assertFalse(dialog.isFinishing());
		slide(bar, 1f);
		assertTrue(dialog.isFinishing());
		// receiveResult hands the lock's result code and intent back to the settings activity
		// under the recorded request, as the system would on return, so the next tap is taken as
		// coming after the unlock.
		sa.receiveResult(lock.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

		// Now each tap flips the time limit directly. The first tap turns the status on and sets
		// the need-tip flag; the second turns it off. Each tap has its own toast.
		a.findViewById(R.id.imv_control_lock).performClick();
		assertTrue(AccountBackend.waitForToast("开启25分钟使用时间限制"));
		assertTrue(new CacheSp().spGetControlLockStatus(app));
		assertTrue(new CacheSp().spGetNeedTip(app));
		a.findViewById(R.id.imv_control_lock).performClick();
		assertTrue(AccountBackend.waitForToast("不限使用时长"));
		assertFalse(new CacheSp().spGetControlLockStatus(app));

		a.findViewById(R.id.imv_change_language).performClick();
		assertTrue(BaseCommon.getIsEg(app));
		a.findViewById(R.id.imv_change_language).performClick();
		assertFalse(BaseCommon.getIsEg(app));

		// The unlock tab's confirm button is tried twice: with the code field empty, then with a
		// code the server does not know. Each must end in its own refusal toast.
		a.findViewById(R.id.btn_unlock).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_unlock).getVisibility());
		a.findViewById(R.id.btn_unlock_confirm).performClick();
		assertTrue(AccountBackend.waitForToast("请填写解锁码"));
		((EditText) a.findViewById(R.id.edt_unlock_code)).setText("NOSUCHCODE");
		a.findViewById(R.id.btn_unlock_confirm).performClick();
		assertTrue(AccountBackend.waitForToast("兑换码无效"));

		// Back on the settings tab, the logged-in block shows. The exit button raises an
		// AlertDialog, taken as the latest one the shadow saw, and its positive button confirms
		// the logout.
		a.findViewById(R.id.btn_settings).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_user_logged_in).getVisibility());
		a.findViewById(R.id.imv_exit).performClick();
		AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Logging out finishes asynchronously, so the wait runs until User.isLogin turns false;
		// only then is the logged-out block checked.
		AccountBackend.waitFor(() -> false == User.isLogin(app));
		assertFalse(User.isLogin(app));
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_user_logged_out).getVisibility());
		// The slide lock set RESULT_OK before finishing, and this is the code that was handed back
		// through receiveResult above.
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
	}

	/** The child-lock tab shows its first picture in its box, laid out as on the device. */
	@Test
	public void theChildLockTabShowsItsPictures() {
		// No one logs in here; the tab is checked on the device as AccountBackend.device leaves
		// it.
		Application app = AccountBackend.device();
		SettingsNewActivity a = Robolectric.buildActivity(SettingsNewActivity.class,
				new Intent(app, SettingsNewActivity.class).putExtra("index", 0)).setup().get();
		a.findViewById(R.id.btn_lock).performClick();
		// The window is laid out again after switching tabs, so onScreen sees the lock tab's views
		// shown, non-empty and inside 1280x720.
		LaidOut.at1280(a.getWindow().getDecorView());
		assertTrue(LaidOut.onScreen(a.findViewById(R.id.rl_lock_content)));
		assertTrue(LaidOut.onScreen(a.findViewById(R.id.imv_lock_a)));
	}

	/**
	 * Builds one category as a guide-videos list item: its name, its product id and an items array
	 * with one entry per video name. Each entry has an empty picture URL and a video URL under the
	 * guide path, named after the video plus .mp4. With no names, the array is empty.
	 */
	private static JsonObject category(String name, String productId, String... videos) {
		JsonObject c = new JsonObject();
		c.addProperty("category", name);
		c.addProperty("product_id", productId);
		JsonArray items = new JsonArray();
		for (String v : videos) {
			JsonObject item = new JsonObject();
			item.addProperty("name", v);
			item.addProperty("pic_url", "");
			item.addProperty("video_url", "http://127.0.0.1/guide/" + v + ".mp4");
			items.add(item);
		}
		c.add("items", items);
		return c;
	}

	@Test
	public void parentClassesPlayAndGiftCodesUnlock() throws Exception {
		Application app = AccountBackend.device();
		AccountBackend.login(app, server, "13600000045");
		// The three categories hold two videos, three videos and none, in that order; the first
		// two product ids are the ones the gift codes unlock.
		server.addListItem("raz/guide/videos", category("Reading at home", "5000010", "read1", "read2"));
		server.addListItem("raz/guide/videos", category("Speaking", "5000011", "speak1", "speak2", "speak3"));
		server.addListItem("raz/guide/videos", category("Coming soon", "5000012"));
		// Each gift code is tied to one product id, so GIFT-A should mark 5000010 as bought and
		// GIFT-B should mark 5000011.
		server.addGiftCode("GIFT-A", "5000010");
		server.addGiftCode("GIFT-B", "5000011");
		SettingsNewActivity a = Robolectric.buildActivity(SettingsNewActivity.class,
				new Intent(app, SettingsNewActivity.class).putExtra("index", 0)).setup().get();
		ListView list = a.findViewById(R.id.lvw_parent);
		// The list is filled only after the category request returns, so the wait checks both that
		// an adapter is set and that it holds all three categories.
		assertTrue(AccountBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
		// Row 1 is the Speaking category. getView is called directly, so the row exists without
		// the ListView laying out children.
		View row = list.getAdapter().getView(1, null, list);
		LinearLayout videos = row.findViewById(R.id.item_video_container);
		// The container holds one child per video: three for Speaking.
		assertEquals(3, videos.getChildCount());
		// Tapping the third video starts the player with that video's URL and the category's
		// product id.
		videos.getChildAt(2).findViewById(R.id.item_video_ll).performClick();
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals("http://127.0.0.1/guide/speak3.mp4", play.getStringExtra("path"));
		assertEquals("5000011", play.getStringExtra("productId"));
		// the row, recycled for a category with no videos yet, keeps none of the last one's
		list.getAdapter().getView(2, row, list);
		assertEquals(0, videos.getChildCount());

		a.findViewById(R.id.btn_unlock).performClick();
		// The codes are redeemed one after another. The wait takes an emptied code field as the
		// sign that a redeem has finished, before the next code is typed.
		for (String code : new String[] { "GIFT-A", "GIFT-B" }) {
			((EditText) a.findViewById(R.id.edt_unlock_code)).setText(code);
			a.findViewById(R.id.btn_unlock_confirm).performClick();
			assertTrue(AccountBackend.waitFor(() -> ((EditText) a.findViewById(R.id.edt_unlock_code)).length() == 0));
		}
		// Both products are now recorded as bought in local storage.
		assertTrue(new CacheSp().getBuy(app, "5000010"));
		assertTrue(new CacheSp().getBuy(app, "5000011"));
		((EditText) a.findViewById(R.id.edt_unlock_code)).setText("GIFT-A");
		// Redeeming GIFT-A a second time is refused, so a code unlocks only once.
		a.findViewById(R.id.btn_unlock_confirm).performClick();
		assertTrue(AccountBackend.waitForToast("兑换码无效"));
	}
}
