package com.renlavex.raz.ebook_c.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Shopping game: the fridge is empty, and the things on the shelf are tapped to buy them; once the
 * fridge holds them all the game finishes.
 */
public class EbookLevelCGame10Activity extends EbookLevelCSoundActivity implements
		View.OnClickListener {

	String[] foodNames = new String[] { "milk", "eggs", "cheese", "butter" };

	/**
	 * Codes: 0 empties the fridge, 1 buys the view in msg.obj, 2 opens the finish screen.
	 */
	Handler handler = new Game10Handler(this);

	Context context;

	private RelativeLayout rootLayout;
	private ImageView backButton;
	private ImageView nextButton;
	private ImageView[] foodViews;

	private float scaleX = 1f;
	private float scaleY = 1f;

	private VideoBiz videoBiz;

	private String levelPath;
	private String imagesPath;

	/**
	 * How many things the fridge still needs; taps count only while it is above 0.
	 */
	private int needCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelc_game_10);
		initData();
		initViews();
	}

	private void initData() {
		context = this;

		// Layout tables are in 1280x720 design units.
		scaleX = width / 1280f;
		scaleY = height / 720f;

		videoBiz = new VideoBiz();

		levelPath = ConstantEp.path_ebook_levelc;
		imagesPath = ConstantEp.path_ebook_levelc + "images/";

		playSound(levelPath + "level_c_10_guide_language.mp3", false);
		// The fridge is emptied once the guide has been heard.
		delayAction(3000, 0);
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.contentLayout);
		backButton = (ImageView) findViewById(R.id.ebook_effect_back);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		nextButton = (ImageView) findViewById(R.id.ebook_effect_next);
		videoBiz.setViewPositionNoSuoxiao(nextButton, 11,
				ViewLayoutTables.rectSetUpperS, scaleX, scaleY);

		int[] ids = { R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3, R.id.iv_pic_4 };
		int[] order = BaseCommon.getList(foodNames.length);
		foodViews = new ImageView[ids.length];
		for (int i = 0; i < ids.length; i++) {
			foodViews[i] = (ImageView) findViewById(ids[i]);
			videoBiz.setViewPosition(foodViews[i], i, ImageLayouts.fourCardsLowRects,
					scaleX, scaleY, 0, 0, 1f);
			foodViews[i].setTag(foodNames[order[i]]);
			foodViews[i].setImageDrawable(CommonBitmap.drawableChange(imagesPath,
					"level_c_10_" + foodNames[order[i]]));
			foodViews[i].setOnClickListener(this);
		}

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		rootLayout.setBackgroundDrawable(CommonBitmap
				.drawableChange(imagesPath, "level_c_10_bg"));
	}

	/**
	 * Message 0: the fridge is empty and needs count things; every thing is back on the shelf.
	 */
	final void buyNullFridge(int count) {
		needCount = count;
		for (int i = 0; i < foodViews.length; i++) {
			foodViews[i].setVisibility(View.VISIBLE);
		}
		playSound(levelPath + "level_c_10_fridge_null.mp3", false);
	}

	/**
	 * Message 1: the tapped thing goes into the fridge; the last one finishes the game 2 s later.
	 */
	final void handleViewMessage(View view) {
		if (needCount <= 0 || view.getVisibility() != View.VISIBLE) {
			return;
		}
		needCount--;
		view.setVisibility(View.INVISIBLE);
		playSound(levelPath + "level_c_10_" + view.getTag() + ".mp3", false);
		if (needCount == 0) {
			MediaCommon.playAnswerGood(context);
			delayAction(2000, 2);
		}
	}

	/**
	 * Every call starts a new thread; nothing here cancels an earlier one.
	 */
	private void delayAction(long delay, int what) {
		new Thread(new LevelCDelayedMessageTask(handler, delay, what)).start();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == nextButton) {
			playSound(levelPath + "level_c_10_fridge_null.mp3", false);
		} else if (needCount > 0) {
			CommonAnimation.startEnlargeAnimal(v);
			// The purchase reaches the handler as message 1.
			new Thread(new LevelCDelayedMessageTask(handler, 0, 1, v)).start();
		} else {
			MediaCommon.playAnswerError(context);
		}
	}

}
