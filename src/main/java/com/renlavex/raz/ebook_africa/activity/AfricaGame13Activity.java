package com.renlavex.raz.ebook_africa.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.data.BookLevelA;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAfrica;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Game of book 13, "Baa Baa Black Sheep": the sheep has three bags full, one for the master, one
 * for the dame and one for the little boy. Each tapped bag goes to the next of them in the rhyme's
 * order; after the third the finish screen opens.
 */
public class AfricaGame13Activity extends AfricaBookGameActivity implements View.OnClickListener {

	private RelativeLayout backgroundLayout;
	private TextView titleText;
	private ImageView closeView;
	private ImageView sheepView;
	private ImageView[] personViews;
	private ImageView[] bagViews;
	private String[] personNames = { "master", "dame", "boy" };
	/**
	 * How many bags have been given; the next bag goes to personNames[given].
	 */
	private int given = 0;
	Handler handler = new Game13Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.af_game_13);
		initViews();
		playSound(CommonAfrica.path_game + BaseCommon.mp3Path(context, "baa_sheep_prologue.mp3"));
	}

	/**
	 * threeBoardsSlotsRects: 0-2 the master, the dame and the boy, 4-6 the bags, 13 the sheep's
	 * field, 14 the title bar and 15 the close button.
	 */
	private void placeView(View view, int index) {
		videoBiz.setViewPosition(view, index, ImageLayouts.threeBoardsSlotsRects, scaleX, scaleY, 0, 0, 1);
	}

	private void initViews() {
		backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayout);
		titleText = (TextView) findViewById(R.id.tv_title);
		closeView = (ImageView) findViewById(R.id.iv_close);
		sheepView = (ImageView) findViewById(R.id.iv_anim);
		int[] personIds = { R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3 };
		int[] bagIds = { R.id.iv_card_1, R.id.iv_card_2, R.id.iv_card_3 };
		personViews = new ImageView[3];
		bagViews = new ImageView[3];
		for (int i = 0; i < 3; i++) {
			personViews[i] = (ImageView) findViewById(personIds[i]);
			bagViews[i] = (ImageView) findViewById(bagIds[i]);
			placeView(personViews[i], i);
			placeView(bagViews[i], i + 4);
			personViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "baa_sheep_" + personNames[i]));
			bagViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "baa_sheep_bag"));
			bagViews[i].setOnClickListener(this);
		}
		placeView(sheepView, 13);
		placeView(titleText, 14);
		placeView(closeView, 15);
		titleText.setText(BookLevelA.BOOKS[12][1]);
		sheepView.setImageDrawable(CommonBitmap.drawableChange(imagePath, "baa_sheep_sheep"));
		backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "baa_sheep_bg"));
		closeView.setOnClickListener(this);
	}

	/**
	 * Gives a tapped bag to the next person of the rhyme.
	 */
	final void refreshView(View view) {
		if (given >= personNames.length || view.getVisibility() != View.VISIBLE)
			return;
		view.setVisibility(View.INVISIBLE);
		personViews[given].setImageDrawable(CommonBitmap.drawableChange(imagePath,
				"baa_sheep_" + personNames[given] + "_bag"));
		CommonAnimation.startEnlargeAnimal(personViews[given]);
		playSound(CommonAfrica.path_game + "baa_sheep_" + personNames[given] + ".mp3");
		given++;
		if (given == personNames.length) {
			MediaCommon.playEgGood(context);
			new Thread(new Game13DelayedMessageRunnable(this, 2000, 1)).start();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			finishGame();
		} else {
			new Thread(new Game13ViewRunnable(this, v)).start();
		}
	}
}
