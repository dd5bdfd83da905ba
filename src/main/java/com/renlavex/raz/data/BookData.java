/*
 * Holds the picture-book tables for two levels. Each level has a fixed array of first-page
 * fragments and four String[][] tables, built once at class load from BookLevelA.BOOKS or
 * BookLevelB.BOOKS. Each built table has one row per book row and exactly five columns, one per
 * remaining page, filled by titles, fill or sounds. The fragment arrays are static, so each
 * fragment instance is created once and shared by every caller.
 */
package com.renlavex.raz.data;

import android.support.v4.app.Fragment;

import com.renlavex.raz.colorgame.BookGameFragment;
import com.renlavex.raz.colorgame.CardGame;
import com.renlavex.raz.colorgame.CountKittensFragment;
import com.renlavex.raz.colorgame.ForestGameFragment;
import com.renlavex.raz.colorgame.GameController;
import com.renlavex.raz.colorgame.MyColorsFragment;
import com.renlavex.raz.colorgame.NoOpTouchFragment;
import com.renlavex.raz.colorgame.PondAnimalsFragment;
import com.renlavex.raz.colorgame.SceneOneFragment;
import com.renlavex.raz.ebook_b.activity.AnimalsFragment;
import com.renlavex.raz.ebook_b.activity.BabyBirdsFragment;
import com.renlavex.raz.ebook_b.activity.HungryGoatGame;
import com.renlavex.raz.ebook_b.activity.YouCanGoFragment;

/**
 * @Description: 绘本游戏（A 级见 BookLevelA，B 级见 BookLevelB，行号就是书的序号）：每本书的第 1 页
 *               游戏，没有专门游戏的书放空页；后面 5 页每页一个标题、用 ";" 分开的选项、用 ";" 分开
 *               的声音文件（第 1 个是播放键的声音，第 i+1 个是第 i 个选项的声音，文件在游戏资源包里，
 *               按书名起名），和这一页的正确答案（"A"、"B"、"C"）。
 */
public class BookData {

	// A 级：第 1 页的游戏。
	public static Fragment[] bookFragments = new Fragment[] { new BookGameFragment(),
			new NoOpTouchFragment(), new NoOpTouchFragment(), new CardGame(),
			new MyColorsFragment(), new NoOpTouchFragment(), new NoOpTouchFragment(),
			new SceneOneFragment(), new PondAnimalsFragment(), new ForestGameFragment(),
			new NoOpTouchFragment(), new NoOpTouchFragment(), new NoOpTouchFragment(),
			new CountKittensFragment(), new GameController(), new NoOpTouchFragment(),
			new NoOpTouchFragment(), new NoOpTouchFragment(), new NoOpTouchFragment(),
			new NoOpTouchFragment() };
	// A 级：后 5 页的标题、选项、声音和答案。
	public static String[][] pageTitles = titles(BookLevelA.BOOKS);
	/**
	 * Level A offers two options on every page. This matches choiceCount 2 on the next line, so
	 * each sound list has one file for the play key plus one per option.
	 */
	public static String[][] pageDescs = fill(BookLevelA.BOOKS, "A;B");
	public static String[][] pageNotes = sounds(BookLevelA.BOOKS, 2, false);
	/**
	 * The answer is "A" on every page of every level-A book.
	 */
	public static String[][] savedPositions = fill(BookLevelA.BOOKS, "A");

	// B 级：第 1 页的游戏。
	public static Fragment[] pages = new Fragment[] { new NoOpTouchFragment(),
			new NoOpTouchFragment(), new NoOpTouchFragment(), new NoOpTouchFragment(),
			new NoOpTouchFragment(), new NoOpTouchFragment(), new NoOpTouchFragment(),
			new NoOpTouchFragment(), new NoOpTouchFragment(), new BabyBirdsFragment(),
			new AnimalsFragment(), new NoOpTouchFragment(), new NoOpTouchFragment(),
			new NoOpTouchFragment(), new NoOpTouchFragment(), new YouCanGoFragment(),
			new HungryGoatGame(), new NoOpTouchFragment(), new NoOpTouchFragment(),
			new NoOpTouchFragment() };
	// B 级：后 5 页的标题、选项、声音和答案。
	public static String[][] soundNames = titles(BookLevelB.BOOKS);
	public static String[][] hintNames = fill(BookLevelB.BOOKS, "A;B;C");
	/**
	 * Level B uses three options, so each page gets four files, numbered _0 to _3.
	 */
	public static String[][] readTexts = sounds(BookLevelB.BOOKS, 3, true);
	public static String[][] flagNames = fill(BookLevelB.BOOKS, "A");

	// 每页的标题是书名。
	private static String[][] titles(String[][] books) {
		String[][] table = new String[books.length][5];
		for (int i = 0; i < books.length; i++) {
			for (int page = 0; page < 5; page++) {
				// Column 1 of a book row is reused for all five pages.
				table[i][page] = books[i][1];
			}
		}
		return table;
	}

	// 每本书每页都是同一个值。
	private static String[][] fill(String[][] books, String value) {
		String[][] table = new String[books.length][5];
		for (int i = 0; i < books.length; i++) {
			for (int page = 0; page < 5; page++) {
				table[i][page] = value;
			}
		}
		return table;
	}

	/**
	 * 文件名用书名：A 级是去掉空格的小写书名（如 theforest_1_0.mp3），B 级是空格换成下划线的小写书名
	 * （如 the_hungry_goat_1_0.mp3），后面是页号和第几个声音。
	 */
	private static String[][] sounds(String[][] books, int choiceCount, boolean underscore) {
		String[][] table = new String[books.length][5];
		for (int i = 0; i < books.length; i++) {
			// Level B takes column 1, lowercases it and turns spaces into underscores; level A
			// lowercases column 2 with no other change.
			String name = underscore ? books[i][1].toLowerCase().replace(' ', '_')
					: books[i][2].toLowerCase();
			for (int page = 0; page < 5; page++) {
				String files = "";
				for (int n = 0; n <= choiceCount; n++) {
					// The ";" separator is added only before files after the first, and page
					// numbers are 1-based. For choiceCount 2, page index 0 and name "theforest"
					// this yields "theforest_1_0.mp3;theforest_1_1.mp3;theforest_1_2.mp3".
					files += (n == 0 ? "" : ";") + name + "_" + (page + 1) + "_" + n + ".mp3";
				}
				table[i][page] = files;
			}
		}
		return table;
	}
}
