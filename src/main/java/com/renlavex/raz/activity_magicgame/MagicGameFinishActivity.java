/*
 * Shows the result screen after a magic game: the level, a star total, a green or gray badge, and
 * the next, home and close buttons. onCreate first runs initData, which reads the extras, stores
 * the star count and, on success, records the level and adds to the studied-word count before
 * playing a sound. It then runs initViews. After that it starts the save-stars task only when the
 * user is logged in and online, always starts the week-ranking task, and runs the medal check.
 * playSound and onDestroy share one MediaPlayer field, which releasePlayer frees. The next button
 * opens a random game of the same kind and closes this screen.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.PageSelection;
import com.renlavex.raz.data.ScreenLayouts;
import com.renlavex.raz.data.StepCounter;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonGetMedal;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;

/**
 * 游戏结束结算页面，保存关卡进度，提交记录，并获取周排行榜。
 * 
 */
public class MagicGameFinishActivity extends BaseActivity implements OnClickListener {

	Context context;
	private ImageView badgeImage, nextButton, homeButton, closeButton;
	private TextView levelText;
	TextView starCountText, starText;
	private VideoBiz videoBiz;
	int level;
	int starNum;
	boolean success;
	ArrayList<StepCounter> rankingList;

	PageSelection weekRanking;
	private String soundDir;
	MediaPlayer mediaPlayer = null;

	/**
	 * Ratios of the screen to a 1280×720 design; for example, a 1920×1080 screen gives 1.5 for
	 * both.
	 */
	private float scaleX = 1.0f, scaleY = 1.0f;

	private int gameId = 8;
	/**
	 * A value of 1 selects the MagicGame activities, and 2 to 5 select the Pindu ones with grade
	 * gameIdValue - 1. Any other value makes the next button only close the screen.
	 */
	int gameIdValue = 1;
	StepCounter currentItem = new StepCounter();

