package com.renlavex.raz.colorgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.PagerFragmentAdapter;
import com.renlavex.raz.ebook_africa.activity.EbookAfricaGameActivity;
import com.renlavex.raz.revision.DownLoadDialogActivity;
import com.renlavex.raz.utils.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The first-page games of the level-A book games: I Can's cards (a wrong pair turns back, the right
 * pairs stay open, two rounds), Carlos's school bag (a wrong thing stays on the table, two rounds)
 * and My Room (a thing dropped away from its place goes back to the bar); each, once done, unlocks
 * the book's pager and turns it to the questions.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class FirstPageGamesJobTest {

	@BeforeClass
	public static void backend() throws Exception {
		EbookAaHost.server();
	}

	private static ActivityController<EbookAfricaGameActivity> book(int index) throws Exception {
		Application app = EbookAaHost.device(true);
		Intent intent = new Intent(app, EbookAfricaGameActivity.class).putExtra("index_value", index);
		ActivityController<EbookAfricaGameActivity> c = Robolectric.buildActivity(EbookAfricaGameActivity.class, intent).setup();
		EbookAaHost.run(200);
		return c;
	}

	private static Fragment firstPage() {
		return ((PagerFragmentAdapter) EbookAfricaGameActivity.viewPager.getAdapter()).getItem(0);
	}

	private static void unlocked() throws Exception {
		assertTrue(EbookAaHost.waitFor(() -> EbookAfricaGameActivity.viewPager.unlocked));
		assertEquals(1, EbookAfricaGameActivity.viewPager.getCurrentItem());
	}

	@Test
	public void iCanPairsTheCardsInTwoRounds() throws Exception {
		ActivityController<EbookAfricaGameActivity> c = book(3);
		CardGame cards = (CardGame) firstPage();
		assertTrue(EbookAaHost.waitFor(() -> cards.touchEnabled));
		for (int round = 1; round <= 2; round++) {
			final int r = round;
			// a new round is dealt face down
			assertTrue(EbookAaHost.waitFor(() -> cards.round == r && cards.touchEnabled && !cards.cardOpened[0]));
			// a wrong pair first: both turn back
			int a = 0, b = 1;
			while (Math.abs(cards.cardValues[a] - cards.cardValues[b]) == 4)
				b++;
			cards.cardViews[a].performClick();
			cards.cardViews[b].performClick();
			assertFalse(cards.touchEnabled);
			assertTrue(EbookAaHost.waitFor(() -> cards.touchEnabled));
			assertFalse(cards.cardOpened[a]);
			assertFalse(cards.cardOpened[b]);
			for (int i = 0; i < 8; i++) {
				if (cards.cardOpened[i])
					continue;
				for (int j = 0; j < 8; j++) {
					if (j != i && Math.abs(cards.cardValues[i] - cards.cardValues[j]) == 4) {
						cards.cardViews[i].performClick();
						cards.cardViews[j].performClick();
						assertTrue(EbookAaHost.waitFor(() -> cards.touchEnabled || cards.round == 2 && r == 1));
						assertEquals(View.VISIBLE, cards.markViews[i].getVisibility());
						break;
					}
				}
			}
		}
		unlocked();
		c.pause().stop().destroy();
	}

	@Test
	public void carlosPacksHisBagInTwoRounds() throws Exception {
		ActivityController<EbookAfricaGameActivity> c = book(14);
		GameController school = (GameController) firstPage();
		for (int round = 0; round < 2; round++) {
			final boolean last = round == 1;
			assertTrue(EbookAaHost.waitFor(() -> school.finalIndex == 0 && school.delayTime != last));
			for (int ask = 0; ask < 3; ask++) {
				int found = school.finalIndex;
				for (ImageView thing : school.positionBiz) {
					if (thing.getVisibility() != View.VISIBLE)
						continue;
					thing.performClick();
					if (school.finalIndex > found)
						break;
					// a wrong thing stays on the table
					assertEquals(View.VISIBLE, thing.getVisibility());
				}
				assertEquals(found + 1, school.finalIndex);
			}
		}
		unlocked();
		for (ImageView thing : school.positionBiz) {
			assertFalse(thing.isEnabled());
		}
		c.pause().stop().destroy();
	}

	private static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		((SceneOneFragment) firstPage()).onTouch(v, MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** I See My Colors, with level A's game pack fetched: each grey slot and each colour card shows its picture. */
	@Test
	public void myColorsShowsItsPicturesFromTheGamePack() throws Exception {
		Application app = EbookAaHost.device(true);
		Intent fetch = new Intent(app, DownLoadDialogActivity.class).putExtra("url", EbookAaHost.server().baseUrl() + "reaEbook02_1.zip")
				.putExtra("commonPath", Constant.sdcard_path + "/raz_english/").putExtra("createFileName", "reaEbook02");
		ActivityController<DownLoadDialogActivity> d = Robolectric.buildActivity(DownLoadDialogActivity.class, fetch).setup();
		assertTrue(EbookAaHost.waitFor(d.get()::isFinishing));
		ActivityController<EbookAfricaGameActivity> c = book(4);
		View root = firstPage().getView();
		for (int id : new int[] { R.id.image_my_colors_slot_0, R.id.image_my_colors_slot_7, R.id.image_my_colors_back_0,
				R.id.image_my_colors_back_7 })
			assertNotNull(((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap());
		c.pause().stop().destroy();
	}

	@Test
	public void myRoomPutsEachThingInItsPlace() throws Exception {
		ActivityController<EbookAfricaGameActivity> c = book(7);
		View root = firstPage().getView();
		int[] places = { com.renlavex.raz.R.id.iv_pic_1, com.renlavex.raz.R.id.iv_pic_2, com.renlavex.raz.R.id.iv_pic_3,
				com.renlavex.raz.R.id.iv_pic_4, com.renlavex.raz.R.id.iv_pic_5, com.renlavex.raz.R.id.iv_pic_6 };
		int[] things = { com.renlavex.raz.R.id.iv_card_1, com.renlavex.raz.R.id.iv_card_2, com.renlavex.raz.R.id.iv_card_3,
				com.renlavex.raz.R.id.iv_card_4, com.renlavex.raz.R.id.iv_card_5, com.renlavex.raz.R.id.iv_card_6 };
		for (int t = 0; t < things.length; t++) {
			View thing = root.findViewById(things[t]);
			// find its place by trying each: a miss snaps it back to the bar
			boolean placed = false;
			for (int p = 0; p < places.length && !placed; p++) {
				Rect target = new Rect();
				root.findViewById(places[p]).getGlobalVisibleRect(target);
				if (target.isEmpty())
					continue;
				touch(thing, MotionEvent.ACTION_DOWN, 0, 0);
				touch(thing, MotionEvent.ACTION_MOVE, target.left + 2, target.top + 2);
				EbookAaHost.run(60);
				touch(thing, MotionEvent.ACTION_UP, target.left + 2, target.top + 2);
				EbookAaHost.run(300);
				// a thing on its place is taken as the game handles its own thread's message, which frees the touch
				assertTrue(EbookAaHost.waitFor(() -> (int) ReflectionHelpers.getField(firstPage(), "activeViewId") == 0));
				placed = thing.getVisibility() == View.GONE;
			}
			assertTrue(placed);
		}
		unlocked();
		c.pause().stop().destroy();
	}

	/** My Room: a drag taken away (ACTION_CANCEL) puts the thing back in the bar and frees the touch for the others. */
	@Test
	public void myRoomTakesBackACancelledDrag() throws Exception {
		ActivityController<EbookAfricaGameActivity> c = book(7);
		View root = firstPage().getView();
		View thing = root.findViewById(com.renlavex.raz.R.id.iv_card_1);
		RelativeLayout.LayoutParams home = (RelativeLayout.LayoutParams) thing.getLayoutParams();
		touch(thing, MotionEvent.ACTION_DOWN, 0, 0);
		touch(thing, MotionEvent.ACTION_MOVE, home.leftMargin + 200, home.topMargin - 150);
		assertEquals(home.leftMargin + 200, ((RelativeLayout.LayoutParams) thing.getLayoutParams()).leftMargin);
		touch(thing, MotionEvent.ACTION_CANCEL, home.leftMargin + 200, home.topMargin - 150);
		RelativeLayout.LayoutParams back = (RelativeLayout.LayoutParams) thing.getLayoutParams();
		assertEquals(home.leftMargin, back.leftMargin);
		assertEquals(home.topMargin, back.topMargin);
		assertEquals(0, (int) ReflectionHelpers.getField(firstPage(), "activeViewId"));
		c.pause().stop().destroy();
	}
}
