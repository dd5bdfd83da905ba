package com.renlavex.raz.activity_medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renlavex.raz.ChangeClothesActivity;
import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.LaidOut;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Home;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * Dressing the mascot: the tabs show their words, an item is refused while the coins are too few,
 * bought once they are enough, items of the other tabs bought or worn at once, and the outfit
 * drawn for home.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class ChangeClothesJobTest {

	private static void pick(AdapterView<ListAdapter> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** The four item tabs and the two mascots show a word each, the chosen ones in their own colour; the items' prices stand apart. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn
	public void theTabsShowTheirWords() throws Exception {
		Application app = EbookAaHost.device(true);
		CommonSharePreferences.setLailaiOrShixiaomei(app, true);
		ActivityController<ChangeClothesActivity> controller = Robolectric.buildActivity(ChangeClothesActivity.class).setup();
		ChangeClothesActivity activity = controller.get();
		LaidOut.at1280(activity.getWindow().getDecorView());
		int[] tabs = { R.id.btn_tab0, R.id.btn_tab1, R.id.btn_tab2, R.id.btn_tab3, R.id.btn_lailai, R.id.btn_shixiaomei };
		for (int id : tabs) {
			RadioButton tab = activity.findViewById(id);
			assertTrue(LaidOut.onScreen(tab) && tab.getText().length() > 0 && tab.getBackground() != null);
		}
		assertTrue(((RadioButton) activity.findViewById(R.id.btn_tab0)).isChecked()
				&& ((RadioButton) activity.findViewById(R.id.btn_lailai)).isChecked());
		// the first two items' prices, as drawn about their views' centres, stand apart
		ViewGroup list = activity.findViewById(R.id.horizontalListView);
		TextView first = list.getChildAt(0).findViewById(R.id.title), second = list.getChildAt(1).findViewById(R.id.title);
		assertTrue(LaidOut.bounds(first).centerX() + first.getPaint().measureText(first.getText().toString()) / 2
				< LaidOut.bounds(second).centerX() - second.getPaint().measureText(second.getText().toString()) / 2);
		controller.pause().stop().destroy();
	}

	@Test
	public void anItemIsRefusedWithTooFewCoinsAndBoughtWithEnoughOnEachTabAndTheOutfitKeptForHome() throws Exception {
		Application app = EbookAaHost.device(true);
		CommonSharePreferences.setLailaiOrShixiaomei(app, true);
		CommonSharePreferences.setMyJinbi(app, 10);
		ActivityController<ChangeClothesActivity> controller = Robolectric.buildActivity(ChangeClothesActivity.class).setup();
		ChangeClothesActivity activity = controller.get();
		@SuppressWarnings("unchecked")
		AdapterView<ListAdapter> list = activity.findViewById(R.id.horizontalListView);
		TextView price = activity.findViewById(R.id.buy_price_text);

		// the first tab's suit at the ninth place costs 30: with 10 coins the shortfall shows and
		// confirming buys nothing
		pick(list, 8);
		assertEquals("20", price.getText().toString());
		activity.findViewById(R.id.buy_confirm_icon).performClick();
		assertEquals(10, CommonSharePreferences.getMyJinbi(app));
		assertFalse(CommonSharePreferences.getBuyClothes(app, "ll_ts_00001"));

		// with 100 coins the price shows, and confirming buys it and wears it
		CommonSharePreferences.setMyJinbi(app, 100);
		pick(list, 8);
		assertEquals("30", price.getText().toString());
		activity.findViewById(R.id.buy_confirm_icon).performClick();
		assertEquals(70, CommonSharePreferences.getMyJinbi(app));
		assertTrue(CommonSharePreferences.getBuyClothes(app, "ll_ts_00001"));
		assertEquals(8, CommonSharePreferences.getLastBuyClothes(app, "type_ts"));
		assertEquals("70", ((TextView) activity.findViewById(R.id.coin)).getText().toString());

		// the second tab's free item is worn without a purchase
		activity.findViewById(R.id.btn_tab1).performClick();
		pick(list, 2);
		assertEquals(2, CommonSharePreferences.getLastBuyClothes(app, "type_sy"));
		assertEquals(70, CommonSharePreferences.getMyJinbi(app));

		// the third tab's trousers for 60 and the fourth tab's free shoes
		activity.findViewById(R.id.btn_tab2).performClick();
		pick(list, 2);
		activity.findViewById(R.id.buy_confirm_icon).performClick();
		assertEquals(10, CommonSharePreferences.getMyJinbi(app));
		assertTrue(CommonSharePreferences.getBuyClothes(app, "kz_002"));
		assertEquals(2, CommonSharePreferences.getLastBuyClothes(app, "type_kz"));
		activity.findViewById(R.id.btn_tab3).performClick();
		pick(list, 1);
		assertEquals(1, CommonSharePreferences.getLastBuyClothes(app, "type_xz"));

		// leaving the screen draws the outfit, and home shows that picture
		controller.pause();
		ImageView mascot = new ImageView(app);
		String shown = new Home().setLaiLai(app, new VideoBiz(), mascot, Constant.sdcard_path + "/raz_english/", 1f, 1f);
		assertEquals(Constant.sdcard_path + "/raz_english/ll_pic_9.png", shown);
		assertTrue(new File(shown).isFile());
		assertNotNull(((BitmapDrawable) mascot.getBackground()).getBitmap());
	}

	@Test
	public void shixiaomeiWearsABoughtSuitAndIsDrawnForHome() throws Exception {
		Application app = EbookAaHost.device(true);
		CommonSharePreferences.setLailaiOrShixiaomei(app, false);
		CommonSharePreferences.setMyJinbi(app, 200);
		ActivityController<ChangeClothesActivity> controller = Robolectric.buildActivity(ChangeClothesActivity.class).setup();
		ChangeClothesActivity activity = controller.get();
		@SuppressWarnings("unchecked")
		AdapterView<ListAdapter> list = activity.findViewById(R.id.horizontalListView);

		// her suit at the fourteenth place for 180, then glasses for 180 with 20 coins left
		pick(list, 13);
		activity.findViewById(R.id.buy_confirm_icon).performClick();
		assertEquals(20, CommonSharePreferences.getMyJinbi(app));
		assertEquals(13, CommonSharePreferences.getLastBuyClothes(app, "type_sxm_ts"));
		pick(list, 4);
		assertEquals("160", ((TextView) activity.findViewById(R.id.buy_price_text)).getText().toString());

		controller.pause();
		assertTrue(new File(Constant.sdcard_path + "/raz_english/sxm_pic_14.png").isFile());
	}

	@Test
	public void aSignedInPurchaseTakesTheCoinsAndKeepsTheItemOnTheAccount() throws Exception {
		Application app = EbookAaHost.device(true);
		EbookAaHost.login(app, "13900000023");
		CommonSharePreferences.setLailaiOrShixiaomei(app, true);
		// the account's 100 coins, the same here and on the backend
		CommonHTTP.postRazModifyCoin(app, 100);
		CommonSharePreferences.setMyJinbi(app, 100);
		ChangeClothesActivity activity = Robolectric.buildActivity(ChangeClothesActivity.class).setup().get();
		@SuppressWarnings("unchecked")
		AdapterView<ListAdapter> list = activity.findViewById(R.id.horizontalListView);

		// the second tab's top for 60
		activity.findViewById(R.id.btn_tab1).performClick();
		pick(list, 3);
		activity.findViewById(R.id.buy_confirm_icon).performClick();
		assertEquals(40, CommonSharePreferences.getMyJinbi(app));
		assertTrue(EbookAaHost.waitFor(() -> String.valueOf(CommonHTTP.getRazItems(app)).contains("10002")));
		assertTrue(EbookAaHost.waitFor(() -> String.valueOf(CommonHTTP.getRazProfile(app)).contains("\"coin\":40")));
		assertEquals("40", ((TextView) activity.findViewById(R.id.coin)).getText().toString());
	}
}
