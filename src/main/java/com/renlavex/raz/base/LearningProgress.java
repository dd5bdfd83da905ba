/*
 * Builds fixed, in-code lists of lesson rows. Each public builder makes a new ArrayList and fills
 * it by calling progressContent once per row, so no state is shared between calls or with the
 * instance used to call them. Rows come in groups. The first row of a group holds the lesson title
 * and currentPos, and the rows after it leave both as empty strings, so a reader of a list must
 * carry the last non-empty title forward. The eg and ch builders form two pairs that list the same
 * groups in the same order and differ mainly in the contentTitle labels.
 */
package com.renlavex.raz.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder of four string fields that also serves as the source of the preset lists. It has
 * only the implicit no-argument constructor, so callers create an instance first and then call a
 * builder on it.
 */
public class LearningProgress {
	/**
	 * Non-empty only on the first row of a group; its two-digit prefix numbers the lesson, for
	 * example 16 in "16_Big Bad Bat".
	 */
	private String title; // 16_Big Bad Bat
	/**
	 * Row label; within one builder the same labels repeat for each group, for example every group
	 * in egEpProgressContent uses the same three labels in the same order.
	 */
	private String contentTitle; // 拼读字母 或相关单词等
	/**
	 * Free text whose separators vary between rows (commas, slashes, full-width marks, double
	 * spaces), and nothing in this class splits it on a delimiter.
	 */
	private String content; // b 或 bus、big、banana、bag、等
	/**
	 * Set only on a group's first row, as a number followed by that group's new elements, all
	 * comma-separated. In every group the number is one less than the title prefix: "18_..." gives
	 * "17, in, it" and "01_..." gives "0, n". Other rows hold "" rather than null.
	 */
	private String currentPos;

	/**
	 * Private factory that fills a fresh instance through the public setters instead of changing
	 * this one, so the builders never modify the object they are called on. Arguments are stored
	 * as given, including empty strings and surrounding spaces such as " -op, -ot ".
	 */
	private LearningProgress progressContent(String title,
			String contentTitle, String content, String currentPos) {
		LearningProgress lp = new LearningProgress();
		lp.setTitle(title);
		lp.setContentTitle(contentTitle);
		lp.setContent(content);
		lp.setCurrentPos(currentPos);
		return lp;
	}

	/**
	 * Returns a new mutable list of 15 rows for lessons 16 to 20, three rows per lesson in a fixed
	 * label order. Each call rebuilds it, so a caller may change the returned list without
	 * affecting later calls.
	 */
	public List<LearningProgress> egEpProgressContent() {
		List<LearningProgress> lpList = new ArrayList<LearningProgress>();

		// Group header row: title and currentPos are set here and left empty on the two rows that
		// follow it.
		lpList.add(progressContent("16_Big Bad Bat", "New phonic elements",
				"b", "15, b"));
		lpList.add(progressContent("", "Words with new phonic element",
				"bus/ big/banana/bag/", ""));
		lpList.add(progressContent("", "Reviewed phonic elements",
				"b, m, i, t", ""));

		lpList.add(progressContent("17_The Fat Cat", "New phonic elements",
				"c", "16, c"));
		lpList.add(progressContent("", "Words with new phonic element",
				"cat /cake/ car/ clock", ""));
		lpList.add(progressContent("", "Reviewed phonic elements",
				"c, f, h, s", ""));

		lpList.add(progressContent("18_The Pin with a Tin Fin",
				"New phonic elements", "-in, -it", "17, in, it"));
		lpList.add(progressContent("", "Words with new phonic element",
				"hit /sit /kit /pit /Tin /pin /fin /win", ""));
		lpList.add(progressContent("", "Reviewed phonic elements",
				"ad, an, in, it", ""));

		// Here content is a description rather than letters while currentPos lists only "i", so
		// content and the elements in currentPos need not match text for text.
		lpList.add(progressContent("19_Did it Fit", "New phonic elements",
				"short vowel /i/", "18, i"));
		lpList.add(progressContent("", "Words with new phonic element",
				"Ink / insect / igloo /infant", ""));
		lpList.add(progressContent("", "Reviewed phonic elements",
				"i, n, a, p", ""));

		lpList.add(progressContent("20_Red Hen Rod Rat", "New phonic elements",
				"r", "19, r"));
		lpList.add(progressContent("", "Words with new phonic element",
				"Rabbit / rose /rock/ rat", ""));
		lpList.add(progressContent("", "Reviewed phonic elements",
				"r, c, g, o", ""));

		return lpList;
	}

