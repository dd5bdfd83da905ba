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
 * Game of book 17, "I Had A Little Hen": five rounds, one for each thing the hen does in the
 * rhyme. Each round names one and shows four pictures; tapping the named one closes the round and
 * message 0 counts it a moment later. After the fifth the hen is shown and the finish screen
 * opens.
 */
public class AfricaGame17Activity extends AfricaBookGameActivity implements View.OnClickListener {

	private RelativeLayout backgroundLayout;
	private TextView titleText;
	private ImageView closeView;
	ImageView animView;
	private ImageView[] choiceViews;
	private String[] choreNames = { "dishes", "clean", "flour", "bread", "ale" };
	private int[] choreIds = { 0, 1, 2, 3, 4 };
	/**
	 * choices[i] is the thing shown at picture i this round.
	 */
	private int[] choices;
	/**
	 * True while the round takes no taps: its answer is given, or the game is over.
	 */
	boolean answered = false;
	/**
	 * Rounds counted so far; the round shown asks for choreNames[tapCount].
	 */
	int tapCount = 0;
	Handler handler = new Game17Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.af_game_17);
		initViews();
		nextRound();
	}

	/**
	 * bannerCardsRects: 0 the hen, 5-8 the four pictures, 9 the title bar, 10 the close button.
	 */
	private void placeView(View view, int index) {
		videoBiz.setViewPosition(view, index, ImageLayouts.bannerCardsRects, scaleX, scaleY, 0, 0, 1);
	}

	private void initViews() {
		backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayout);
		titleText = (TextView) findViewById(R.id.tv_title);
		closeView = (ImageView) findViewById(R.id.iv_close);
		animView = (ImageView) findViewById(R.id.iv_anim);
		int[] ids = { R.id.iv_card_1, R.id.iv_card_2, R.id.iv_card_3, R.id.iv_card_4 };
		choiceViews = new ImageView[ids.length];
		for (int i = 0; i < ids.length; i++) {
			choiceViews[i] = (ImageView) findViewById(ids[i]);
			placeView(choiceViews[i], i + 5);
			choiceViews[i].setOnClickListener(this);
		}
		placeView(animView, 0);
		placeView(titleText, 9);
		placeView(closeView, 10);
		titleText.setText(BookLevelA.BOOKS[16][1]);
		animView.setImageDrawable(CommonBitmap.drawableChange(imagePath, "little_hen_hen"));
		backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "little_hen_bg"));
		closeView.setOnClickListener(this);
	}

	/**
	 * Shows the thing asked this round among three others and names it.
	 */
	final void nextRound() {
		int[] others = BaseCommon.getList(choreIds);
		int[] round = new int[4];
		round[0] = tapCount;
		int n = 1;
		for (int i = 0; i < others.length && n < 4; i++) {
			if (others[i] != tapCount)
				round[n++] = others[i];
		}
		choices = BaseCommon.getList(round);
		for (int i = 0; i < choiceViews.length; i++) {
			choiceViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "little_hen_" + choreNames[choices[i]]));
		}
		answered = false;
		playSound(CommonAfrica.path_game + "little_hen_" + choreNames[tapCount] + ".mp3");
	}

	/**
	 * After the fifth round: the hen takes the middle and the finish screen follows two seconds
	 * later.
	 */
	final void showResult() {
		for (int i = 0; i < choiceViews.length; i++) {
			choiceViews[i].setVisibility(View.INVISIBLE);
		}
		MediaCommon.playEgGood(context);
		new Thread(new Game17FinishRunnable(this)).start();
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			finishGame();
			return;
		}
		if (answered)
			return;
		for (int i = 0; i < choiceViews.length; i++) {
			if (v != choiceViews[i])
				continue;
			if (choices[i] == tapCount) {
				answered = true;
				CommonAnimation.startEnlargeAnimal(v);
				MediaCommon.playFuxiGood(context);
				new Thread(new Game17DelayedMessageRunnable(this, 1500, 0)).start();
			} else {
				CommonAnimation.shakeAnimation(context, v);
				MediaCommon.playFuxiError(context);
			}
			break;
		}
	}
}
