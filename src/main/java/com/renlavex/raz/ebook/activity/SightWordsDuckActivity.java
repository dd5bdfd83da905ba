/*
 * Runs a two-stage sight-word exercise for the word passed in the launching intent's "word" extra.
 * Stage one shows five tappable images and an animated hand hint; a tap flips the image, plays a
 * sound, reveals the sentence and starts a timer task on a new thread. Stage two, entered when
 * showStage(2) is called, has the user drag two images onto two targets; a release that overlaps
 * its target slides the image onto it, and two matches start a finish task. Every sound goes
 * through one MediaPlayer that each new sound releases and replaces, and onCreate must call
 * initData before bindViews because positioning needs the scale factors and videoBiz.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ScreenRegionsExtra;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Listens for clicks on every tappable view and for touches on the two draggable images, so both
 * handlers choose their branch by comparing the view against these fields.
 */
public class SightWordsDuckActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	/** 标题 */
	private TextView wordView;
	/** 返回按钮 */
	private ImageView backButton;

	/**
	 * Shows "It is a duck." and stays hidden until a stage-one image is picked.
	 */
	TextView sentenceView;

	private RelativeLayout stageOneLayout;//第一步
	private RelativeLayout stageTwoLayout;//第二部
	private RelativeLayout panelLayout;

	Context context;
	/** dpi缩放比例x */
	private float scaleX = 1.0f;
	/** dpi缩放比例y */
	private float scaleY = 1.0f;
	private VideoBiz videoBiz;

	private int lastIndex = 0;
	private int clickCount = 0;
	private float defaultScale = 1.0f;
	private MediaPlayer effectPlayer = null;
	private MediaPlayer wordPlayer = null;

	private String wordText = "";
	int stepIndex = 0;
	boolean isBusy = false;

	private long lastClickTime = 0;
	int stage = 0;

	private int lockCount = 0;
	private int dragX;
	private int dragY;
	private float touchStartX;
	private float touchStartY;
	private int viewWidth;
	private int viewHeight;
	private int dragTarget = -1;
	private int activeViewId = 0;

	private int matchedCount = 0;
	private boolean finished = false;
	private ImageView item0;
	private ImageView item1;
	private ImageView item2;
	private ImageView item3;
	private ImageView item4;
	private ImageView slot5;
	private ImageView slot6;
	private ImageView slot11;
	private ImageView slot12;
	private ImageView dragItem7;
	private ImageView dragItem8;
	private ImageView leftTarget;
	private ImageView rightTarget;
	private ImageView replayButton;
	private ImageView handImage;
	private int[] order;

	Handler handler = new SightWordsDuckHandler(this);

	/**
	 * Scales against a 1280 by 720 design size using the inherited width and height; for example a
	 * width of 1920 gives scaleX 1.5.
	 */
	private void initData() {
		wordText = getIntent().getStringExtra("word");
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();

		getArrayOrder();
	}

	/**
	 * Records the stage and swaps the visible layouts. Stage 1 places items 0 to 4 at soundRegions
	 * entries 0 to 4 and the hand at entry 0, so the hint sits over item0. Stage 2 places the
	 * slots at entries 5, 6, 11 and 12, the drag images at 7 and 8 and the targets at 9 and 10,
	 * resets their pictures and starts the intro task. Any other value only updates stage.
	 */
	final void showStage(int stageIndex) {
		stage = stageIndex;
		if (stage == 1) {
			stageOneLayout.setVisibility(View.VISIBLE);
			stageTwoLayout.setVisibility(View.INVISIBLE);
			panelLayout.setVisibility(View.INVISIBLE);

			videoBiz.setViewPositionNoSuoxiao(item0, 0, ScreenRegionsExtra.soundRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(item1, 1, ScreenRegionsExtra.soundRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(item2, 2, ScreenRegionsExtra.soundRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(item3, 3, ScreenRegionsExtra.soundRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(item4, 4, ScreenRegionsExtra.soundRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(handImage, 0, ScreenRegionsExtra.soundRegions, scaleX, scaleX);

			setDefaultImage(item0, false);
			setDefaultImage(item1, false);
			setDefaultImage(item2, false);
			setDefaultImage(item3, false);
			setDefaultImage(item4, false);
		} else if (stage == 2) {
			stageOneLayout.setVisibility(View.INVISIBLE);
			stageTwoLayout.setVisibility(View.VISIBLE);
			panelLayout.setVisibility(View.VISIBLE);
			replayButton.setVisibility(View.INVISIBLE);
			videoBiz.setViewPositionNoSuoxiao(slot5, 5, ScreenRegionsExtra.soundRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(slot6, 6, ScreenRegionsExtra.soundRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(slot11, 11, ScreenRegionsExtra.soundRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(slot12, 12, ScreenRegionsExtra.soundRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(dragItem7, 7, ScreenRegionsExtra.soundRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(dragItem8, 8, ScreenRegionsExtra.soundRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(leftTarget, 9, ScreenRegionsExtra.soundRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(rightTarget, 10, ScreenRegionsExtra.soundRegions, scaleX, scaleX);
			slot5.setBackgroundResource(R.drawable.words1_no);
			slot6.setBackgroundResource(R.drawable.words2_no);
			slot11.setBackgroundResource(R.drawable.words11_no);
			slot12.setBackgroundResource(R.drawable.words11_no);
			dragItem7.setImageResource(R.drawable.words4_no);
			dragItem8.setImageResource(R.drawable.words5_no);
			startIntroThread();
		}
	}

	/**
	 * Runs on every touch event and maps the view to its target: dragItem7 to 0 (leftTarget),
	 * dragItem8 to 1 (rightTarget), anything else to -1. bringToFront keeps the dragged image
	 * drawn above its siblings.
	 */
	private void selectDragView(View view) {
		activeViewId = view.getId();
		dragTarget = -1;
		if (view == dragItem7) {
			dragItem7.bringToFront();
			dragTarget = 0;
		} else if (view == dragItem8) {
			dragItem8.bringToFront();
			dragTarget = 1;
		}
	}

	/**
	 * startX and startY are the last dragged layout position. The translation is the target's
	 * screen location minus that position; for example a target at (900, 300) and a drag at (850,
	 * 320) moves the image 50 right and 20 up over 400 ms.
	 */
	private void snapToTarget(View view, float startX, float startY) {
		int[] targetLocation = new int[2];
		if (dragTarget == 0) {
			leftTarget.getLocationOnScreen(targetLocation);
		} else if (dragTarget == 1) {
			rightTarget.getLocationOnScreen(targetLocation);
		}

		if (dragTarget == 0 || dragTarget == 1) {
			// A disabled view no longer receives touch events, so a matched image cannot be
			// dragged again or counted twice.
			view.setEnabled(false);
			if (dragTarget == 0) {
				playSound(MediaCommon.getSightwords01Mp3(28));
			} else {
				playSound(MediaCommon.getSightwords01Mp3(22));
			}
			matchedCount++;
			Animation animation = new TranslateAnimation(0, targetLocation[0] - startX, 0, targetLocation[1] - startY);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(400);
			view.startAnimation(animation);
			// Keeps the image at the animation's end point instead of jumping back to its layout
			// position.
			animation.setFillAfter(true);
		}
		// Releases the drag lock so the other image can be picked up.
		activeViewId = 0;
		if (matchedCount >= 2) {
			startFinishThread();
		}
	}

	/**
	 * Each of the five stage-one images takes this same path when tapped.
	 */
	private void showCorrectItem(ImageView item, int index) {
		CommonAnimation.flopAnimation2(context, item);

		playSound(MediaCommon.getSightwords01Mp3(23));
		item.setVisibility(View.INVISIBLE);
		sentenceView.setVisibility(View.VISIBLE);
		new Thread(new SightWordsDuckTimerTask(this)).start();
	}

	private void setDefaultImage(ImageView imageView, boolean flag) {
		imageView.setImageResource(R.drawable.words5_no);
	}

	/**
	 * Synchronized, so two callers can't interleave releasing the old player with creating the new
	 * one. Releasing first stops any sound still playing, so a new sound cuts off the previous
	 * one. prepare() blocks until the file is loaded; any failure, such as an unreadable path, is
	 * printed and that sound stays silent.
	 */
	final synchronized void playSound(String filePath) {
		try {
			if (wordPlayer != null) {
				wordPlayer.release();
				wordPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			wordPlayer = new MediaPlayer();
			wordPlayer.reset();
			wordPlayer.setDataSource(filePath);
			wordPlayer.setLooping(false);
			wordPlayer.prepare();
			wordPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads wordText, context and videoBiz, so initData must have run first.
	 */
	private void bindViews() {
		stageOneLayout = (RelativeLayout) findViewById(R.id.ly_step12);
		stageTwoLayout = (RelativeLayout) findViewById(R.id.ly_step22);
		panelLayout = (RelativeLayout) findViewById(R.id.ly_panel);

		item0 = (ImageView) findViewById(R.id.stageOne_stoneA104270022);
		item0.setOnClickListener(this);
		item1 = (ImageView) findViewById(R.id.stageOne_stoneA104270023);
		item1.setOnClickListener(this);
		item2 = (ImageView) findViewById(R.id.stageOne_stoneA104270024);
		item2.setOnClickListener(this);
		item3 = (ImageView) findViewById(R.id.stageOne_stoneA104270025);
		item3.setOnClickListener(this);
		item4 = (ImageView) findViewById(R.id.stageOne_stoneA104270026);
		item4.setOnClickListener(this);

		slot5 = (ImageView) findViewById(R.id.stageTwo_stoneZA20130730f);
		slot6 = (ImageView) findViewById(R.id.stageTwo_stoneBabcExerciseA064110036g);

		slot11 = (ImageView) findViewById(R.id.stageTwo_stoneZA0832810189);
		slot12 = (ImageView) findViewById(R.id.stageTwo_stoneZA0832810190);

		dragItem7 = (ImageView) findViewById(R.id.stageTwo_stoneZA0310836435);
		dragItem7.setOnClickListener(this);
		dragItem8 = (ImageView) findViewById(R.id.stageTwo_stoneZA0310836436);
		dragItem8.setOnClickListener(this);
		dragItem7.setOnTouchListener(this);
		dragItem8.setOnTouchListener(this);

		leftTarget = (ImageView) findViewById(R.id.stageTwo_stoneZA0913470717);
		rightTarget = (ImageView) findViewById(R.id.stageTwo_stoneZA0913470718);

		handImage = (ImageView) findViewById(R.id.ivHandImage);
		// The hand is clickable because it lies over item0; onClick treats a tap on it as a tap on
		// item0.
		handImage.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);

		sentenceView = (TextView) findViewById(R.id.sentence);
		sentenceView.setOnClickListener(this);
		wordView = (TextView) findViewById(R.id.word);
		wordView.setOnClickListener(this);
		wordView.setText(wordText);

		replayButton = (ImageView) findViewById(R.id.iv_replay);
		replayButton.setOnClickListener(this);
		// 8 and 12 are the start and end offsets of "duck" in the sentence.
		SpannableString spanString = BaseCommon.getSpanString("It is a duck.", context, 8, 12);
		sentenceView.setText(spanString);
		sentenceView.setVisibility(View.INVISIBLE);

		// Positions the back button from entry 0 of rectSetUpperZ with separate x and y scales.
		videoBiz.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1.0f);

		showStage(1);
		startHintAnimation();
	}

	private void startIntroThread() {
		new Thread(new SightWordsDuckHintTask(this)).start();
	}

	private void startHintAnimation() {
		CommonAnimation.startShouAnimation(handImage);
	}

	private void stopHintAnimation() {
		handImage.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(handImage);
	}

	private void startFinishThread() {
		new Thread(new SightWordsDuckFinishTask(this)).start();
	}

	private void getArrayOrder() {
		order = new int[2];
		order = BaseCommon.getList(2);
	}

	/**
	 * Word, replay and back respond at once. Every other view is throttled to one accepted tap per
	 * 1200 ms; lastClickTime starts at 0, so the first tap passes, and taps at 5000 and 5800 ms
	 * accept only the first. Views that match no branch below, such as the sentence, still reset
	 * the timer.
	 */
	@Override
	public void onClick(View v) {
		if (v == wordView || v == replayButton) {
			playSound(MediaCommon.getSightwords01Mp3(22));
		} else if (v == backButton) {
			finish();
		} else if (System.currentTimeMillis() - lastClickTime > 1200) {
			lastClickTime = System.currentTimeMillis();

			// The hint is stopped only on this path, since the hand points at item0.
			if (v == item0 || v == handImage) {
				item0.setEnabled(false);
				showCorrectItem(item0, 0);
				stopHintAnimation();
			} else if (v == item1) {
				// Each picked image is disabled so it can't be chosen twice.
				item1.setEnabled(false);
				showCorrectItem(item1, 1);
			} else if (v == item2) {
				item2.setEnabled(false);
				showCorrectItem(item2, 2);
			} else if (v == item3) {
				item3.setEnabled(false);
				showCorrectItem(item3, 3);
			} else if (v == item4) {
				item4.setEnabled(false);
				showCorrectItem(item4, 4);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sight_words_duck_activity);

		// initData sets the scales, context and videoBiz that bindViews reads.
		initData();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		if (wordPlayer != null) {
			wordPlayer.release();
			wordPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Returns true for every event so this listener keeps the whole gesture. While one image is
	 * being dragged (activeViewId non-zero), touches on any other view are consumed and ignored.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activeViewId != 0 && activeViewId != v.getId())
			return true;

		selectDragView(v);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Finger offset inside the view, subtracted later so the image keeps its grip point
			// instead of jumping its corner under the finger.
			touchStartX = event.getX();
			touchStartY = event.getY();
			viewWidth = v.getWidth();
			viewHeight = v.getHeight();
			break;

		case MotionEvent.ACTION_MOVE:
			// Raw screen position minus the grip offset gives the new top-left. Only the right and
			// bottom edges are clamped; for example width 1280, viewWidth 200 and dragX 1150
			// becomes 1080.
			dragX = (int) (event.getRawX() - touchStartX);
			dragY = (int) (event.getRawY() - touchStartY);

			if (dragX + viewWidth > width) {
				dragX = width - viewWidth;
			}
			if (dragY + viewHeight > height) {
				dragY = height - viewHeight;
			}
			v.setLayoutParams(LayoutParameters.setViewPositionParams(viewWidth, viewHeight, dragX, dragY));
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// dragTarget 0 checks leftTarget; any other value checks rightTarget.
			int[] targetLocation = new int[2];
			Rect targetRect = new Rect();
			if (dragTarget == 0) {
				leftTarget.getLocationOnScreen(targetLocation);
				leftTarget.getGlobalVisibleRect(targetRect);
			} else {
				rightTarget.getLocationOnScreen(targetLocation);
				rightTarget.getGlobalVisibleRect(targetRect);
			}
			Rect draggedRect = new Rect();
			v.getGlobalVisibleRect(draggedRect);

			if (dragTarget == 0 || dragTarget == 1) {
				// Only a real release counts; ACTION_CANCEL always falls through and sends the
				// image back.
				boolean intersects = event.getAction() == MotionEvent.ACTION_UP && Rect.intersects(targetRect, draggedRect);
				if (intersects) {
					// break skips the snap-back and lock reset below, which snapToTarget handles
					// itself.
					snapToTarget(v, dragX, dragY);
					break;
				}
			}

			int viewId = v.getId();

			if (dragTarget == 0 || dragTarget == 1) {

			} else {
				MediaCommon.playAnswerErrorEn(context);
			}

			// Returns a missed image to its starting region, 7 or 8.
			if (viewId == R.id.stageTwo_stoneZA0310836435) {
				videoBiz.setViewPositionNoSuoxiao(dragItem7, 7, ScreenRegionsExtra.soundRegions, scaleX, scaleX);
			} else if (viewId == R.id.stageTwo_stoneZA0310836436) {
				videoBiz.setViewPositionNoSuoxiao(dragItem8, 8, ScreenRegionsExtra.soundRegions, scaleX, scaleX);
			}
			activeViewId = 0;
			break;
		}

		return true;
	}
}