	/**
	 * Same 15 rows in the same order as egEpProgressContent, with Chinese labels in contentTitle.
	 * Titles and currentPos are identical, so an index into one list refers to the corresponding
	 * row in the other.
	 */
	public List<LearningProgress> chEpProgressContent() {
		List<LearningProgress> lpList = new ArrayList<LearningProgress>();

		lpList.add(progressContent("16_Big Bad Bat", "新拼读字母学习", "b", "15, b"));
		lpList.add(progressContent("", "相关单词", "bus/ big/banana/bag/", ""));
		lpList.add(progressContent("", "复习拼读字母", "b, m, i, t", ""));

		lpList.add(progressContent("17_The Fat Cat", "新拼读字母学习", "c", "16, c"));
		lpList.add(progressContent("", "相关单词", "cat /cake/ car/ clock", ""));
		lpList.add(progressContent("", "复习拼读字母", "c, f, h, s", ""));

		lpList.add(progressContent("18_The Pin with a Tin Fin", "新拼读字母学习",
				"-in, -it", "17, in, it"));
		lpList.add(progressContent("", "相关单词", "hit /sit /kit /pit /Tin /pin /fin /win",
				""));
		lpList.add(progressContent("", "复习拼读字母", "ad, an, in, it", ""));

		// The only content string in this list that differs from its egEpProgressContent
		// counterpart; currentPos stays "18, i".
		lpList.add(progressContent("19_Did it Fit", "新拼读字母学习", "短元音 /i/", "18, i"));
		lpList.add(progressContent("", "相关单词", "Ink / insect / igloo /infant", ""));
		lpList.add(progressContent("", "复习拼读字母", "i, n, a, p", ""));

		lpList.add(progressContent("20_Red Hen Rod Rat", "新拼读字母学习", "r", "19, r"));
		lpList.add(progressContent("", "相关单词", "Rabbit / rose /rock/ rat", ""));
		lpList.add(progressContent("", "复习拼读字母", "r, c, g, o", ""));

		return lpList;
	}