	Handler handler = new MagicGameFinishHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magicgame_finish_activity);

		initData();
		initViews();
		Boolean isLogin = User.isLogin(context);
		// The record is submitted only when logged in and online, and with false passed as
		// isFinish.
		if (isLogin && new MyToast().hasInternetConnection(context)) {

			submitRecord(false);
		}

		// The week ranking is requested whether or not the user is logged in.
		getWeekRanking();
		
		CommonGetMedal.magicChuangguanFinish(context, AppState.current, level);
	}

	// 完成初始化，保存星星数和关卡进度，并播放结束音效。
	private void initData() {
		// Set first because every later step takes context; initData also creates videoBiz and the
		// scale ratios before initViews uses them.
		context = MagicGameFinishActivity.this;
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		videoBiz = new VideoBiz();
		Constant.isUpdate = true;
		soundDir = Constant.sdcard_path + "/raz_english/magic_game/";
		rankingList = new ArrayList<StepCounter>();

		// The launching intent must carry extras; if it has none, getExtras() returns null and
		// this line throws.
		gameIdValue = getIntent().getExtras().getInt("game_id");

		level = getIntent().getExtras().getInt("level");
		int star = getIntent().getExtras().getInt("star");
		success = getIntent().getBooleanExtra("success", false);

		// The star count is written first and read back, so starNum holds the stored value rather
		// than the raw extra.
		CommonSharePreferences.setStarNum(context, star);

		starNum = CommonSharePreferences.getStarNum(context);

		// Only a won round records the level for its game type and adds studied words; a lost
		// round only plays the failure sound.
		if (success) {
			if (gameIdValue == 1) {
				CommonSharePreferences.setMagicGameLevel001(context, level);
			} else if (gameIdValue == 2) {
				CommonSharePreferences.setMagicGameLevel002(context, level);
			} else if (gameIdValue == 3) {
				CommonSharePreferences.setMagicGameLevel003(context, level);
			} else if (gameIdValue == 4) {
				CommonSharePreferences.setMagicGameLevel004(context, level);
			} else if (gameIdValue == 5) {
				CommonSharePreferences.setMagicGameLevel005(context, level);
			}

			// Words added depend on level: level 3 adds 5, level 8 adds 10, and level 12 adds 15.
			if (level <= 5) {
				ConstantMagicGame.num_word_studyed += 5;
			} else if (level > 5 && level <= 10) {
				ConstantMagicGame.num_word_studyed += 10;
			} else {
				ConstantMagicGame.num_word_studyed += 15;
			}

			playSound(soundDir + "game_success.mp3");

		} else {
			playSound(soundDir + "game_failer.mp3");
		}
	}

	// 提交记录
	private void submitRecord(boolean isFinish) {
		MagicGameFinishSaveStarsTask saveTask = new MagicGameFinishSaveStarsTask(MagicGameFinishActivity.this, isFinish);
		saveTask.execute();
	}

	// 完成控件初始化，显示关卡和星星数。
	private void initViews() {
		badgeImage = (ImageView) findViewById(R.id.imageView_badge);
		nextButton = (ImageView) findViewById(R.id.imageView_button_next);
		homeButton = (ImageView) findViewById(R.id.imageView_home);
		closeButton = (ImageView) findViewById(R.id.imageView_close);
		levelText = (TextView) findViewById(R.id.textView_current_level);
		starCountText = (TextView) findViewById(R.id.textView_stars);
		starText = (TextView) findViewById(R.id.textView_stars_text);

		videoBiz.setViewPositionNoSuoxiao(closeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		closeButton.setOnClickListener(this);

		nextButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		// On screens shorter than 720 pixels, both star texts drop to size 12.
		if (scaleY < 1) {
			starCountText.setTextSize(12);
			starText.setTextSize(12);
		}
		
		videoBiz.setViewPositionNoSuoxiao(badgeImage, 0, ScreenLayouts.menuRects, scaleX, scaleY);
		
		videoBiz.setViewPositionNoSuoxiao(nextButton, 1, ScreenLayouts.menuRects, scaleX, scaleY);
		
		videoBiz.setViewPositionNoSuoxiao(homeButton, 2, ScreenLayouts.menuRects, scaleX, scaleY);
		
		videoBiz.setViewPositionNoSuoxiao(levelText, 3, ScreenLayouts.menuRects, scaleX, scaleY);
		
		videoBiz.setViewPositionNoSuoxiao(starCountText, 4, ScreenLayouts.menuRects, scaleX, scaleY);
		
		videoBiz.setViewPositionNoSuoxiao(starText, 5, ScreenLayouts.menuRects, scaleX, scaleY);

		if (success) {
			badgeImage.setBackgroundResource(R.drawable.attach_gree);
			nextButton.setBackgroundResource(R.drawable.attach_next_green_button);

		} else {
			badgeImage.setBackgroundResource(R.drawable.attach_gray);
			nextButton.setBackgroundResource(R.drawable.attach_next_yellow_button);
		}

		homeButton.setBackgroundResource(R.drawable.attach_home);

		levelText.setText("Level " + level);
		// The shown total is the stored all-star count plus this round's stored star count.
		starCountText.setText("星星数  " + (CommonSharePreferences.getStarAllNum(context) + CommonSharePreferences.getStarNum(context)));
	}

	/**
	 * Drops the background drawables of the badge, close and home views when the screen is
	 * destroyed.
	 */
	private void releaseBackgrounds() {
		badgeImage.setBackgroundResource(0);
		closeButton.setBackgroundResource(0);
		homeButton.setBackgroundResource(0);
	}

	// 获取周排行榜
	private void getWeekRanking() {
		MagicGameFinishWeekRankingTask weekTask = new MagicGameFinishWeekRankingTask(MagicGameFinishActivity.this);
		weekTask.execute();
	}

	// 播放游戏结束的音效。
	public void playSound(String soundPath) {
		// Frees any earlier player first, so at most one player is held at a time.
		releasePlayer();

		// Each step has its own try block, so a failed step is logged and the later steps are
		// still attempted. If construction itself fails, the later calls throw on null and are
		// caught.
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mediaPlayer.setDataSource(soundPath);
			mediaPlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// prepare() is the blocking form, so start() runs only after loading has finished or
			// failed.
			mediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new MagicGameFinishReleaseOnCompletionListener(this));
			mediaPlayer.setOnErrorListener(new MagicGameFinishReleaseOnErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseBackgrounds();
		releasePlayer();
	}

	private void releasePlayer() {
		try {
			// The null check and the reset to null let onDestroy and playSound both call this
			// without releasing a player twice.
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

		// Close and home both just finish the screen.
		if (v == closeButton || v == homeButton) {

			finish();

		} else if (v == nextButton) {

			// The random index is split into seven bands of three. For example, 0–2 opens game 1,
			// 9–11 opens game 4 and 18–20 opens game 7. Any other value falls back to game 5.
			int magicGameIndex = BaseCommon.randData(21);

			if (gameIdValue == 1) {
				if (magicGameIndex < 3) {
					startActivity(new Intent(context, MagicGame1Activity.class));
				} else if (magicGameIndex >= 3 && magicGameIndex < 6) {
					startActivity(new Intent(context, MagicGame2Activity.class));
				} else if (magicGameIndex >= 6 && magicGameIndex < 9) {
					startActivity(new Intent(context, MagicGame3Activity.class));
				} else if (magicGameIndex >= 9 && magicGameIndex < 12) {
					startActivity(new Intent(context, MagicGame4Activity.class));
				} else if (magicGameIndex >= 12 && magicGameIndex < 15) {
					startActivity(new Intent(context, MagicGame5Activity.class));
				} else if (magicGameIndex >= 15 && magicGameIndex < 18) {
					startActivity(new Intent(context, MagicGame6Activity.class));
				} else if (magicGameIndex >= 18 && magicGameIndex < 21) {
					startActivity(new Intent(context, MagicGame7Activity.class));
				} else {

					startActivity(new Intent(context, MagicGame5Activity.class));
				}
			} else if (gameIdValue == 2 || gameIdValue == 3 || gameIdValue == 4 || gameIdValue == 5) {
				if (magicGameIndex < 3) {
					startActivity(new Intent(context, MagicGamePindu1Activity.class).putExtra("grade", gameIdValue - 1));
				} else if (magicGameIndex >= 3 && magicGameIndex < 6) {
					startActivity(new Intent(context, MagicGamePindu2Activity.class).putExtra("grade", gameIdValue - 1));
				} else if (magicGameIndex >= 6 && magicGameIndex < 9) {
					startActivity(new Intent(context, MagicGamePindu3Activity.class).putExtra("grade", gameIdValue - 1));
				} else if (magicGameIndex >= 9 && magicGameIndex < 12) {
					startActivity(new Intent(context, MagicGamePindu4Activity.class).putExtra("grade", gameIdValue - 1));
				} else if (magicGameIndex >= 12 && magicGameIndex < 15) {
					startActivity(new Intent(context, MagicGamePindu5Activity.class).putExtra("grade", gameIdValue - 1));
				} else if (magicGameIndex >= 15 && magicGameIndex < 18) {
					startActivity(new Intent(context, MagicGamePindu6Activity.class).putExtra("grade", gameIdValue - 1));
				} else if (magicGameIndex >= 18 && magicGameIndex < 21) {
					startActivity(new Intent(context, MagicGamePindu7Activity.class).putExtra("grade", gameIdValue - 1));
				} else {

					startActivity(new Intent(context, MagicGamePindu5Activity.class).putExtra("grade", gameIdValue - 1));
				}
			}
			// Finishes after any launch, so going back does not return here. It also finishes when
			// gameIdValue is outside 1 to 5 and nothing was launched.
			finish();
		}
	}
}
