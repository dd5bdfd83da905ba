/*
 * Runs a word-picking game: each round shows five text buttons from slight_words_select[num] and a
 * target word from slight_words_needselect[num] that the replay controls speak. onClick lets one
 * answer through at a time via busy and passes the button's index to checkNum. checkNum counts
 * fresh correct buttons in i, advances num after the 2nd, 4th and 6th, and starts the finish task
 * at the 8th. start_state rebuilds a round from num, and small helpers start task threads handed
 * this activity; num, i, busy and the single MediaPlayer are the state they share.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ScreenRegionsExtra;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.MediaCommon;

public class SightWordsSelectActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;

	private ImageView back;
	private Button choice1, choice2, choice3, choice4, choice5;
	private float ratioWidth = 1.0f, ratioHeight = 1.0f;
	private VideoBiz videoBiz;
	private TextView wordLabel;

	private int skipIndex1 = 0, skipIndex2 = 0;
	private float skipRatio = 1.0f;

	private MediaPlayer player = null;
	private MediaPlayer player1 = null;

	private String words_title_word = "";
	/**
	 * Six flags, though a round uses only indices 0 to 4.
	 */
	private boolean[] is_set = new boolean[6];
	int num = 0;// 记录字符的轮数；
	private int i = 0;// 记录答对的数量

	private ImageView playbutton;// 游戏音频播放按钮

	private int random_num;
	/**
	 * Set by onClick when an answer is taken; while true, answer taps return early. It is
	 * package-visible, and nothing in this class sets it back to false.
	 */
	boolean busy = false;

	Handler handler = new SightWordsSelectHandler(this);

	/**
	 * 场景初始化
	 */
	private void init_state() {
		context = this;
		// 1280x720 is the design size; a 720-high screen gives ratioHeight 1.0.
		ratioWidth = width / 1280f;
		ratioHeight = height / 720f;
		videoBiz = new VideoBiz();
		num = 0;
		random_num = BaseCommon.randData(5);
	}

	private void setBg(TextView iView, int id) {
		// The button label is the word in column id of round num.
		iView.setText(ConstantEbook.slight_words_select[num][id]);
	}

	/**
	 * Releases any previous clip, then builds, prepares synchronously and starts a new player;
	 * errors are printed and dropped, leaving silence.
	 */
	final synchronized void playSound(String str) {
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
			player.setDataSource(str);
			player.setLooping(false);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {

		choice1 = (Button) findViewById(R.id.iv_word0);
		choice1.setOnClickListener(this);

		choice2 = (Button) findViewById(R.id.iv_word1);
		choice2.setOnClickListener(this);

		choice3 = (Button) findViewById(R.id.iv_word2);
		choice3.setOnClickListener(this);

		choice4 = (Button) findViewById(R.id.iv_word3);
		choice4.setOnClickListener(this);

		choice5 = (Button) findViewById(R.id.iv_word4);
		choice5.setOnClickListener(this);

		back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(this);
		wordLabel = (TextView) findViewById(R.id.tv_read);
		wordLabel.setOnClickListener(this);
		playbutton = (ImageView) findViewById(R.id.iv_read);
		playbutton.setOnClickListener(this);

		// back uses its own table with separate width and height ratios; the choice buttons are
		// placed by start_state instead.
		videoBiz.setViewPosition(back, 0, ViewLayoutTables.rectSetUpperZ, ratioWidth,
				ratioHeight, 0, 0, 1.0f);
		start_state();

	}

	/**
	 * A fresh correct button plays the word, starts praise, flips the button, sets its flag and
	 * raises i; a repeat tap on it reaches only play_error. With i at 2, 4 or 6 the hint task
	 * starts, num advances and the next-round task starts; at 8 the finish task starts instead. A
	 * wrong button shakes and plays the error sound.
	 */
	private void checkNum(TextView v, int id) {
		if (ConstantEbook.slight_words_select[num][id].equals(words_title_word)) {
			if (!is_set[id]) {
				playCurrentMusic();

				gooder();
				CommonAnimation.flopAnimation(context, v);
				is_set[id] = true;
				i++;
				if (i == 2 || i == 4 || i == 6) {
					play_re_memo();
					num++;
					new Thread(new SightWordsSelectNextTask(this)).start();
				} else if (i == 8) {
					playFinishSound();
				}

			}
		} else {
			CommonAnimation.shakeAnimation(context, v);
			MediaCommon.playAnswerErrorEn(context);
		}
		// Runs after every answer, right or wrong.
		play_error();
	}

	/**
	 * Rebuilds a round for the current num: target word, visible buttons placed at panelRegions 0
	 * to 4 with the width ratio for both axes, cleared flags and new labels, then the hint task.
	 * num must already be advanced when it runs for a new round.
	 */
	final void start_state() {
		words_title_word = ConstantEbook.slight_words_needselect[num];
		choice1.setVisibility(View.VISIBLE);
		choice2.setVisibility(View.VISIBLE);
		choice3.setVisibility(View.VISIBLE);
		choice4.setVisibility(View.VISIBLE);
		choice5.setVisibility(View.VISIBLE);
		videoBiz.setViewPositionNoSuoxiao(choice1, 0, ScreenRegionsExtra.panelRegions,ratioWidth,ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(choice2, 1, ScreenRegionsExtra.panelRegions,ratioWidth,ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(choice3, 2, ScreenRegionsExtra.panelRegions,ratioWidth,ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(choice4, 3, ScreenRegionsExtra.panelRegions,ratioWidth,ratioWidth);
		videoBiz.setViewPositionNoSuoxiao(choice5, 4, ScreenRegionsExtra.panelRegions,ratioWidth,ratioWidth);

		for (int j = 0; j < 5; j++) {
			is_set[j] = false;
			if (j == 0) {
				setBg(choice1, j);
			} else if (j == 1) {
				setBg(choice2, j);
			} else if (j == 2) {
				setBg(choice3, j);
			} else if (j == 3) {
				setBg(choice4, j);
			} else if (j == 4) {
				setBg(choice5, j);
			}

		}

		play_re_memo();
	}

	private void gooder() {
		new Thread(new SightWordsSelectDelayedTask(this)).start();

	}

	private void play_error() {

		new Thread(new SightWordsSelectResetTask(this)).start();
	}

	private void play_re_memo() {
		new Thread(new SightWordsSelectTishiTask(this)).start();
	}

	private void playFinishSound() {
		new Thread(new SightWordsSelectOverTask(this)).start();
	}

	/**
	 * Only go, a, the and big have clips here; any other target word plays nothing.
	 */
	final void playCurrentMusic() {
		if (words_title_word.equals("go"))
			playSound(MediaCommon.getSightwords01Mp3(0));
		else if (words_title_word.equals("a"))
			playSound(MediaCommon.getSightwords01Mp3(2));
		else if (words_title_word.equals("the"))
			playSound(MediaCommon.getSightwords01Mp3(4));
		else if (words_title_word.equals("big"))
			playSound(MediaCommon.getSightwords01Mp3(6));
	}

	@Override
	public void onClick(View v) {
		// Replay and back skip the busy gate, so they still work while an answer is pending.
		if (v == wordLabel || v == playbutton) {
			playCurrentMusic();
		} else if (v == back) {
			finish();
		}
		else {
			// 上一次作答处理完之前忽略点击
			if (!busy) {
				busy = true;
			} else {
				return;
			}

			if (v == choice1) {
				checkNum(choice1, 0);

			} else if (v == choice2) {
				checkNum(choice2, 1);

			} else if (v == choice3) {
				checkNum(choice3, 2);
			} else if (v == choice4) {
				checkNum(choice4, 3);
			} else if (v == choice5) {
				checkNum(choice5, 4);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout first, then init_state, since initView needs the videoBiz, context and ratios
		// that it sets.
		setContentView(R.layout.sight_word_selectword);
		init_state();
		initView();
	}

	@Override
	protected void onDestroy() {
		// Frees the shared player when the screen closes.
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}
}
