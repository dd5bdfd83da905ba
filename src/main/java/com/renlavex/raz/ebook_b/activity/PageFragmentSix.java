package com.renlavex.raz.ebook_b.activity;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.colorgame.SortGameFragment;
import com.renlavex.raz.data.BookLevelB;
import com.renlavex.raz.utils.BaseCommon;

/**
 * Last page of the level-B book game: four pictures of the story, shuffled, are tapped in the story's
 * order. When they are in order and the five questions are answered, the page buttons show which
 * answers were right.
 */
public class PageFragmentSix extends SortGameFragment {

	/** Picture and sound names start with the book's title without spaces, e.g. applesauce_sort_1. */
	@Override
	protected String bookName() {
		return BookLevelB.BOOKS[EbookBGameActivity.bookIndex][2].toLowerCase();
	}

	@Override
	protected String imagePath() {
		return BaseCommon.pathLevelBGameImages;
	}

	@Override
	protected String soundPath() {
		return BaseCommon.pathLevelBGame;
	}

	@Override
	protected void onSorted() {
		if (ActivityBiz.isFinishAllLevelB()) {
			// The page buttons now compare each answer with the book's.
			EbookBGameActivity.answerMode = true;
			((EbookBGameActivity) getActivity()).refreshPage(6);
		}
	}
}
