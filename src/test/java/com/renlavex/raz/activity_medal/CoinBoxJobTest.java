package com.renlavex.raz.activity_medal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.R;
import com.renlavex.raz.RewardActivity;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The coin box after a quiz: the coins are kept as the screen opens, the opened box counts them
 * up and the screen closes; left with back before it is opened, the coins stay kept; signed in, a
 * perfect quiz's medals are recorded and the wall's one shown. The reward screen adds its coins and
 * closes by itself.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class CoinBoxJobTest {

	private static RandomGoldQuizOverActivity box(int level) {
		return Robolectric.buildActivity(RandomGoldQuizOverActivity.class,
				new Intent().putExtra("level", level).putExtra("errorNum", 1)).setup().get();
	}

	@Test
	public void theOpenedBoxCountsItsCoinsAndAnUnopenedOneKeepsThem() throws Exception {
		Application app = EbookAaHost.device(true);
		int coins = CommonSharePreferences.getMyJinbi(app);
		RandomGoldQuizOverActivity opened = box(3);
		int won = ReflectionHelpers.getField(opened, "goldCoins");
		assertTrue(won >= 5 && won <= 20);
		assertEquals(coins + won, CommonSharePreferences.getMyJinbi(app));

		opened.findViewById(R.id.treasure_box).performClick();
		TextView counter = opened.findViewById(R.id.coin_rise_text);
		assertTrue(EbookAaHost.waitFor(() -> counter.getVisibility() == View.VISIBLE));
		assertTrue(EbookAaHost.waitFor(() -> String.valueOf(won).equals(counter.getText().toString())));
		assertTrue(EbookAaHost.waitFor(opened::isFinishing));

		// another quiz's box left unopened with back
		RandomGoldQuizOverActivity left = box(7);
		int second = ReflectionHelpers.getField(left, "goldCoins");
		left.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(left.isFinishing());
		assertEquals(coins + won + second, CommonSharePreferences.getMyJinbi(app));
	}

	@Test
	public void theRewardScreenAddsItsCoinsAndClosesItself() throws Exception {
		Application app = EbookAaHost.device(true);
		int coins = CommonSharePreferences.getMyJinbi(app);
		RewardActivity reward = Robolectric.buildActivity(RewardActivity.class,
				new Intent().putExtra("jinbi", 20)).setup().get();
		assertEquals(coins + 20, CommonSharePreferences.getMyJinbi(app));
		assertEquals("+20", ((Button) reward.findViewById(R.id.bt_jinbi2)).getText().toString());
		assertEquals(View.VISIBLE, reward.findViewById(R.id.layout2).getVisibility());
		assertTrue(EbookAaHost.waitFor(reward::isFinishing));
	}

	@Test
	public void signedInAPerfectQuizsBoxRecordsItsMedalsAndShowsTheWallsOne() throws Exception {
		Application app = EbookAaHost.device(true);
		EbookAaHost.login(app, "13900000024");
		// the first four islands of the foundation done
		new CacheSp().spSetBasicVideo(app, "1111");
		RandomGoldQuizOverActivity box = Robolectric.buildActivity(RandomGoldQuizOverActivity.class,
				new Intent().putExtra("level", 4).putExtra("errorNum", 0)).setup().get();
		box.findViewById(R.id.treasure_box).performClick();
		Intent popup = EbookAaHost.nextStarted(box);
		// the perfect-quiz medals are recorded, and the wall's medal of the four islands is shown
		assertEquals(GetMedalActivity.class.getName(), popup.getComponent().getClassName());
		assertArrayEquals(new String[] { "40028" }, popup.getStringArrayExtra("medal_id"));
		assertEquals(1, CommonSharePreferences.getMedal(app, "40002"));
		assertEquals(1, CommonSharePreferences.getMedal(app, "40011"));
		assertTrue(box.isFinishing());
	}
}
