/*
 * Runs a two-stage sight-word review screen. In the first stage a title word from
 * slight_words_review3[num] sits over six answer images, and onClick throttles taps and passes a
 * slot index to checkNum. Each fresh correct slot gets its check mark and raises the shared
 * counter i, and every second hit advances num and starts a worker thread. In the second stage
 * show_sentence and checkNum_1 read three choices from slight_words_review3_2 at row num - 4, and
 * game_over shows a closing sentence with the title word highlighted. num, i, words_title_word and
 * the single MediaPlayer are shared by these steps and by the task and handler objects given this
 * activity.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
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
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.widgets.FrameAnimation;

public class SightWordsReview3Activity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * wordPanel holds the six-answer stage and sentencePanel the three-choice stage; initView
	 * hides sentencePanel, and show_sentence later swaps the two.
	 */
	private RelativeLayout background, wordPanel, sentencePanel;
	/**
	 * Check marks, one per answer slot with the same index; setting_type shows one and
	 * hide_right_marks clears all six at the start of each round.
	 */
	private ImageView words_right1, words_right2, words_right3,
			words_right4, words_right5, words_right6;
	private ImageView words_answer1, words_answer2, words_answer3,
			words_answer4, words_answer5, words_answer6;
	private ImageView icon_sentence1;
	private ImageView icon_sentence2;
	private ImageView icon_sentence3;
	private ImageView icon_raz;
	private ImageView char_img;
	/**
	 * Package-visible, like char_raz_anim, handler, num and i, so other classes in this package
	 * that hold the activity can reach them.
	 */
	ImageView char_raz;
	private ImageView back;
	private ImageView playbutton;
	private FrameAnimation char_img_anim;
	FrameAnimation char_raz_anim;
	private TextView words_title;
	private TextView words_sentence_word;
	private TextView skip;
	Context context;
	private float ratioWidth = 1.0f, ratioHeight = 1.0f;
	private VideoBiz videoBiz;

	private int skipIndex1 = 0, skipIndex2 = 0;
	private float skipRatio = 1.0f;

	private MediaPlayer player1 = null;
	private MediaPlayer player = null;

	private String words_title_word = "";
	/**
	 * One flag per answer slot for the current round, so a second tap on a slot already counted
	 * neither scores nor shows its mark again; initData clears all six.
	 */
	private boolean[] is_set = new boolean[6];
	/**
	 * Round index into the word tables; it grows by one after the 2nd, 4th and 6th correct answer
	 * in the first stage and after each correct sentence choice.
	 */
	int num = 0;
	/**
	 * Running count of correct answers across rounds; initData does not clear it, and checkNum
	 * branches on its values 2, 4, 6 and 8.
	 */
	int i = 0;
	boolean background_change = false;
	private int image_id1[];
	private int random_num2;
	/**
	 * Time of the last accepted answer tap; starting at 0 lets the very first tap pass the
	 * one-second gate in onClick.
	 */
	private long mLastClick = 0L;

	/**
	 * Frame lists for the bottle and smoke animations, filled by initImageResource before initView
	 * builds char_img_anim and char_raz_anim from them.
	 */
	private int[] imageView_frames_1;
	private int[] imageView_frames_2;

	Handler handler = new SightWordsReview3Handler(this);

	/**
	 * 场景初始化
	 */
	private void init_state() {
		context = this;
		// Scale factors against a 1280x720 design size, taken from the inherited screen size; a
		// 1920-wide screen gives ratioWidth 1.5.
		ratioWidth = width / 1280f;
		ratioHeight = height / 720f;
		videoBiz = new VideoBiz();
		num = 0;
		random_num2 = BaseCommon.randData(5);
		getArrayOrder();
	}

	private void setBg(ImageView iView, int id) {
		// Chooses the answer image by the word in slot id of round num; a word that matches none
		// of the four branches leaves the image unchanged, so the previous round's picture would
		// stay.
		if (ConstantEbook.slight_words_review3_1[num][id].equals("go"))
			iView.setImageResource(R.drawable.w_18choose0001);
		else if (ConstantEbook.slight_words_review3_1[num][id].equals("a"))
			iView.setImageResource(R.drawable.w_18choose0002);
		else if (ConstantEbook.slight_words_review3_1[num][id].equals("the"))
			iView.setImageResource(R.drawable.w_18choose0004);
		else if (ConstantEbook.slight_words_review3_1[num][id].equals("car"))
			iView.setImageResource(R.drawable.w_18choose0003);

	}

	private void setBg_title(ImageView iView) {
		// Picks the closing picture by the title word; in this class only game_over calls it, for
		// icon_raz.
		if (words_title_word.equals("it"))
			iView.setImageResource(R.drawable.w_18picture0004);
		else if (words_title_word.equals("big"))
			iView.setImageResource(R.drawable.w_18picture0002);
		else if (words_title_word.equals("we"))
			iView.setImageResource(R.drawable.w_18picture0001);
		else if (words_title_word.equals("my"))
			iView.setImageResource(R.drawable.w_18picture0003);
	}

	private void setBg1(ImageView iView, int id) {
		// Reads row num - 4 of the sentence-stage table, so num must be at least 4; a smaller num
		// gives a negative index and throws ArrayIndexOutOfBoundsException.
		if (ConstantEbook.slight_words_review3_2[num - 4][id].equals("it"))
			iView.setImageResource(R.drawable.w_18_2choose0001);
		else if (ConstantEbook.slight_words_review3_2[num - 4][id].equals("big"))
			iView.setImageResource(R.drawable.w_18_2choose0002);
		else if (ConstantEbook.slight_words_review3_2[num - 4][id].equals("we"))
			iView.setImageResource(R.drawable.w_18_2choose0003);
		else if (ConstantEbook.slight_words_review3_2[num - 4][id].equals("my"))
			iView.setImageResource(R.drawable.w_18_2choose0004);
	}

	/**
	 * Synchronized on the activity, so two calls cannot interleave releasing and rebuilding the
	 * shared player. Any earlier player is released first, so only one clip plays at a time, and
	 * prepare() loads the file synchronously on the calling thread. Failures are printed and
	 * swallowed, so a bad path gives silence and leaves player pointing at an instance that never
	 * started.
	 */
	final synchronized void playMusic(String path) {
		try {
			if (player != null) {
				player.release();
				player = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			player = new MediaPlayer();
			player.reset();
			player.setDataSource(path);
			player.setLooping(false);
			player.prepare();
			player.start();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Order matters here: views must be found before layout_views and initData touch them, and
	 * initImageResource must fill the frame arrays before the FrameAnimation objects are built
	 * from them. videoBiz, context and the ratios come from init_state, which onCreate runs first.
	 */
	private void initView() {
		background = (RelativeLayout) findViewById(R.id.layout);
		wordPanel = (RelativeLayout) findViewById(R.id.layout_1);
		sentencePanel = (RelativeLayout) findViewById(R.id.layout_2);
		// Only the six-answer stage is showing at the start.
		sentencePanel.setVisibility(View.GONE);

		CommonBitmap.changeDrawable(context, background, 2130840315);
		words_right1 = (ImageView) findViewById(R.id.iv_word_flag0);
		words_right2 = (ImageView) findViewById(R.id.iv_word_flag1);
		words_right3 = (ImageView) findViewById(R.id.iv_word_flag2);
		words_right4 = (ImageView) findViewById(R.id.iv_word_flag3);
		words_right5 = (ImageView) findViewById(R.id.iv_word_flag4);
		words_right6 = (ImageView) findViewById(R.id.iv_word_flag5);
		words_answer1 = (ImageView) findViewById(R.id.iv_word0);
		words_answer1.setOnClickListener(this);
		words_answer2 = (ImageView) findViewById(R.id.iv_word1);
		words_answer2.setOnClickListener(this);
		words_answer3 = (ImageView) findViewById(R.id.iv_word2);
		words_answer3.setOnClickListener(this);
		words_answer4 = (ImageView) findViewById(R.id.iv_word3);
		words_answer4.setOnClickListener(this);
		words_answer5 = (ImageView) findViewById(R.id.iv_word4);
		words_answer5.setOnClickListener(this);
		words_answer6 = (ImageView) findViewById(R.id.iv_word5);
		words_answer6.setOnClickListener(this);
		words_title = (TextView) findViewById(R.id.tv_word);
		words_title.setOnClickListener(this);
		words_sentence_word = (TextView) findViewById(R.id.tv_word2);
		icon_sentence1 = (ImageView) findViewById(R.id.iv_word_bottle0);
		icon_sentence1.setOnClickListener(this);
		icon_sentence2 = (ImageView) findViewById(R.id.iv_word_bottle1);
		icon_sentence2.setOnClickListener(this);
		icon_sentence3 = (ImageView) findViewById(R.id.iv_word_bottle2);
		icon_sentence3.setOnClickListener(this);
		char_img = (ImageView) findViewById(R.id.iv_bottle);
		char_raz = (ImageView) findViewById(R.id.iv_smoke);
		icon_raz = (ImageView) findViewById(R.id.iv_word_pic);
		initImageResource();
		char_img_anim = new FrameAnimation(context, char_img, imageView_frames_1, 200, true);
		char_raz_anim = new FrameAnimation(context, char_raz, imageView_frames_2, 200, true);
		back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(this);
		skip = (TextView) findViewById(R.id.tv_read);
		skip.setOnClickListener(this);
		playbutton = (ImageView) findViewById(R.id.iv_read);
		playbutton.setOnClickListener(this);
		// back is placed from its own table with separate width and height ratios, unlike the
		// views placed in layout_views.
		videoBiz.setViewPosition(back, 0, ViewLayoutTables.rectSetUpperZ, ratioWidth, ratioHeight, 0, 0, 1.0f);
		layout_views();
		initData();
	}

	/**
	 * Switches to the three-choice stage: swaps the panels and background, takes the title word
	 * for round num, plays it, then fills the three choice icons from row num - 4 through setBg1.
	 * It is package-visible and not called within this class.
	 */
	final void show_sentence() {
		CommonBitmap.changeDrawable(context, background, R.drawable.w_18bg);
		wordPanel.setVisibility(View.INVISIBLE);
		sentencePanel.setVisibility(View.VISIBLE);
		char_img.setVisibility(View.VISIBLE);
		char_raz.setVisibility(View.INVISIBLE);
		icon_raz.setVisibility(View.INVISIBLE);
		words_title.setVisibility(View.VISIBLE);
		words_sentence_word.setVisibility(View.INVISIBLE);
		// The title word is re-read from num here, so num must already point at the sentence round
		// when this runs.
		words_title_word = ConstantEbook.slight_words_review3[num];
		words_title.setText(words_title_word);
		playCurrentMusic();
		// j is both the icon's position and its column in the sentence-stage row.
		for (int j = 0; j < 3; j++) {
			if (j == 0)
				setBg1(icon_sentence1, j);
			else if (j == 1)
				setBg1(icon_sentence2, j);
			else if (j == 2)
				setBg1(icon_sentence3, j);
		}
	}

	/**
	 * Closing screen: hides the choices, shows the picture and a sentence for the last title word,
	 * and plays its clip. Any title word other than it, big or we falls to the last branch and
	 * shows the "my" sentence.
	 */
	final void game_over() {
		sentencePanel.setVisibility(View.INVISIBLE);
		char_img.setVisibility(View.VISIBLE);
		char_raz.setVisibility(View.INVISIBLE);
		icon_raz.setVisibility(View.VISIBLE);
		words_title.setVisibility(View.INVISIBLE);
		words_sentence_word.setVisibility(View.VISIBLE);
		SpannableString ss;
		if (words_title_word.equals("it")) {
			// The two numbers bracket the title word inside each sentence; characters 2 to 5 of "A
			// big ball." are "big", and 0 to 2 of "It is a tree." are "It".
			ss = BaseCommon.getSpanString("It is a tree.", context, 0, 2);
			playMusic(MediaCommon.getSightwords01Mp3(30));
		} else if (words_title_word.equals("big")) {
			ss = BaseCommon.getSpanString("A big ball.", context, 2, 5);
			playMusic(MediaCommon.getSightwords01Mp3(7));
		} else if (words_title_word.equals("we")) {
			ss = BaseCommon.getSpanString("We are boys.", context, 0, 2);
			playMusic(MediaCommon.getSightwords01Mp3(21));
		} else {
			ss = BaseCommon.getSpanString("My cookies.", context, 0, 2);
			playMusic(MediaCommon.getSightwords01Mp3(13));
		}
		setBg_title(icon_raz);
		words_sentence_word.setText(ss);
	}

	private void initImageResource() {
		imageView_frames_1 = new int[] { R.drawable.w_bottle0001,
				R.drawable.w_bottle0002, R.drawable.w_bottle0003,
				R.drawable.w_bottle0004, R.drawable.w_bottle0005,
				R.drawable.w_bottle0006, R.drawable.w_bottle0007, };
		
		imageView_frames_2 = new int[] { R.drawable.w_smoke0001,
				R.drawable.w_smoke0002, R.drawable.w_smoke0003,
				R.drawable.w_smoke0004, R.drawable.w_smoke0005,
				R.drawable.w_smoke0006, R.drawable.w_smoke0007,
				R.drawable.w_smoke0008, R.drawable.w_smoke0009, };
	}

	/**
	 * Compares the tapped slot's word for round num with the title word. A fresh correct slot
	 * plays the word, starts the praise task, shows its check mark, sets its flag and raises i. A
	 * wrong slot shakes and plays the error sound.
	 */
	private void checkNum(ImageView v, int id) {
		if (ConstantEbook.slight_words_review3_1[num][id].equals(words_title_word)) {
			if (!is_set[id]) {
				playCurrentMusic();

				gooder();
				setting_type(id);

				is_set[id] = true;
				i++;
				// Trace: i reaches 2 (num 0 to 1), 4 (1 to 2) and 6 (2 to 3), each time starting
				// the hint and next-round tasks; at 8 only the finish task starts and num stays
				// put.
				if (i == 2 || i == 4 || i == 6) {
					play_re_memo();
					// num is raised before the next-round thread starts, so anything that task
					// runs sees the new round.
					num++;
					new Thread(new SightWordsReview3NextTask(this)).start();
				} else if (i == 8) {
					new Thread(new SightWordsReview3OverTask(this)).start();
				}

			}
		} else {
			CommonAnimation.shakeAnimation(context, v);
			MediaCommon.playAnswerErrorEn(context);
		}
		// Runs after every tap, right or wrong, including a repeat tap on a slot already counted.
		play_error();
	}

	/**
	 * Places each view from ScreenRegionsExtra.mapRegions by a fixed index: check marks 0 to 5,
	 * answers 6 to 11, title 12, sentence icons 13 to 15, then char_img, char_raz and icon_raz at
	 * 16 to 18. Both scale arguments are ratioWidth, so these views scale by screen width alone.
	 */
	private void layout_views() {
		videoBiz.setViewPositionNoSuoxiao(words_right1, 0, ScreenRegionsExtra.mapRegions, ratioWidth,
				ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(words_right2, 1, ScreenRegionsExtra.mapRegions, ratioWidth,
				ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(words_right3, 2, ScreenRegionsExtra.mapRegions, ratioWidth,
				ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(words_right4, 3, ScreenRegionsExtra.mapRegions, ratioWidth,
				ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(words_right5, 4, ScreenRegionsExtra.mapRegions, ratioWidth,
				ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(words_right6, 5, ScreenRegionsExtra.mapRegions, ratioWidth,
				ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(words_answer1, 6, ScreenRegionsExtra.mapRegions,
				ratioWidth, ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(words_answer2, 7, ScreenRegionsExtra.mapRegions,
				ratioWidth, ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(words_answer3, 8, ScreenRegionsExtra.mapRegions,
				ratioWidth, ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(words_answer4, 9, ScreenRegionsExtra.mapRegions,
				ratioWidth, ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(words_answer5, 10, ScreenRegionsExtra.mapRegions,
				ratioWidth, ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(words_answer6, 11, ScreenRegionsExtra.mapRegions,
				ratioWidth, ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(words_title, 12, ScreenRegionsExtra.mapRegions, ratioWidth,
				ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(icon_sentence1, 13, ScreenRegionsExtra.mapRegions,
				ratioWidth, ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(icon_sentence2, 14, ScreenRegionsExtra.mapRegions,
				ratioWidth, ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(icon_sentence3, 15, ScreenRegionsExtra.mapRegions,
				ratioWidth, ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(char_img, 16, ScreenRegionsExtra.mapRegions, ratioWidth,
				ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(char_raz, 17, ScreenRegionsExtra.mapRegions, ratioWidth,
				ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(icon_raz, 18, ScreenRegionsExtra.mapRegions, ratioWidth,
				ratioWidth);
	}

	/**
	 * Sentence-stage check against row num - 4. There is no per-slot flag as in checkNum; a
	 * correct choice plays the word, starts praise, raises num and i, hides the title and choices
	 * so no second choice can be tapped, starts the char_img animation and launches the timing
	 * task. Wrong choices shake and play the error sound.
	 */
	private void checkNum_1(ImageView v, int id) {
		if (ConstantEbook.slight_words_review3_2[num - 4][id].equals(words_title_word)) {

			playCurrentMusic();
			gooder();
			num++;
			i++;
			words_title.setVisibility(View.INVISIBLE);
			sentencePanel.setVisibility(View.INVISIBLE);

			char_img_anim.play(0);
			new Thread(new SightWordsReview3TimingTask(this)).start();

		} else {
			CommonAnimation.shakeAnimation(context, v);
			MediaCommon.playAnswerErrorEn(context);
		}
	}

	/**
	 * Sets up one first-stage round for the current num: title text and word, hidden check marks,
	 * cleared slot flags and the six answer images, then the hint task. It reads num as it stands,
	 * so num must be advanced before it runs for a new round.
	 */
	final void initData() {
		String title = ConstantEbook.slight_words_review3[num];
		words_title_word = title;
		words_title.setText(title);

		words_sentence_word.setVisibility(View.INVISIBLE);

		hide_right_marks();

		for (int j = 0; j < 6; j++) {
			is_set[j] = false;
			if (j == 0)
				setBg(words_answer1, j);
			else if (j == 1)
				setBg(words_answer2, j);
			else if (j == 2)
				setBg(words_answer3, j);
			else if (j == 3)
				setBg(words_answer4, j);
			else if (j == 4)
				setBg(words_answer5, j);
			else if (j == 5)
				setBg(words_answer6, j);

		}

		play_re_memo();
	}

	private void getArrayOrder() {

		int id[] = new int[4];

		id = BaseCommon.getList(4);
		image_id1 = id;
	}

	private void hide_right_marks() {
		words_right1.setVisibility(View.INVISIBLE);
		words_right2.setVisibility(View.INVISIBLE);
		words_right3.setVisibility(View.INVISIBLE);
		words_right4.setVisibility(View.INVISIBLE);
		words_right5.setVisibility(View.INVISIBLE);
		words_right6.setVisibility(View.INVISIBLE);
	}

	// 显示对应答案的对勾
	private void setting_type(int id) {

		switch (id) {
		case 0:
			words_right1.setVisibility(View.VISIBLE);
			break;

		case 1:
			words_right2.setVisibility(View.VISIBLE);
			break;
		case 2:
			words_right3.setVisibility(View.VISIBLE);
			break;
		case 3:
			words_right4.setVisibility(View.VISIBLE);
			break;
		case 4:
			words_right5.setVisibility(View.VISIBLE);
			break;
		case 5:
			words_right6.setVisibility(View.VISIBLE);
			break;
		// Ids outside 0 to 5 show no mark.
		default:
			break;
		}
	}

	/**
	 * Like play_error, play_re_memo and start_delayed_task, this starts a new thread for its task,
	 * so the caller returns at once while the task runs beside the UI thread.
	 */
	private void gooder() {
		new Thread(new SightWordsReview3DelayedGoodTask(this)).start();

	}

	private void play_error() {
		new Thread(new SightWordsReview3ResetTask(this)).start();
	}

	private void play_re_memo() {
		new Thread(new SightWordsReview3TishiTask(this)).start();
	}

	final void start_delayed_task() {
		new Thread(new SightWordsReview3DelayTask(this)).start();
	}

	/**
	 * Maps the current title word to its clip through playMusic, covering the words of both
	 * stages; a word outside these eight plays nothing.
	 */
	final void playCurrentMusic() {
		if (words_title_word.equals("go"))
			playMusic(MediaCommon.getSightwords01Mp3(0));
		else if (words_title_word.equals("a"))
			playMusic(MediaCommon.getSightwords01Mp3(2));
		else if (words_title_word.equals("the"))
			playMusic(MediaCommon.getSightwords01Mp3(4));
		else if (words_title_word.equals("big"))
			playMusic(MediaCommon.getSightwords01Mp3(6));
		else if (words_title_word.equals("car"))
			playMusic(MediaCommon.getSightwords01Mp3(16));
		else if (words_title_word.equals("it"))
			playMusic(MediaCommon.getSightwords01Mp3(10));
		else if (words_title_word.equals("we"))
			playMusic(MediaCommon.getSightwords01Mp3(20));
		else if (words_title_word.equals("my"))
			playMusic(MediaCommon.getSightwords01Mp3(12));
	}

	@Override
	public void onClick(View v) {
		// Replay controls and back are handled before the gate, so they work at any time; an
		// answer tap inside the window is dropped, not queued.
		if ((v == skip) || (v == playbutton) || (v == words_title)) {
			playCurrentMusic();
		} else if (v == back) {
			finish();
		} else if (System.currentTimeMillis() - mLastClick > 1000) {
			// 两次作答之间至少间隔1秒
			mLastClick = System.currentTimeMillis();

			if (v == words_answer1) {
				checkNum(words_answer1, 0);
			} else if (v == words_answer2) {
				checkNum(words_answer2, 1);
			} else if (v == words_answer3) {
				checkNum(words_answer3, 2);
			} else if (v == words_answer4) {
				checkNum(words_answer4, 3);
			} else if (v == words_answer5) {
				checkNum(words_answer5, 4);
			} else if (v == words_answer6) {
				checkNum(words_answer6, 5);
			} else if (v == icon_sentence1) {
				checkNum_1(icon_sentence1, 0);

			} else if (v == icon_sentence2) {
				checkNum_1(icon_sentence2, 1);

			} else if (v == icon_sentence3) {
				checkNum_1(icon_sentence3, 2);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks views up, and init_state must run first
		// because initView uses videoBiz, context and the ratios it sets.
		setContentView(R.layout.sight_word_review3);
		init_state();
		initView();
	}

	@Override
	protected void onDestroy() {
		// Frees the shared player so no clip keeps playing or holds resources after the screen
		// closes.
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}
}