	/**
	 * Returns a new list for lessons 01 to 15. Group sizes vary from three to six rows because
	 * later lessons add review, story-word and special-note rows, so a row's position cannot be
	 * computed from a lesson number and a fixed stride.
	 */
	public List<LearningProgress> chLearningProgressContent() {
		List<LearningProgress> lpList = new ArrayList<LearningProgress>();

		// Lesson 01 header: content holds upper-case "N" while currentPos uses "n".
		lpList.add(progressContent("01_Nan and Pap", "自然拼读字母", "N", "0, n"));
		lpList.add(progressContent("", "自然拼读元素单词",
				"nail、nest、nut、noodle", ""));
		lpList.add(progressContent("", "高频字", "a, and, can", ""));

		lpList.add(progressContent("02_Nan and Pap", "自然拼读字母", "short vowel /a/",
				"1, a"));
		lpList.add(progressContent("", "自然拼读元素单词", "apple,  ant , ax,  angry", ""));
		lpList.add(progressContent("", "高频字", "a, and, can", ""));

		lpList.add(progressContent("03_Nan and Pap", "自然拼读字母", "p", "2, p"));
		lpList.add(progressContent("", "自然拼读元素单词", "Pen、pig、pizza、pan", ""));
		lpList.add(progressContent("", "高频字", "a, and, can", ""));

		// First group with a fourth row; which of the review, story-word and special-note rows a
		// group has differs from lesson to lesson.
		lpList.add(progressContent("04_Nap and Map", "自然拼读字母", "m", "3, m"));
		lpList.add(progressContent("", "自然拼读元素单词", "monkey，mouse，moon，milk", ""));
		lpList.add(progressContent("", "高频字", "a, and, can", ""));
		lpList.add(progressContent("", "高频字复习", "a, can", ""));

		lpList.add(progressContent("05_Sam and the Sap", "自然拼读字母", "s", "4, s"));
		lpList.add(progressContent("", "自然拼读元素单词", "sofa,  sock , snake  ,spider",
				""));
		lpList.add(progressContent("", "高频字", "the, get", ""));
		lpList.add(progressContent("", "高频字复习", "a, and, in", ""));
		lpList.add(progressContent("", "特别注意要点", "nflectional ending –s", ""));

		lpList.add(progressContent("06_A Tap and a Pat", "自然拼读字母", "t", "5, t"));
		lpList.add(progressContent("", "自然拼读元素单词", "tiger, turtle, table,tomato",
				""));
		lpList.add(progressContent("", "高频字", "is, this", ""));
		lpList.add(progressContent("", "高频字复习", "a, get, on, the", ""));
		lpList.add(progressContent("", "特别注意要点", "nflectional ending –s", ""));

		lpList.add(progressContent("07_The Tot and Pot", "自然拼读字母", "short vowel /o/",
				"6, o"));
		lpList.add(progressContent("", "自然拼读元素单词", "ox, otter, officer, ostrich",
				""));
		lpList.add(progressContent("", "高频字", "off, saw, with", ""));
		lpList.add(progressContent("", "高频字复习", "a, and, can, get, is, the", ""));

		lpList.add(progressContent("08_Don and Dots", "自然拼读字母", "d", "7, d"));
		lpList.add(progressContent("", "自然拼读元素单词", "duck ,desk, dog ,deer", ""));
		lpList.add(progressContent("", "高频字", "cannot, he, put, see", ""));
		lpList.add(progressContent("", "高频字复习", "a, and, can, is, the", ""));
		lpList.add(progressContent("", "特别注意要点",
				"plural ending -s; inflectional ending -s", ""));

		// Header whose currentPos lists two elements, "8, ad, an", matching the two word families
		// in content. The next row groups its words under bracketed family markers.
		lpList.add(progressContent("09_Dan the Tan Man", "自然拼读字母", "-ad, -an",
				"8, ad, an"));
		lpList.add(progressContent("", "拼读单词",
				"【ad】: dad， pad， mad ，sad 【an】:fan， van ，pan， man", ""));
		lpList.add(progressContent("", "故事词汇", "fox", ""));
		lpList.add(progressContent("", "高频字", "from, run, up", ""));
		lpList.add(progressContent("", "高频字复习",
				"a, can, cannot, get, he, is, see, the, with", ""));
		lpList.add(progressContent("", "特别注意要点",
				"inflectional ending -s; possessive’ss", ""));

		lpList.add(progressContent("10_Get the Pets", "自然拼读字母", "short vowel /e/",
				"9, e"));
		lpList.add(progressContent("", "自然拼读元素单词",
				"egg， elephant， elevator，elk", ""));
		lpList.add(progressContent("", "高频字", "are, has", ""));
		lpList.add(progressContent("", "高频字复习", "a, can, cannot, get, he, in, the",
				""));
		lpList.add(progressContent("", "特别注意要点",
				"plural ending -s; inflectional ending -s", ""));

		lpList.add(progressContent("11_Hot at the Dam", "自然拼读字母", "h", "10, h"));
		lpList.add(progressContent("", "自然拼读元素单词", "hat，hen，horse，hammer", ""));
		lpList.add(progressContent("", "故事词汇", "lake", ""));
		lpList.add(progressContent("", "高频字", "they, to, were", ""));
		lpList.add(progressContent("", "高频字复习",
				"a, and, are, can, get, in, is, run, the, with", ""));
		lpList.add(progressContent("", "特别注意要点", "plural ending -s", ""));

		// This header uses a different contentTitle label from most headers in this list (lesson
		// 15 uses it too), and its content keeps leading and trailing spaces.
		lpList.add(progressContent("12_I Can Hop", "形声字", " -op, -ot ", "11, op, ot"));
		lpList.add(progressContent("", "拼读单词",
				"【op】: pop  hop  cop  top 【ot】: hot  tot  dot  pot", ""));
		lpList.add(progressContent("", "高频字", "me, of, too", ""));
		lpList.add(progressContent("", "高频字复习",
				"can, cannot, get, I, is, on, see, the", ""));
		lpList.add(progressContent("", "特别注意要点", "plural ending -s", ""));

		lpList.add(progressContent("13_A Fat Hat", "自然拼读字母", "f", "12, f"));
		lpList.add(progressContent("", "自然拼读元素单词", "fan,  fish , fork , four", ""));
		lpList.add(progressContent("", "故事词汇", "fall flat", ""));
		lpList.add(progressContent("", "高频字", "goes, it, said, that", ""));
		lpList.add(progressContent("", "高频字复习",
				"a, and, cannot, get, has, I, is, off, on, run, the, they, to", ""));
		lpList.add(progressContent("", "特别注意要点",
				"plural ending -s; inflectional ending -s", ""));

		lpList.add(progressContent("14_Get the Gag", "自然拼读字母", "g", "13, g"));
		lpList.add(progressContent("", "自然拼读元素单词", "gate , goose , garden , goat",
				""));
		lpList.add(progressContent("", "高频字", "do, for, like", ""));
		lpList.add(progressContent("", "高频字复习",
				"a, he, I, in, is, it, put, said, the, to, with", ""));
		lpList.add(progressContent("", "特别注意要点", "plural ending -s", ""));

		// One of the six-row groups; its review row is the longest content string in the list.
		lpList.add(progressContent("15_Ten Pets", "形声字", "-en, -et", "14, en, et"));
		lpList.add(progressContent("", "拼读单词", "men,  hen,  ten ,  pan", ""));
		lpList.add(progressContent("", "故事词汇", "bird, bear", ""));
		lpList.add(progressContent("", "高频字", "this, you", ""));
		lpList.add(progressContent("", "高频字复习",
				"a, and, are, can, cannot, for, get, has, I, is, me, on, said, see, the",
				""));
		lpList.add(progressContent("", "特别注意要点",
				"plural ending -s, inflectional ending –s", ""));

		return lpList;
	}

