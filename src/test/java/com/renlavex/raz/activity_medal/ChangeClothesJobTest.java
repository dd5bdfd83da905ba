package com.renlavex.raz.activity_medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renlavex.raz.ChangeClothesActivity;
import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.R;
import com.renlavex.raz.utils.CommonSharePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * Dressing the mascot: an item is refused while the coins are too few, bought once they are
 * enough, and a free item of another tab is worn at once.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class ChangeClothesJobTest {

	private static void pick(AdapterView<ListAdapter> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void anItemIsRefusedWithTooFewCoinsAndBoughtWithEnough() throws Exception {
		Application app = EbookAaHost.device(true);
		CommonSharePreferences.setLailaiOrShixiaomei(app, true);
		CommonSharePreferences.setMyJinbi(app, 10);
		ChangeClothesActivity activity = Robolectric.buildActivity(ChangeClothesActivity.class).setup().get();
		@SuppressWarnings("unchecked")
		AdapterView<ListAdapter> list = activity.findViewById(R.id.horizontalListView);
		TextView price = activity.findViewById(R.id.buy_price_text);

		// the fourth item of the first tab costs 30: with 10 coins the shortfall shows and
		// confirming buys nothing
		pick(list, 3);
		assertEquals("20", price.getText().toString());
		activity.findViewById(R.id.buy_confirm_icon).performClick();
		assertEquals(10, CommonSharePreferences.getMyJinbi(app));
		assertFalse(CommonSharePreferences.getBuyClothes(app, "ts_003"));

		// with 100 coins the price shows, and confirming buys it
		CommonSharePreferences.setMyJinbi(app, 100);
		pick(list, 3);
		assertEquals("30", price.getText().toString());
		activity.findViewById(R.id.buy_confirm_icon).performClick();
		assertEquals(70, CommonSharePreferences.getMyJinbi(app));
		assertTrue(CommonSharePreferences.getBuyClothes(app, "ts_003"));
		assertEquals("70", ((TextView) activity.findViewById(R.id.coin)).getText().toString());

		// the second tab's free item is worn without a purchase
		activity.findViewById(R.id.btn_tab1).performClick();
		pick(list, 2);
		assertEquals(2, CommonSharePreferences.getLastBuyClothes(app, "type_sy"));
		assertEquals(70, CommonSharePreferences.getMyJinbi(app));
	}
}
