/*
 * Shows one sentence question made of three images: ball_tree_iv, the is card, and red_tall_iv.
 * Tapping ball_tree_iv is the accepted answer, while tapping either of the other two shows a wrong
 * mark and an error sound. onCreate runs initData, which sets paths and the question order in rs
 * and starts the narration, then initViews, which positions the views and shows question 0. When
 * the narration ends, a background thread waits two seconds and posts difficulty to handler, which
 * redraws that question while canPlay is true. A correct tap clears canPlay and plays the answer
 * clip; when that clip completes, openFinish releases all players and opens EbookFinishActivity.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.GameLayoutData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.MediaCommon;

public class EbookGame018Activity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set in initData and read by getDrawable, so initData must run before any image is loaded.
	 */
	private static String filePath;
	/**
	 * True while the shown question still accepts its answer. A correct tap clears it, and
	 * viewChange sets it again.
	 */
	private boolean canPlay = true;
	private Context context;

	private RelativeLayout root_layout;
	private ImageView back_iv;
	private ImageView a_iv;
	private ImageView b_iv;
	private ImageView c_iv;
	private ImageView sign_iv;
	private ImageView ball_tree_iv;
	private ImageView is_iv;
	private ImageView red_tall_iv;
	private ImageView answer_iv;
	private ImageView eg018_wrong_iv_1;
	private ImageView eg018_wrong_iv_2;
	private VideoBiz videoBiz;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	/**
	 * questionData rows hold the images for ball_tree_iv and red_tall_iv, answers holds the
	 * matching clip name for each row, and rs maps a question index to a row.
	 */
	private int[] questions = { 0, 1 };
	/**
	 * Never assigned in the shown code, so it stays 0. Both the redraw posted by the background
	 * thread and the answer clip therefore use rs[0].
	 */
	int difficulty;
	private int[] rs;
	private String[][] questionData = { { "eg018_ball", "eg018_red" },
			{ "eg018_tree", "eg018_tall" } };
	private String[] answers = { "eg0018_ball", "eg0018_tree" };

	/**
	 * For example, getDrawable("eg018_bg") loads filePath + "eg018_bg.png".
	 */
	private Drawable getDrawable(String name) {
		return Drawable.createFromPath((filePath + name) + ".png");
	}

	private void initData() {
		context = EbookGame018Activity.this;
		filePath = ConstantEbook.path_gameImages;
		videoBiz = new VideoBiz();
		rs = BaseCommon.getList(questions);
		// Scales the inherited width and height against the 1280x720 design size. videoBiz,
		// filePath and rs are needed by initViews, so this method must run first.
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		playMediaNarration(EbookPath.asidePath(18));
	}

	final void viewChange(int index) {
		int questionIndex = index;

		canPlay = true;
		answer_iv.setImageDrawable(null);
		eg018_wrong_iv_1.setImageDrawable(null);
		eg018_wrong_iv_2.setImageDrawable(null);
		// If rs[0] is 1, this shows "eg018_tree" in ball_tree_iv and "eg018_tall" in red_tall_iv.
		ball_tree_iv.setImageDrawable(getDrawable(questionData[rs[questionIndex]][0]));
		red_tall_iv.setImageDrawable(getDrawable(questionData[rs[questionIndex]][1]));

	}

	private void setViewPostion(View v, int position) {
		videoBiz.setViewPosition(v, position, GameLayoutData.game018Rects, scaleX, scaleY, 0, 0, 1f);

	}

	private void initViews() {
		root_layout = (RelativeLayout) findViewById(R.id.emmo_root_layout);
		back_iv = (ImageView) findViewById(R.id.emmo_back_iv);
		a_iv = (ImageView) findViewById(R.id.eg018_a_iv);
		b_iv = (ImageView) findViewById(R.id.eg018_b_iv);
		c_iv = (ImageView) findViewById(R.id.eg018_c_iv);
		sign_iv = (ImageView) findViewById(R.id.eg018_sign_iv);
		ball_tree_iv = (ImageView) findViewById(R.id.eg018_ball_tree_iv);
		is_iv = (ImageView) findViewById(R.id.eg018_is_iv);
		red_tall_iv = (ImageView) findViewById(R.id.eg018_red_tall_iv);
		answer_iv = (ImageView) findViewById(R.id.eg018_answer_iv);
		eg018_wrong_iv_1 = (ImageView) findViewById(R.id.eg018_wrong_iv_1);
		eg018_wrong_iv_2 = (ImageView) findViewById(R.id.eg018_wrong_iv_2);


		// Loads images, including question 0 through viewChange(0), before the views are
		// positioned.
		setupScreen();
		// The back button takes its position from row 0 of a separate table,
		// ViewLayoutTables.rectSetUpperZ.
		setViewPostion1(back_iv, 0);
		setViewPostion(a_iv, 0);
		setViewPostion(b_iv, 1);
		setViewPostion(c_iv, 2);
		setViewPostion(sign_iv, 3);
		setViewPostion(ball_tree_iv, 4);
		setViewPostion(is_iv, 5);
		setViewPostion(red_tall_iv, 6);
		setViewPostion(answer_iv, 7);
		setViewPostion(eg018_wrong_iv_1, 8);
		setViewPostion(eg018_wrong_iv_2, 9);

		// Only these four views take taps; the cards, sign and mark views have no listeners.
		back_iv.setOnClickListener(this);
		ball_tree_iv.setOnClickListener(this);
		is_iv.setOnClickListener(this);
		red_tall_iv.setOnClickListener(this);

	}

	private void setViewPostion1(View v, int position) {
		videoBiz.setViewPosition(v, position,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1f);

	}

	private void setupScreen() {
		root_layout.setBackgroundDrawable(getDrawable("eg018_bg"));
		a_iv.setImageDrawable(getDrawable("eg018_up_card1"));
		b_iv.setImageDrawable(getDrawable("eg018_up_card2"));
		c_iv.setImageDrawable(getDrawable("eg018_up_card3"));
		sign_iv.setImageDrawable(getDrawable("eg018_right"));
		is_iv.setImageDrawable(getDrawable("eg018_is"));
		viewChange(0);
	}

	private MediaPlayer bgPlayer = null;
	MediaPlayer voicePlayer = null;
	MediaPlayer clipPlayer = null;

	private void playMediaNarration(String path) {

		try {
			if (voicePlayer != null) {
				voicePlayer.stop();
				voicePlayer.release();
				voicePlayer = null;
			}

			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
			voicePlayer.setDataSource(path);
			voicePlayer.setLooping(false);
			voicePlayer.prepare();
			voicePlayer.start();
			voicePlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							// On completion, the delayed redraw is scheduled and voicePlayer is
							// released and nulled, so onResume does not restart a finished
							// narration.
							startBackgroundTask();
							mp.release();
							voicePlayer = null;
						}
					});
			voicePlayer
					.setOnErrorListener(new MediaPlayer.OnErrorListener() {

						@Override
						public boolean onError(MediaPlayer mp, int what,
								int extra) {
							return false;
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Waits briefly, then lets the handler show the current question.
	final void startBackgroundTask() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The break means the body runs once. An interrupted sleep is printed, and the
				// message is still posted.
				while (true) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// handler was created during activity construction on the main thread, so this
					// message is handled on the UI thread.
					handler.sendEmptyMessage(difficulty);
					break;
				}
			}
		}).start();
	}

	/**
	 * Called from every onResume, so each resume replaces the old player and the looping track
	 * restarts from the beginning.
	 */
	private void playBackground(String path) {

		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}

			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(path);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void playMediaAnswer(String path) {

		try {
			if (clipPlayer != null) {
				clipPlayer.stop();
				clipPlayer.release();
				clipPlayer = null;
			}

			clipPlayer = new MediaPlayer();
			clipPlayer.reset();
			clipPlayer.setDataSource(path);
			clipPlayer.setLooping(false);
			clipPlayer.prepare();
			clipPlayer.start();
			clipPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							// The finish screen opens only after the answer clip has played to its
							// end.
							openFinish();

						}
					});
			clipPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// what -1 opens the finish screen. Any other value is treated as a question index, and
			// the question is redrawn only while canPlay is true, so a correct answer's mark is
			// not cleared.
			case -1:
				openFinish();
				break;
			default:
				if (canPlay) {
					viewChange(msg.what);
				}
				break;
			}
			super.handleMessage(msg);
		}

	};

	private void exit() {
		releasePlayers();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed after releasing the players and finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void releasePlayers() {

		try {
			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;
			}
			if (voicePlayer != null) {
				voicePlayer.release();
				voicePlayer = null;
			}
			if (clipPlayer != null) {
				clipPlayer.release();
				clipPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void openFinish() {
		// Players are released before the next activity starts; the extra "level" passed to it is
		// 182.
		releasePlayers();

		Intent intent = new Intent(context, EbookFinishActivity.class);
		intent.putExtra("level", 182);
		startActivity(intent);
		EbookGame018Activity.this.finish();
	}

	private void clearImage() {
		root_layout.setBackgroundDrawable(null);
		back_iv.setBackgroundResource(0);
		a_iv.setImageDrawable(null);
		b_iv.setImageDrawable(null);
		c_iv.setImageDrawable(null);
		sign_iv.setImageDrawable(null);
		ball_tree_iv.setImageDrawable(null);
		is_iv.setImageDrawable(null);
		red_tall_iv.setImageDrawable(null);
		answer_iv.setImageDrawable(null);
		eg018_wrong_iv_1.setImageDrawable(null);
		eg018_wrong_iv_2.setImageDrawable(null);
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only drops drawables here; the players are released in exit and openFinish.
		clearImage();

		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ebook_game_activity_18);
		initData();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Narration and answer clips resume whenever their players are non-null.
		playBackground(EbookPath.ebookGameBgPath());
		try {
			if (voicePlayer != null) {
				voicePlayer.start();
			}
			if (clipPlayer != null) {
				clipPlayer.start();
			}
		} catch (Exception e) {
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses every player that exists; errors are ignored.
		getWindow().getDecorView().setKeepScreenOn(false);
		try {
			if (bgPlayer != null) {
				bgPlayer.pause();
			}
		} catch (Exception e) {
		}
		try {
			if (voicePlayer != null) {
				voicePlayer.pause();
			}
			if (clipPlayer != null) {
				clipPlayer.pause();
			}
		} catch (Exception e) {

		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	public void onClick(View v) {
		if (v == back_iv) {
			exit();
		} else if (v == ball_tree_iv) {
			// canPlay lets only one correct tap through per question, so the answer clip and the
			// finish transition cannot start twice.
			if (canPlay) {
				canPlay = false;
				answer_iv.setImageDrawable(getDrawable("eg018_right"));
				// The clip path is path_reaEbook01 + answers[rs[difficulty]] + ".mp3".
				playMediaAnswer(ConstantEbook.path_reaEbook01 + answers[rs[difficulty]]+ ".mp3");
			}
		} else if (v == is_iv) {
			// Wrong taps are not guarded by canPlay: they can repeat and leave the question
			// answerable.
			MediaCommon.playFuxiError(context);
			eg018_wrong_iv_1.setImageDrawable(getDrawable("eg018_wrong"));
		} else if (v == red_tall_iv) {
			MediaCommon.playFuxiError(context);
			eg018_wrong_iv_2.setImageDrawable(getDrawable("eg018_wrong"));
		}

	}

}
