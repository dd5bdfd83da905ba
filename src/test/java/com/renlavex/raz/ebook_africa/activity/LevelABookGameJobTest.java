package com.renlavex.raz.ebook_africa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.EbookAaHost;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.LaidOut;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.PagerFragmentAdapter;
import com.renlavex.raz.biz.ActivityBiz;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * A level-A book's game: the first page's game (Bird Goes Home's two homes) unlocks the pager and
 * turns to the questions, whose buttons do nothing before; a choice on each of the five question
 * pages answers it, the picture-order page then shows the answers on the page buttons, and closing
 * opens the book's finish screen. A book without a first-page game (He Runs), opened from its
 * menu, starts unlocked on its questions and plays them to its finish screen. Books 13, 16 and 17
 * have their own games, each ending on its finish screen; a bag or piece tapped twice counts once,
 * a wrong chore does not count.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LevelABookGameJobTest {

	@BeforeClass
	public static void backend() throws Exception {
		EbookAaHost.server();
	}

	private static View page(EbookAfricaGameActivity game, int index) {
		Fragment f = ((PagerFragmentAdapter) EbookAfricaGameActivity.viewPager.getAdapter()).getItem(index);
		return f.getView();
	}

	/** Taps the first row's choice button of a question page's list. */
	private static void chooseFirstRow(View page, int listId, int choiceId) throws Exception {
		ListView list = (ListView) page.findViewById(listId);
		assertTrue(EbookAaHost.waitFor(() -> list.getChildCount() > 0));
		list.getChildAt(0).findViewById(choiceId).performClick();
	}

	/**
	 * A choice on each of the five question pages answers it; the picture-order page then shows
	 * the answers on the page buttons, and closing opens the book's finish screen.
	 */
	private static void answersAndSortsToTheFinish(EbookAfricaGameActivity game, int level) throws Exception {
		chooseFirstRow(page(game, 1), R.id.list, R.id.game_list_item_choice);
		chooseFirstRow(page(game, 2), R.id.listview_game_choice, R.id.btn_choice_item);
		chooseFirstRow(page(game, 3), R.id.list, R.id.game_list_item_choice);
		chooseFirstRow(page(game, 4), R.id.list, R.id.game_list_item_choice);
		assertFalse(ActivityBiz.isFinishAll());
		chooseFirstRow(page(game, 5), R.id.f_afbook_list_main_list, R.id.game_list_item_choice);
		assertTrue(ActivityBiz.isFinishAll());
		for (int i = 0; i < 5; i++) {
			assertEquals("A", EbookAfricaGameActivity.answers[i]);
		}

		// the last page: the four pictures in the story's order
		game.findViewById(R.id.e23_game_six).performClick();
		assertEquals(6, EbookAfricaGameActivity.viewPager.getCurrentItem());
		ViewGroup sort = (ViewGroup) page(game, 6);
		int[] pictures = { R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3, R.id.iv_pic_4 };
		EbookAaHost.takeInTurn(sort, pictures);
		for (int id : pictures) {
			assertFalse(sort.findViewById(id).isEnabled());
		}
		assertTrue(EbookAfricaGameActivity.firstPlay);

		game.findViewById(R.id.e23_game_close).performClick();
		Intent finish = EbookAaHost.nextStarted(game);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(level, finish.getIntExtra("level", 0));
		assertTrue(game.isFinishing());
	}

	@Test
	public void theBookGameUnlocksTheQuestionsAndEndsOnTheFinishScreen() throws Exception {
		Application app = EbookAaHost.device(true);
		Intent intent = new Intent(app, EbookAfricaGameActivity.class).putExtra("index_value", 0);
		ActivityController<EbookAfricaGameActivity> c = Robolectric.buildActivity(EbookAfricaGameActivity.class, intent).setup();
		EbookAfricaGameActivity game = c.get();
		EbookAaHost.run(200);
		assertFalse(EbookAfricaGameActivity.viewPager.unlocked);

		// locked: the page buttons do not turn the pages
		game.findViewById(R.id.e23_game_three).performClick();
		assertEquals(0, EbookAfricaGameActivity.viewPager.getCurrentItem());

		// Bird Goes Home: two rounds, the bird goes to the home tapped right
		View first = page(game, 0);
		for (int round = 0; round < 2; round++) {
			View bird = first.findViewById(R.id.iv_anim);
			assertTrue(EbookAaHost.waitFor(() -> bird.getVisibility() == View.VISIBLE));
			first.findViewById(R.id.iv_pic_1).performClick();
			if (bird.getVisibility() == View.VISIBLE)
				first.findViewById(R.id.iv_pic_2).performClick();
			assertEquals(View.INVISIBLE, bird.getVisibility());
			EbookAaHost.run(1200);
		}
		assertTrue(EbookAaHost.waitFor(() -> EbookAfricaGameActivity.viewPager.unlocked));
		assertEquals(1, EbookAfricaGameActivity.viewPager.getCurrentItem());

		answersAndSortsToTheFinish(game, 212);
		c.pause().stop().destroy();
	}

	@Test
	public void aBookWithoutAFirstPageGameOpensOnItsQuestionsAndEndsOnTheFinishScreen() throws Exception {
		Application app = EbookAaHost.device(true);
		EbookAaHost.packFile("reaEbook02/ch_the_forest_prologue.mp3");
		Intent open = new Intent(app, EbookFiveFunctionLevelAActivity.class).putExtra("level", 3).putExtra("path", "")
				.putExtra("youkuId", "");
		ActivityController<EbookFiveFunctionLevelAActivity> m = Robolectric.buildActivity(EbookFiveFunctionLevelAActivity.class, open).setup();
		m.get().findViewById(R.id.levelThreeButton).performClick();
		Intent intent = EbookAaHost.nextStarted(m.get());
		ActivityController<EbookAfricaGameActivity> c = Robolectric.buildActivity(EbookAfricaGameActivity.class, intent).setup();
		EbookAfricaGameActivity game = c.get();
		EbookAaHost.run(200);
		// He Runs has no first-page game: its pager is open on the first question
		assertTrue(EbookAfricaGameActivity.viewPager.unlocked);
		assertEquals(1, EbookAfricaGameActivity.viewPager.getCurrentItem());
		game.findViewById(R.id.e23_game_two).performClick();
		assertEquals(2, EbookAfricaGameActivity.viewPager.getCurrentItem());

		answersAndSortsToTheFinish(game, 232);
		c.pause().stop().destroy();
		m.pause().stop().destroy();
	}

	/**
	 * Hamster Home's question pages (1, 2 and 5, each of its own layout) show their title under the list's title, close
	 * and page buttons, their play buttons (the page's, a row's) shown with their word.
	 */
	@Test
	public void theQuestionPageTitleSitsApartFromTheListTitle() throws Exception {
		Application app = EbookAaHost.device(true);
		Intent intent = new Intent(app, EbookAfricaGameActivity.class).putExtra("index_value", 1);
		ActivityController<EbookAfricaGameActivity> c = Robolectric.buildActivity(EbookAfricaGameActivity.class, intent).setup();
		EbookAaHost.run(200);
		int[][] pages = { { 1, R.id.ebook_game_title, R.id.ebook_game_play_icon, R.id.list, R.id.ebook_game_play_icon },
				{ 2, R.id.tv_game_title, R.id.btn_choice_play, R.id.listview_game_choice, R.id.btn_choice_play },
				{ 5, R.id.f_afbook_list_main_title_text, R.id.f_afbook_list_main_music, R.id.f_afbook_list_main_list,
						R.id.ebook_game_play_icon } };
		for (int[] p : pages) {
			EbookAfricaGameActivity.viewPager.setCurrentItem(p[0], false);
			View page = page(c.get(), p[0]);
			TextView title = page.findViewById(p[1]);
			assertTrue(EbookAaHost.waitFor(() -> LaidOut.onScreen(title)));
			assertEquals("Hamster Home_A", title.getText().toString());
			for (int id : new int[] { R.id.e23_game_title_text, R.id.e23_game_close, R.id.e23_game_home })
				assertTrue(LaidOut.bounds(title).top >= LaidOut.bounds(c.get().findViewById(id)).bottom);
			TextView rowPlay = ((ListView) page.findViewById(p[3])).getChildAt(0).findViewById(p[4]);
			for (TextView button : new TextView[] { page.findViewById(p[2]), rowPlay })
				assertTrue(LaidOut.onScreen(button) && button.getBackground() != null && button.getText().toString().equals("Play"));
		}
		c.pause().stop().destroy();
	}

	private static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	private static void endsOn(Activity game, int level) throws Exception {
		Intent finish = EbookAaHost.nextStarted(game);
		assertEquals(EbookFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(level, finish.getIntExtra("level", 0));
		assertTrue(EbookAaHost.waitFor(game::isFinishing));
	}

	@Test
	public void booksThirteenSixteenAndSeventeenPlayTheirOwnGames() throws Exception {
		EbookAaHost.device(true);
		AfricaGame13Activity sheep = open(AfricaGame13Activity.class);
		sheep.findViewById(R.id.iv_card_2).performClick();
		EbookAaHost.run(200);
		sheep.findViewById(R.id.iv_card_2).performClick();
		sheep.findViewById(R.id.iv_card_1).performClick();
		EbookAaHost.run(500);
		assertFalse(sheep.isFinishing());
		sheep.findViewById(R.id.iv_card_3).performClick();
		endsOn(sheep, 332);

		AfricaGame16Activity humpty = open(AfricaGame16Activity.class);
		int[] pieces = { R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3, R.id.iv_pic_4 };
		for (int id : pieces) {
			humpty.findViewById(id).performClick();
			EbookAaHost.run(100);
		}
		endsOn(humpty, 362);

		AfricaGame17Activity hen = open(AfricaGame17Activity.class);
		int[] chores = { R.id.iv_card_1, R.id.iv_card_2, R.id.iv_card_3, R.id.iv_card_4 };
		for (int round = 0; round < 5; round++) {
			assertEquals(round, hen.tapCount);
			for (int id : chores) {
				hen.findViewById(id).performClick();
				if (hen.answered)
					break;
			}
			assertTrue(hen.answered);
			final int next = round + 1;
			assertTrue(EbookAaHost.waitFor(() -> hen.tapCount == next));
		}
		endsOn(hen, 372);
	}
}
