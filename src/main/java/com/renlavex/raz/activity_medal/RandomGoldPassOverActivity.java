/*
 * Shows the reward screen after a country level. It grants a gold amount derived from the coin
 * extra, waits for a tap on a treasure box, then plays an explosion frame animation and a coin
 * animation with a rising counter. onCreate runs initData, which reads the extras and records
 * coins and events, then initViews, which lays out the views, starts the countdown thread and may
 * upload the country level. Helper threads and tasks use this activity's package-visible fields
 * and post numbered messages to handler, a PassOverHandler built with this activity.
 */
package com.renlavex.raz.activity_medal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.DisplayConfig;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.data.PpImageTable;
import com.renlavex.raz.data.RiseNumberTextView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.widgets.FrameAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 随机金币通关结算界面
 */
public class RandomGoldPassOverActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout mainLayout;
	private RelativeLayout passportLayer;
	private ImageView successBackground;
	private ImageView passportImage;
	ImageView passportOverlay; //签名图片
	private TextView wonCoinsText;  //获得金币

	ImageView boxImage;

	private ImageView firstStageImage;
	private ImageView secondStageImage;
	private ImageView secondStageBadge;
	private ImageView glowImage;
	RiseNumberTextView riseNumberText;

	private int level;

	private VideoBiz videoBiz;
	/**
	 * Screen scale relative to a 1280 by 720 layout, set in initData. For example, a width of 1920
	 * gives scaleX 1.5.
	 */
	private float scaleX = 1;
	private float scaleY = 1;

	private FrameAnimation firstStageSpinner;
	private FrameAnimation secondStageSpinner;
	private int rollSpeed = 50;

	int shortDuration = 1000;
	int longDuration = 1600;

	/**
	 * With goldPenalty, this sets the counter run time in playCoinAnimation. goldCoins is replaced
	 * in initData, so its value of 20 holds only before then.
	 */
	private int coinStep = 30;
	int goldCoins = 20;
	int goldPenalty = 5;

	/**
	 * Set from CommonUtil.isRepeatPlay. CountryLevelTask skips the CountryFinished event when it
	 * is true.
	 */
	boolean repeatPlay = false;

	String countryName = "Netherlands";

	/**
	 * needSaveLevel = true，需要保存关卡，false：不需要保存关卡
	 */
	private boolean needSaveLevel = true;

	/**
	 * A negative countryIndex skips the country events, the played check and the country level
	 * upload.
	 */
	int countryIndex = 0;
	/**
	 * Stays -1 unless coin is non-zero, and processLettersMedals acts only for values 0 to 25.
	 */
	private int levelIndex = -1;
	Context context;
	int coin = 0;
	/**
	 * When true, PassOverTimerTask sends message 10 first, and showPassportIfPlayed shows the
	 * passport.
	 */
	boolean played = false;

	String countryLevel;

	Handler handler = new PassOverHandler(this);

	private void startGlowAnimation(){
		Animation animaion = AnimationUtils.loadAnimation(this,
				R.anim.always_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		animaion.setInterpolator(lin);
		glowImage.setVisibility(View.VISIBLE);
		if (animaion != null) {
			glowImage.startAnimation(animaion);
		}
	}

	/**
	 * Switches the box area to stage 1, the explosion frames, or to stage 2, the coin frames with
	 * counter and sound. Any other value only clears the box animation. Both stages need the
	 * spinners that initViews creates.
	 */
	final void showStage(int stage) {

		boxImage.clearAnimation();

		if (stage == 1) {

			boxImage.setVisibility(View.INVISIBLE);

			firstStageImage.setVisibility(View.VISIBLE);

			secondStageImage.setVisibility(View.INVISIBLE);
			secondStageBadge.setVisibility(View.INVISIBLE);

			riseNumberText.setVisibility(View.INVISIBLE);

			firstStageSpinner.play(1);

		} else if (stage == 2) {
			boxImage.setVisibility(View.INVISIBLE);

			firstStageImage.setVisibility(View.INVISIBLE);

			secondStageImage.setVisibility(View.VISIBLE);
			secondStageBadge.setVisibility(View.VISIBLE);

			riseNumberText.setVisibility(View.VISIBLE);
			// The counter shows 5, equal to goldPenalty, until playCoinAnimation sets goldCoins as
			// its number and starts it.
			riseNumberText.setText("5");

			secondStageSpinner.play(1);

			playCoinAnimation();
		}
	}

	final void startUploadTask(int coinNum, boolean isUnlock, int countDown) {
		new PassOverCoinUpdateTask(this, coinNum, countDown, isUnlock).execute();
	}

	private void setViewPosition(View view, int index) {
		videoBiz.setViewPositionNoSuoxiao(view, index, DisplayConfig.rewardViewRects, scaleX,
				scaleY);
	}

	private void initData() {
		context = this;
		MediaCommon.soundPoolInit(context);

		scaleX = width / 1280.0F;
		scaleY = height / 720.0F;
		videoBiz = new VideoBiz();

		boxOpened = false;

		// getExtras() must not be null: the screen expects level, countryIndex and coin extras.
		level = getIntent().getExtras().getInt("level");
		countryIndex = getIntent().getExtras().getInt("countryIndex");
		coin = getIntent().getExtras().getInt("coin");

		goldCoins = BaseCommon.randDatax_n(coin);

		// With coin 0, the save flag and letter index are not read, so needSaveLevel stays true
		// and levelIndex stays -1.
		if (coin != 0) {
			needSaveLevel = getIntent().getExtras().getBoolean("isNeedSaveLevel");
			levelIndex = getIntent().getExtras().getInt("index");
		}

		if (countryIndex >= 0) {
			countryName = EventTracker.getCountryName(countryIndex);
			int temp = 1;
			// temp is 1 for level 1 and 3 for any other level. So level 2 logs GameFinished with
			// the country name followed by 3.
			if (level != 1) {
				temp = level == 1 ? 2 : 3;
			}
			repeatPlay = CommonUtil.isRepeatPlay(context, countryIndex);
			EventTracker.logEventWithValue(context, "GameFinished", countryName + temp);
		}

		/**
		 * 金币数
		 */
		CommonSharePreferences.setAddMyJinbi(context, goldCoins);

		// When logged in but offline, the amount is also recorded through setAddCoin. When online,
		// getProfile loads the profile instead.
		if (User.isLogin(this) && !new MyToast().hasInternetConnection(this)) {
			CommonSharePreferences.setAddCoin(this, goldCoins);
		}

		if (User.isLogin(context) && new MyToast().hasInternetConnection(context)) {
			getProfile();
		}

		if (countryIndex >= 0) {
			played = CommonUtil.isPlayed(context, countryIndex, level);
			played = CommonUtil.isRepeatPlay(context, countryIndex);
		}
	}

	private void initViews() {

		mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		passportLayer = (RelativeLayout) findViewById(R.id.layout_passport);
		successBackground = (ImageView) findViewById(R.id.success_background);
		passportImage = (ImageView) findViewById(R.id.passport_image);
		passportOverlay = (ImageView) findViewById(R.id.passport_sign);


		// The three passport views use scaleX on both axes, so they keep their shape on screens
		// that are not 16 by 9.
		videoBiz.setViewPositionNoSuoxiao(successBackground, 2,
				ViewLayoutTables.rectSetI, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(passportImage, 0,
				ViewLayoutTables.rectSetI, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(passportOverlay, 1,
				ViewLayoutTables.rectSetI, scaleX, scaleX);


		wonCoinsText = (TextView) findViewById(R.id.result_text_won);

		boxImage = (ImageView) findViewById(R.id.treasure_box);


		firstStageImage = (ImageView) findViewById(R.id.explosion_animation);
		glowImage = (ImageView) findViewById(R.id.effect_back_light);

		secondStageImage = (ImageView) findViewById(R.id.coin_animation);
		secondStageBadge = (ImageView) findViewById(R.id.coin_back_animation);
		boxImage.setOnClickListener(this);

		riseNumberText = (RiseNumberTextView) findViewById(R.id.coin_rise_text);


		setViewPosition(boxImage, 0);
		setViewPosition(firstStageImage, 1);
		setViewPosition(secondStageImage, 1);
		setViewPosition(glowImage, 1);
		setViewPosition(secondStageBadge, 2);
		setViewPosition(riseNumberText, 3);


		boxImage.setVisibility(View.VISIBLE);

		firstStageImage.setVisibility(View.INVISIBLE);
		glowImage.setVisibility(View.INVISIBLE);

		secondStageImage.setVisibility(View.INVISIBLE);
		secondStageBadge.setVisibility(View.INVISIBLE);

		riseNumberText.setVisibility(View.INVISIBLE);

		clearAnimations();

		startCountdown();

		firstStageSpinner = new FrameAnimation(context, firstStageImage, DisplayConfig.openBoxFrames, rollSpeed, true);
		secondStageSpinner = new FrameAnimation(context, secondStageImage, DisplayConfig.coinFrames, rollSpeed, false);

		// 如果已登录、有网络、需要保存关卡并且国家索引有效
		if (User.isLogin(this) && new MyToast().hasInternetConnection(this)
				&& needSaveLevel && countryIndex >= 0) {
			uploadCountryLevel();
		}
	}

	/**
	 * Awards letter medals when levelIndex names a letter from 0 to 25. The progress medals 30001
	 * to 30003 are weighed only while unlockState[2][2] is 0, and the letter's own medal comes
	 * from letterMedalIds[levelIndex]. The collected IDs are sent together, and if none apply, the
	 * layout is hidden and the screen finishes. Indexes out of range do nothing.
	 */
	final void processLettersMedals() {
		if (levelIndex >= 0 && levelIndex < 26) {
			List<String> medalIds = new ArrayList<String>();
			if (MedalManager.unlockState[2][2] == 0) {
				String spLetterPlan = new CacheSp()
						.spGetLetterLearningProgress(context);
				int completedLettersCount = 0;
				boolean allLettersLearned = true;
				// The progress string holds one character per letter. "0" means not learned, and
				// any other character counts as done. Positions past the end of the string count
				// as not learned, so a short string clears allLettersLearned. For example,
				// "1101" gives 3 completed letters, and allLettersLearned is false.
				for (int i = 0; i < 26; i++) {
					if (i < spLetterPlan.length()) {
						String flag = spLetterPlan.substring(i, i + 1);
						if (StringBiz.isEmpty(flag)) {

						} else if (flag.equals("0")) {
							allLettersLearned = false;
						} else {
							completedLettersCount++;
						}
					} else {
						allLettersLearned = false;
					}
				}

				// The tiers follow the count: 1 or more letters gives 30001, 10 or more gives
				// 30002, and all 26 gives 30003, each only while its unlockState entry is 0. For
				// example, 12 learned letters with all entries at 0 gives 30001 and 30002.
				if (MedalManager.unlockState[2][0] == 0
						&& completedLettersCount >= 1) {
					medalIds.add("30001");
				}
				if (MedalManager.unlockState[2][1] == 0
						&& completedLettersCount >= 10) {
					medalIds.add("30002");
				}
				if (MedalManager.unlockState[2][2] == 0 && allLettersLearned) {
					medalIds.add("30003");
				}
			}

			String[] letterMedalIds = { "30004", "30005", "30006", "30007",
					"30008", "30009", "30010", "30011", "30012", "30013",
					"30014", "30015", "30016", "30017", "30018", "30019",
					"30020", "30021", "30022", "30023", "30024", "30025",
					"30026", "30027", "30028", "30029" };

			// The 26 IDs map one to one onto levelIndex 0 to 25, so index 2 gives 30006.
			String letterMedalId = letterMedalIds[levelIndex];
			int isGetMedal = CommonSharePreferences.getMedal(context, letterMedalId);

			// Added only while unlockState[2][3] is 0 and the medal is not already stored, so
			// replaying the same letter adds nothing.
			if (MedalManager.unlockState[2][3] == 0 && isGetMedal == 0) {
				medalIds.add(letterMedalId);
			}

			if (medalIds != null && medalIds.size() > 0) {
				String ids[] = new String[medalIds.size()];
				String values[] = new String[medalIds.size()];
				for (int i = 0; i < medalIds.size(); i++) {
					ids[i] = medalIds.get(i);
					values[i] = "1";
				}
				String uploadId = StringBiz.spliceJson(ids, values);
				System.out.println("-----processLettersMedalLogic-----uploadId----------:" + uploadId);
				MedalManager.markAndSyncMedal(context, uploadId);
			} else {
				mainLayout.setVisibility(View.INVISIBLE);
				finish();
			}

		}

	}

	final void showPassportIfPlayed() {
		if (played) {
			new CacheSp().spSetPassCountry(context, true);
			showPassport();
		}
	}

	/**
	 * Loads the country's passport page and signature from image files under path_passport_images,
	 * chosen through PpImageTable by countryIndex. The signature starts hidden, and
	 * scheduleFirstMessage posts message 9 after 800 ms. The coin line is in English only when
	 * languageType is English, and in Chinese otherwise.
	 */
	private void showPassport() {
		passportLayer.setVisibility(View.VISIBLE);

		// 切图
		String imgPath = ConstantEp.path_passport_images + PpImageTable.getOpenImage(countryIndex) + ".png";
		Drawable d1 = Drawable.createFromPath(imgPath);
		passportImage.setImageDrawable(d1);
		// 签名
		String signpath = ConstantEp.path_passport_images + PpImageTable.getSignImage(countryIndex) + ".png";
		Drawable d2 = Drawable.createFromPath(signpath);
		passportOverlay.setImageDrawable(d2);
		passportOverlay.setVisibility(View.INVISIBLE);

		scheduleFirstMessage();

		if (Constant.languageType == Constant.LANGUAGE_ENGLISH) {
			wonCoinsText.setText("Won gold coins: " + goldCoins);
		} else {
			wonCoinsText.setText("获得金币： " + goldCoins);
		}
		successBackground.setBackgroundResource(BaseCommon.getImageViewId(context,"guanka_success"));
	}

	private void scheduleFirstMessage() {
		Thread implt = new Thread(new PassOverDelayTask(this));
		implt.start();
	}

	/**
	 * 获取用户信息
	 */
	private void getProfile() {
		new PassOverLoadProfileTask(this).execute();
	}

	/**
	 * Starts the glow and the explosion stage, then a PassOverDelayRunnable thread. This is a
	 * different class from PassOverDelayTask, which scheduleFirstMessage uses.
	 */
	private void onBoxOpened() {
		startGlowAnimation();
		showStage(1);

		Thread implt = new Thread(new PassOverDelayRunnable(this));
		implt.start();
	}

	/**
	 * Plays the coin sound and runs the counter to goldCoins over (goldCoins - goldPenalty) *
	 * coinStep. For example, 20 coins give (20 - 5) * 30 = 450. PassOverSoundCallback receives the
	 * end of the run.
	 */
	final void playCoinAnimation() {
		MediaCommon.playJinbiSoundPool(context);

		riseNumberText.setNumber(goldCoins);
		riseNumberText.setDuration((goldCoins - goldPenalty) * coinStep);
		riseNumberText.start();
		riseNumberText.setOnEnd(new PassOverSoundCallback(this));
	}

	final void startCountdown() {
		Thread itmp = new Thread(new PassOverAnimRunnable(this));
		itmp.start();
	}

	/**
	 * 上传本地国家关卡信息
	 */
	private void uploadCountryLevel() {
		new CountryLevelTask(this).execute();
	}

	final void startPassOverTimer() {
		Thread iAuto = new Thread(new PassOverTimerTask(this));
		iAuto.start();
	}

	private void clearAnimations() {
		boxImage.clearAnimation();
		firstStageImage.clearAnimation();
		secondStageImage.clearAnimation();
		glowImage.clearAnimation();
	}

	boolean boxOpened;

	@Override
	public void onClick(View v) {
		if (v == boxImage) {

			boxOpened = true;
			boxImage.setVisibility(View.INVISIBLE);
			onBoxOpened();
			MediaCommon.playOpenBox(this);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.random_gold_passover);

		// initData must run first, because initViews needs the videoBiz, scale factors,
		// countryIndex and needSaveLevel that it sets.
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		mainLayout.setVisibility(View.INVISIBLE);
		clearAnimations();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears the animations and finishes, returning true so the key is consumed. Other
		// keys get the default handling.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			clearAnimations();
			finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
