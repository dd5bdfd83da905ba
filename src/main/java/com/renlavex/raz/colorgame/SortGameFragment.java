package com.renlavex.raz.colorgame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.data.BookLevelA;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.ebook_africa.activity.EbookAfricaGameActivity;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAfrica;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Last page of the ebook game: four pictures of the story, shuffled, are tapped in the story's
 * order. When they are in order and the five questions are answered, the page buttons show which
 * answers were right. A level-B book's last page (PageFragmentSix) is this game on its own book,
 * files and page buttons.
 */
public class SortGameFragment extends SoundGameFragment implements View.OnClickListener {

	private View rootView;
	private RelativeLayout backgroundLayout;
	private ImageView[] pictureViews;
	private int[] pictureIds = { 0, 1, 2, 3 };
	/**
	 * order[i] is the story picture shown at slot i.
	 */
	private int[] order;
	private int nextPicture = 0;
	private String bookName;
	private String imagePath;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.done, container, false);
		imagePath = imagePath();
		bookName = bookName();

		backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.backgroundLayout);
		int[] ids = { R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3, R.id.iv_pic_4 };
		pictureViews = new ImageView[ids.length];
		order = BaseCommon.getList(pictureIds);
		for (int i = 0; i < ids.length; i++) {
			pictureViews[i] = (ImageView) rootView.findViewById(ids[i]);
			videoBiz.setViewPosition(pictureViews[i], i, ImageLayouts.fourCardsLowRects, scaleX, scaleY, 0, 0, 1);
			pictureViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, bookName + "_sort_" + (order[i] + 1)));
			pictureViews[i].setOnClickListener(this);
		}
		backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "sort_game_bg"));
		return rootView;
	}

	/** Picture and sound names start with the book's title without spaces, e.g. birdgoeshome_sort_1. */
	protected String bookName() {
		return BookLevelA.BOOKS[EbookAfricaGameActivity.bookIndex][2].toLowerCase();
	}

	protected String imagePath() {
		return CommonAfrica.path_gameImages;
	}

	protected String soundPath() {
		return CommonAfrica.path_game;
	}

	/**
	 * The pictures are in order: once the five questions are answered, the page buttons compare
	 * each answer with the book's.
	 */
	protected void onSorted() {
		if (ActivityBiz.isFinishAll()) {
			EbookAfricaGameActivity.firstPlay = true;
			((EbookAfricaGameActivity) getActivity()).showStage(6);
		}
	}

	@Override
	public void onClick(View v) {
		if (nextPicture >= pictureViews.length)
			return;
		for (int i = 0; i < pictureViews.length; i++) {
			if (v != pictureViews[i])
				continue;
			if (order[i] == nextPicture) {
				nextPicture++;
				v.setEnabled(false);
				CommonAnimation.startEnlargeAnimal(v);
				playSound(soundPath() + bookName + "_sort_" + nextPicture + ".mp3");
				if (nextPicture == pictureViews.length) {
					MediaCommon.playEgGood(context);
					onSorted();
				}
			} else {
				CommonAnimation.shakeAnimation(context, v);
				MediaCommon.playFuxiError(context);
			}
			break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (!isVisibleToUser) {
			releasePlayer();
		}
	}
}