	/**
	 * English counterpart of chLearningProgressContent, with the same group sizes, row order,
	 * titles and currentPos and English labels in contentTitle, so the same index points at the
	 * corresponding row in both lists.
	 */
	public List<LearningProgress> egLearningProgressContent() {
		List<LearningProgress> lpList = new ArrayList<LearningProgress>();

		lpList.add(progressContent("01_Nan and Pap", "New phonic elements", "N",
				"0, n"));
		lpList.add(progressContent("", "Words with new phonic element",
				"nail、nest、nut、noodle", ""));
		lpList.add(progressContent("", "New high-frequency words", "a, and, can",
				""));

		lpList.add(progressContent("02_Nan and Pap", "New phonic elements",
				"short vowel /a/", "1, a"));
		lpList.add(progressContent("", "Words with new phonic element",
				"apple,  ant , ax,  angry", ""));
		lpList.add(progressContent("", "New high-frequency words", "a, and, can",
				""));

		lpList.add(progressContent("03_Nan and Pap", "New phonic elements",
				"p", "2, p"));
		lpList.add(progressContent("", "Words with new phonic element",
				"Pen、pig、pizza、pan", ""));
		lpList.add(progressContent("", "New high-frequency words", "a, and, can",
				""));

		lpList.add(progressContent("04_Nap and Map", "New phonic elements", "m",
				"3, m"));
		lpList.add(progressContent("", "Words with new phonic element",
				"monkey，mouse，moon，milk", ""));
		lpList.add(progressContent("", "New high-frequency words", "a, and, can",
				""));
		lpList.add(progressContent("", "Reviewed high-frequency words", "a, can",
				""));

		lpList.add(progressContent("05_Sam and the Sap", "New phonic elements",
				"s", "4, s"));
		lpList.add(progressContent("", "Words with new phonic element",
				"sofa,  sock , snake  ,spider", ""));
		lpList.add(progressContent("", "New high-frequency words", "the, get", ""));
		lpList.add(progressContent("", "Reviewed high-frequency words",
				"a, and, in", ""));
		lpList.add(progressContent("", "Special considerations",
				"nflectional ending –s", ""));

		lpList.add(progressContent("06_A Tap and a Pat", "New phonic elements",
				"t", "5, t"));
		lpList.add(progressContent("", "Words with new phonic element",
				"tiger, turtle, table,tomato", ""));
		lpList.add(progressContent("", "New high-frequency words", "is, this", ""));
		lpList.add(progressContent("", "Reviewed high-frequency words",
				"a, get, on, the", ""));
		lpList.add(progressContent("", "Special considerations",
				"nflectional ending –s", ""));

		lpList.add(progressContent("07_The Tot and Pot", "New phonic elements",
				"short vowel /o/", "6, o"));
		lpList.add(progressContent("", "Words with new phonic element",
				"ox, otter, officer, ostrich", ""));
		lpList.add(progressContent("", "New high-frequency words", "off, saw, with",
				""));
		lpList.add(progressContent("", "Reviewed high-frequency words",
				"a, and, can, get, is, the", ""));

		lpList.add(progressContent("08_Don and Dots", "New phonic elements",
				"d", "7, d"));
		lpList.add(progressContent("", "Words with new phonic element",
				"duck ,desk, dog ,deer", ""));
		lpList.add(progressContent("", "New high-frequency words",
				"cannot, he, put, see", ""));
		lpList.add(progressContent("", "Reviewed high-frequency words",
				"a, and, can, is, the", ""));
		lpList.add(progressContent("", "Special considerations",
				"plural ending -s; inflectional ending -s", ""));

		lpList.add(progressContent("09_Dan the Tan Man", "New phonic elements",
				"-ad, -an", "8, ad, an"));
		// Labels vary across groups in this list: "Phonogram word" here, "Phonogram words" in
		// lessons 12 and 15, and "New phonic element" in lessons 13 and 14. Matching rows by exact
		// contentTitle text would therefore miss some rows.
		lpList.add(progressContent("",
				"Phonogram word",
				"【ad】: dad， pad， mad ，sad 【an】:fan， van ，pan， man", ""));
		lpList.add(progressContent("", "Story word", "fox", ""));
		lpList.add(progressContent("", "New high-frequency words",
				"from, run, up", ""));
		lpList.add(progressContent("", "Reviewed high-frequency words",
				"a, can, cannot, get, he, is, see, the, with", ""));
		lpList.add(progressContent("", "Special considerations",
				"inflectional ending -s; possessive’ss", ""));

		lpList.add(progressContent("10_Get the Pets", "New phonic elements",
				"short vowel /e/", "9, e"));
		lpList.add(progressContent("", "Words with new phonic element",
				"egg， elephant， elevator，elk", ""));
		lpList.add(progressContent("", "New high-frequency words", "are, has", ""));
		lpList.add(progressContent("", "Reviewed high-frequency words",
				"a, can, cannot, get, he, in, the", ""));
		lpList.add(progressContent("", "Special considerations",
				"plural ending -s; inflectional ending -s", ""));

		lpList.add(progressContent("11_Hot at the Dam", "New phonic elements",
				"h", "10, h"));
		lpList.add(progressContent("", "Words with new phonic element",
				"hat，hen，horse，hammer", ""));
		lpList.add(progressContent("", "Story word", "lake", ""));
		lpList.add(progressContent("", "New high-frequency words",
				"they, to, were", ""));
		lpList.add(progressContent("", "Reviewed high-frequency words",
				"a, and, are, can, get, in, is, run, the, with", ""));
		lpList.add(progressContent("", "Special considerations", "plural ending -s",
				""));

		lpList.add(progressContent("12_I Can Hop", "Phonograms", " -op, -ot ",
				"11, op, ot"));
		lpList.add(progressContent("", "Phonogram words",
				"【op】: pop  hop  cop  top 【ot】: hot  tot  dot  pot", ""));
		lpList.add(progressContent("", "New high-frequency words", "me, of, too",
				""));
		lpList.add(progressContent("", "Reviewed high-frequency words",
				"can, cannot, get, I, is, on, see, the", ""));
		lpList.add(progressContent("", "Special considerations", "plural ending -s",
				""));

		lpList.add(progressContent("13_A Fat Hat", "New phonic element", "f",
				"12, f"));
		lpList.add(progressContent("", "Words with new phonic element",
				"fan,  fish , fork , four", ""));
		lpList.add(progressContent("", "Story words", "fall flat", ""));
		lpList.add(progressContent("", "New high-frequency words",
				"goes, it, said, that", ""));
		lpList.add(progressContent("", "Reviewed high-frequency words",
				"a, and, cannot, get, has, I, is, off, on, run, the, they, to", ""));
		lpList.add(progressContent("", "Special considerations",
				"plural ending -s; inflectional ending -s", ""));

		lpList.add(progressContent("14_Get the Gag", "New phonic element", "g",
				"13, g"));
		lpList.add(progressContent("", "Words with new phonic element",
				"gate , goose , garden , goat", ""));
		lpList.add(progressContent("", "New high-frequency words", "do, for, like",
				""));
		lpList.add(progressContent("", "Reviewed high-frequency words",
				"a, he, I, in, is, it, put, said, the, to, with", ""));
		lpList.add(progressContent("", "Special considerations", "plural ending -s",
				""));

		lpList.add(progressContent("15_Ten Pets", "Phonograms", "-en, -et",
				"14, en, et"));
		lpList.add(progressContent("", "Phonogram words", "men,  hen,  ten ,  pan",
				""));
		lpList.add(progressContent("", "Story words", "bird, bear", ""));
		lpList.add(progressContent("", "New high-frequency words", "this, you", ""));
		lpList.add(progressContent("", "Reviewed high-frequency words",
				"a, and, are, can, cannot, for, get, has, I, is, me, on, said, see, the",
				""));
		lpList.add(progressContent("", "Special considerations",
				"plural ending -s, inflectional ending –s", ""));

		// The caller receives the list itself; this object keeps no reference to it.
		return lpList;

	}

	/**
	 * These accessors are plain field access with no checks. Rows built by progressContent hold ""
	 * rather than null in unused fields, but an instance created directly starts with all four
	 * fields null.
	 */
	public String getContent() {
		return content;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public String getCurrentPos() {
		return currentPos;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * progressContent fills every preset row through these setters, so any check added here would
	 * apply to each row built by the four builders.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public void setCurrentPos(String currentPos) {
		this.currentPos = currentPos;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
