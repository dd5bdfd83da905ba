/*
 * Seeds the shared stub server through MagicTestBackend with two accounts and three cardgame_save
 * calls, then signs the app in as the second account. MagicPaihangActivity is then opened, and
 * runUntil sleeps and idles the main looper in 50 ms steps so the screen's own threads can load
 * the ranking. The checks cover the rank and star views, the first list row, the all-games tab and
 * the reward dialog.
 */
package com.renlavex.raz.activity_magicgame;

import static com.renlavex.raz.activity_magicgame.MagicGameJobTest.runUntil;
import static com.renlavex.raz.activity_magicgame.MagicTestBackend.account;
import static com.renlavex.raz.activity_magicgame.MagicTestBackend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * Ranking: two children's card-game stars saved on the server; the signed-in child (the second)
 * sees its rank, its stars and the list in both tabs; the reward dialog opens for a child with
 * stars.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class MagicRankingJobTest {

	private static String text(MagicPaihangActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void theRankingListsTheChildrenByStars() throws Exception {
		// start has to run first because it creates the server, once per JVM, that account and
		// call then use.
		MagicTestBackend.start();
		String other = account("13800000001", "Lily");
		String mine = account("13800000002", "Tom");
		call("raz/cards/cardgame_save?access_token=" + other, "game_id=1&stage=3&star=80");
		call("raz/cards/cardgame_save?access_token=" + mine, "game_id=1&stage=2&star=50");
		call("raz/cards/cardgame_save?access_token=" + mine, "game_id=2&stage=1&star=20");
		MagicTestBackend.signIn("13800000002", mine);

		MagicPaihangActivity ranking = Robolectric.buildActivity(MagicPaihangActivity.class).setup().get();
		ListView list = ranking.findViewById(R.id.lv_rank);
		// Waits up to 8 s for both the selected ranking and the list adapter, and assertNotNull
		// below turns a timeout into a clear failure.
		runUntil(() -> ranking.allRank.selected != null && list.getAdapter() != null, 8000);
		assertNotNull(list.getAdapter());
		assertEquals(2, list.getAdapter().getCount());
		// Tom has 50 stars in game 1 and 20 in game 2, 70 in all, and Lily's 80 puts Tom second of
		// the two.
		assertEquals("2", text(ranking, R.id.tv_paihang_score));
		assertEquals("70", text(ranking, R.id.tv_paihang_stars));
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Lily", ((TextView) first.findViewById(R.id.name)).getText().toString());
		assertEquals("80", ((TextView) first.findViewById(R.id.length)).getText().toString());

		// The values are asserted with no wait after the click, so switching tabs must update
		// these views at once.
		ranking.findViewById(R.id.iv_rank_all).performClick();
		assertEquals("70", text(ranking, R.id.tv_paihang_stars));
		assertEquals("3", text(ranking, R.id.tv_paihang_gold));

		// The signed-in child has 70 stars, which is the case in which the reward view is expected
		// to show.
		ranking.findViewById(R.id.iv_magic_paihang_reward).performClick();
		assertEquals(View.VISIBLE, ranking.findViewById(R.id.game_reward).getVisibility());
	}
}
