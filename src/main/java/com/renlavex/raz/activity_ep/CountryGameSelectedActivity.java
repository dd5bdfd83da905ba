/*
 * Level-select screen for one country, chosen by the "continents" and "index" extras. It plays
 * looping background music, shows a star for each of the first three stages already passed, and
 * starts the stage activity picked by ArrayIndexBiz when a stage button is tapped. onResume
 * rebuilds the music and medal state every time the screen comes back. It also acts on two CacheSp
 * flags: a timeout that sends the user to PlanetSelActivity, and a pass-country flag that triggers
 * handleBack. Leaving goes through handleBack, which for a logged-in user may sync newly earned
 * country medals instead of finishing.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.PlanetSelActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ArrayIndexBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MediaCommonEp;

import java.util.ArrayList;
import java.util.List;

public class CountryGameSelectedActivity extends BaseActivity implements
		View.OnClickListener {

	Context context;

	RelativeLayout rootLayout;
	ImageView backButton;
	ImageView titleImage;
	private XButton introButton, levelFourButton, levelFiveButton, levelSixButton;
	XButton levelOneButton, levelTwoButton, levelThreeButton;
	ImageView medal1Image, medal2Image, medal3Image;

	/**
	 * Read from the extras in initData and combined in two ways. For example, continent 1 and
	 * level 2 give 7 for the music and AdvancePlay events, and 8 for saved stage progress and the
	 * play-count prefix.
	 */
	int levelIndex, continentIndex;

	private VideoBiz videoBiz;

	/**
	 * Background player; playBackground, startLevel and stopMusic each stop, release and null it
	 * before a new one is made or the screen is left.
	 */
	private MediaPlayer mediaPlayer = null;

	// 宽度比例
	private float widthScale = 1.0f;
	// 高度比例
	private float heightScale = 1.0f;
	// X方向偏移量
	private int offsetX = 0;
	// Y方向偏移量
	private int offsetY = 0;
	// 缩放属性
	private float scale = 1.0f;

	/**
	 * Star state for stages 1 to 3, reloaded from shared preferences by loadLevelState on each
	 * onResume.
	 */
	private boolean passedLevelOne = false;
	private boolean passedLevelTwo = false;
	private boolean passedLevelThree = false;

	/**
	 * When true, onResume resets the root background and starts the animation thread.
	 */
	private boolean needsAnimation = true;

	Handler handler = new CountryGameHandler(this);

	private void initData() {
		context = this;
		levelIndex = getIntent().getExtras().getInt("index");
		continentIndex = getIntent().getExtras().getInt("continents");

		// Scales the inherited width and height against a 1920x1080 design; for example, a
		// 1280-pixel width gives a widthScale of about 0.667.
		widthScale = width / 1920.0f;
		heightScale = height / 1080.0f;

		videoBiz = new VideoBiz();
	}

	/**
	 * savePlayTimes logs this prefix plus the 1-based stage number as the PlayTimes value.
	 * loadLevelState sets the prefix in onResume, which runs before any click.
	 */
	private String playKeyPrefix;

	private void savePlayTimes(int pos) {
		EventTracker.logEventWithValue(context, "PlayTimes", playKeyPrefix + pos);
	}

	/**
	 * Uses LevelPositions.xPositions scaled against 1920x1080, while positionViewLarge and
	 * positionViewY scale against 1280x720.
	 */
	private void positionViewX(View iv, int pos) {
		videoBiz.setViewPosition(iv, pos, LevelPositions.xPositions,
				widthScale, heightScale, offsetX, offsetY, scale);
	}

	final void positionViewLarge(View iv, int pos) {
		videoBiz.setViewPosition(iv, pos, ViewLayoutTables.rectSetUpperZ,
				width / 1280f, height / 720f, offsetX, offsetY, scale);
	}

	final void positionViewY(View iv, int pos) {
		videoBiz.setViewPosition(iv, pos, LevelPositions.yPositions, width
				/ 1280f, height / 720f, offsetX, offsetY, scale);
	}

	/**
	 * Places the six stage buttons and the intro button at rows 0 to 6 of xPositions, in that
	 * order.
	 */
	final void playAllButtons() {
		positionViewX(levelOneButton, 0);
		positionViewX(levelTwoButton, 1);
		positionViewX(levelThreeButton, 2);
		positionViewX(levelFourButton, 3);
		positionViewX(levelFiveButton, 4);
		positionViewX(levelSixButton, 5);
		positionViewX(introButton, 6);
	}

	/**
	 * Releases any previous player first, so calls from each onResume do not stack players.
	 * prepare() is synchronous, and any failure, such as a missing file, is printed and leaves the
	 * screen silent.
	 */
	private void playBackground(String path) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.setLooping(true);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country_game_selected);
		initData();
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears keep-screen-on and only pauses the music. onResume then replaces the player
		// through playBackground rather than resuming it.
		getWindow().getDecorView().setKeepScreenOn(false);
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onDestroy() {
		// The player is released before super.onDestroy. setBackgroundResource(0) afterwards drops
		// each view's background drawable.
		stopMusic();
		super.onDestroy();
		clearBackgrounds();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 计时器触发
		CacheSp mCacheSp = new CacheSp();
		// When the timeout flag is set, it is cleared and the lock time is reset to now.
		// PlanetSelActivity is then started with FLAG_ACTIVITY_CLEAR_TOP, which finishes the
		// activities above it when it is already in the task.
		if (mCacheSp.spGetTimeOut(context)) {
			mCacheSp.spSetTimeOut(context, false);
			mCacheSp.spSetChildLockTime(context.getApplicationContext(),
					System.currentTimeMillis());
			mCacheSp.spSetTipTurn(context, -1);
			mCacheSp.spSetDialogState(context.getApplicationContext(), true);
			Intent intent = new Intent(context, PlanetSelActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
		// 退出某大陆
		boolean isExit = new CacheSp().spGetPassCountry(context);
		// The flag is cleared before handleBack, so a later return to this screen does not trigger
		// another exit.
		if (isExit) {
			new CacheSp().spSetPassCountry(context, false);
			handleBack();
		} else {
			// Runs on every resume because startLevel and stopMusic release the player, so coming
			// back from a stage starts the music again.
			playBackground(MediaCommonEp.getLevelBgMp3(continentIndex * 5
					+ levelIndex));
			loadLevelState();
			if (needsAnimation) {
				CommonBitmap.changeDrawable(context, rootLayout,
						R.drawable.month_bg00001);
				startAnimation();
			}
			// Resource 0 clears the image, so each medal view shows a star only while its stage is
			// recorded as passed.
			if (passedLevelOne) {
				medal1Image.setImageResource(R.drawable.explore_time_star);
			} else {
				medal1Image.setImageResource(0);
			}
			if (passedLevelTwo) {
				medal2Image.setImageResource(R.drawable.explore_time_star);
			} else {
				medal2Image.setImageResource(0);
			}
			if (passedLevelThree) {
				medal3Image.setImageResource(R.drawable.explore_time_star);
			} else {
				medal3Image.setImageResource(0);
			}
		}
	}

	/**
	 * The country key works out to continentIndex * 6 + levelIndex; continent 2 and level 3 give
	 * 10 + 3 + 2 = 15. Stage numbers 0 to 2 select the three flags.
	 */
	private void loadLevelState() {
		playKeyPrefix = EventTracker.getCountryName(continentIndex * 5
				+ levelIndex + continentIndex);

		passedLevelOne = CommonSharePreferences.getOneCountryGuankaLevel(
				context, continentIndex * 5 + levelIndex + continentIndex, 0);
		passedLevelTwo = CommonSharePreferences.getOneCountryGuankaLevel(
				context, continentIndex * 5 + levelIndex + continentIndex, 1);
		passedLevelThree = CommonSharePreferences.getOneCountryGuankaLevel(
				context, continentIndex * 5 + levelIndex + continentIndex, 2);
	}

	/**
	 * index is 0-based. The stage activity is started before the music is released, and onResume
	 * rebuilds the player on return.
	 */
	private void startLevel(int index) {
		Class<?> activityClass = ArrayIndexBiz.currentClass(continentIndex,
				levelIndex, index);
		Intent intent = new Intent(context, activityClass);
		startActivity(intent);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		backButton = (ImageView) findViewById(R.id.backButton);
		titleImage = (ImageView) findViewById(R.id.titleImage);
		introButton = (XButton) findViewById(R.id.introButton);
		levelOneButton = (XButton) findViewById(R.id.levelOneButton);
		levelTwoButton = (XButton) findViewById(R.id.levelTwoButton);
		levelThreeButton = (XButton) findViewById(R.id.levelThreeButton);
		levelFourButton = (XButton) findViewById(R.id.levelFourButton);
		levelFiveButton = (XButton) findViewById(R.id.levelFiveButton);
		levelSixButton = (XButton) findViewById(R.id.levelSixButton);

		medal1Image = (ImageView) findViewById(R.id.medal1Image);
		medal2Image = (ImageView) findViewById(R.id.medal2Image);
		medal3Image = (ImageView) findViewById(R.id.medal3Image);
		
		// The title's top offset is 70 design pixels scaled and truncated; a height of 720 gives
		// 0.375 * 70 = 26.25, so 26.
		int top = Float.valueOf(70*heightScale).intValue();
		titleImage
				.setLayoutParams(videoBiz.setViewTopPositionParams(top, widthScale, heightScale));
		
		backButton.setOnClickListener(this);
		introButton.setOnClickListener(this);
		levelOneButton.setOnClickListener(this);
		levelTwoButton.setOnClickListener(this);
		levelThreeButton.setOnClickListener(this);
		levelFourButton.setOnClickListener(this);
		levelFiveButton.setOnClickListener(this);
		levelSixButton.setOnClickListener(this);
	}

	/**
	 * Stops the music first. A logged-in user goes through unlockCountries, which finishes only
	 * when no medal is due; otherwise the screen stays open while MedalManager syncs.
	 */
	private void handleBack() {
		stopMusic();

		if (User.isLogin(context)) {
			unlockCountries();
		} else {
			finish();
		}
	}

	/**
	 * Compares the count that CommonUtil.countryProgress derives from the CacheSp string with
	 * thresholds 1, 3, 5, 11, 17 and 23 for IDs 50001 to 50006. It keeps only IDs whose own
	 * progress is still 0, so a doneCount of 6 with none earned queues 50001, 50002 and 50003.
	 */
	private void unlockCountries() {
		CacheSp cacheSp = new CacheSp();
		String doneIds = cacheSp.spGetCountryLevel(context);
		int doneCount = CommonUtil.countryProgress(context, doneIds);
		List<String> uploadIds = new ArrayList<String>();
		if (CommonUtil.countryProgress(context, "50001") == 0 && doneCount >= 1) {
			uploadIds.add("50001");
		}
		if (CommonUtil.countryProgress(context, "50002") == 0 && doneCount >= 3) {
			uploadIds.add("50002");
		}
		if (CommonUtil.countryProgress(context, "50003") == 0 && doneCount >= 5) {
			uploadIds.add("50003");
		}
		if (CommonUtil.countryProgress(context, "50004") == 0 && doneCount >= 11) {
			uploadIds.add("50004");
		}
		if (CommonUtil.countryProgress(context, "50005") == 0 && doneCount >= 17) {
			uploadIds.add("50005");
		}

		if (CommonUtil.countryProgress(context, "50006") == 0 && doneCount >= 23) {
			uploadIds.add("50006");
		}
		if (uploadIds != null && uploadIds.size() > 0) {
			// Each queued ID is paired with state "1". StringBiz joins the two arrays into one
			// JSON string, which MedalManager then marks and syncs.
			String[] batch = new String[uploadIds.size()];
			String[] states = new String[uploadIds.size()];
			for (int i = 0; i < uploadIds.size(); i++) {
				batch[i] = uploadIds.get(i);
				states[i] = "1";
			}
			String str = StringBiz.spliceJson(batch, states);
			System.out.println("------processCountryMedalLogic----uploadId----------:"
					+ str);
			MedalManager.markAndSyncMedal(context, str);
		} else {
			finish();
		}
	}

	private void stopMusic() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private void clearBackgrounds() {
		rootLayout.setBackgroundResource(0);
		backButton.setBackgroundResource(0);
		titleImage.setBackgroundResource(0);
		levelOneButton.setBackgroundResource(0);
		introButton.setBackgroundResource(0);
		levelFourButton.setBackgroundResource(0);
		levelFiveButton.setBackgroundResource(0);
		levelSixButton.setBackgroundResource(0);
		levelTwoButton.setBackgroundResource(0);
		levelThreeButton.setBackgroundResource(0);

		medal1Image.setBackgroundResource(0);
		medal2Image.setBackgroundResource(0);
		medal3Image.setBackgroundResource(0);
	}

	/**
	 * Each call starts a new background thread running CountryGameSelectedMessageTask.
	 */
	private void startAnimation() {
		new Thread(new CountryGameSelectedMessageTask(this)).start();
	}

	@Override
	public void onClick(View v) {

		if (v == backButton) {

			handleBack();

		} else if (v == introButton) {

			Intent intent = new Intent(context,
					CountryIntroductionActivity.class);
			intent.putExtra("index", levelIndex);
			intent.putExtra("continents", continentIndex);
			startActivity(intent);

		}

		else if (v == levelOneButton || v == levelFourButton) {
			// Stage buttons one and four share this branch, as do two and five, and three and six
			// below. The AdvancePlay key is continentIndex * 5 + levelIndex, savePlayTimes gets
			// the 1-based stage, and startLevel gets the 0-based one.
			EventTracker.logEventWithParam(context, "AdvancePlay", ""
					+ (continentIndex * 5 + levelIndex), "entrance", "1");
			EventTracker.trackCustomEvent(5);
			int index = 1;
			savePlayTimes(index);
			startLevel(index - 1);
		}

		else if (v == levelTwoButton || v == levelFiveButton) {
			EventTracker.logEventWithParam(context, "AdvancePlay", ""
					+ (continentIndex * 5 + levelIndex), "entrance", "2");
			EventTracker.trackCustomEvent(5);
			int index = 2;
			savePlayTimes(index);
			startLevel(index - 1);
		}

		else if (v == levelThreeButton || v == levelSixButton) {
			EventTracker.logEventWithParam(context, "AdvancePlay", ""
					+ (continentIndex * 5 + levelIndex), "entrance", "3");
			EventTracker.trackCustomEvent(5);
			int index = 3;
			savePlayTimes(index);
			startLevel(index - 1);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back is consumed here and routed through handleBack, returning true. Other keys go to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
