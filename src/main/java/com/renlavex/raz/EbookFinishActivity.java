/*
 * Runs the reward screen shown after an ebook part. initData reads the level extra, draws a random
 * coin amount, stores the level and logs a PartFinished event, and starts profile and award tasks
 * for a logged-in online user. initViews lays out a closed box. A tap rotates the ray, plays the
 * glow frames and starts a worker thread, and stage 2 shows the coin frames and counts up to
 * coinsWon. countCompletedBooks and allPartsCompleted read stored book progress in groups of 20
 * for other objects that hold this activity.
 */
package com.renlavex.raz;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.DisplayConfig;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.RiseNumberTextView;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.widgets.FrameAnimation;

public class EbookFinishActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * False after initData and set true when the box is tapped.
	 */
	boolean opened;
	String partName;
	int level;
	private int partIndex;
	int partCoins;

	Context context;
	ImageView openBoxButton;
	private ImageView rewardGlow;
	private ImageView coinGlow;
	private ImageView coinIcon;
	private ImageView lightRay;
	RiseNumberTextView coinCounter;
	private RelativeLayout bottomBar;
	private float scaleX, scaleY;
	private int coinAnimDuration;
	String bookName;

	int coinsWon;
	int coinStep;
	int rise1000, rise1600;
	private int tickDuration;

	private VideoBiz videoBiz;
	private FrameAnimation glowAnimator;
	private FrameAnimation coinAnimator;

	Handler handler = new EbookFinishHandler(this);

	public EbookFinishActivity()
	{
		this.scaleX = 1.0f;
		this.scaleY = 1.0f;
		this.coinAnimDuration = 50;
		this.rise1000 = 1000;
		this.rise1600 = 1600;
		this.tickDuration = 50;
		this.coinsWon = 20;
		this.coinStep = 5;
		this.bookName = "";
		this.partIndex = 1;
	}

	private void startLightRotation()
	{
		Animation rotatingLight = AnimationUtils.loadAnimation(this, R.anim.always_rotate);
		rotatingLight.setInterpolator(new LinearInterpolator());
		this.lightRay.setVisibility(View.VISIBLE);
		if (rotatingLight != null)
		{
			this.lightRay.startAnimation(rotatingLight);
		}
	}

	/**
	 * Stage 1 shows only the glow and plays its frames. Stage 2 hides the glow and shows the coin
	 * frames, icon and a counter reading 5 before the count starts. Other values only clear the
	 * box animation.
	 */
	final void showStage(final int n)
	{
		this.openBoxButton.clearAnimation();
		if (n == 1)
		{
			this.openBoxButton.setVisibility(View.INVISIBLE);
			this.rewardGlow.setVisibility(View.VISIBLE);
			this.coinGlow.setVisibility(View.INVISIBLE);
			this.coinIcon.setVisibility(View.INVISIBLE);
			this.coinCounter.setVisibility(View.INVISIBLE);
			this.glowAnimator.play(1);
			return;
		}
		if (n == 2)
		{
			this.openBoxButton.setVisibility(View.INVISIBLE);
			this.rewardGlow.setVisibility(View.INVISIBLE);
			this.coinGlow.setVisibility(View.VISIBLE);
			this.coinIcon.setVisibility(View.VISIBLE);
			this.coinCounter.setVisibility(View.VISIBLE);
			this.coinCounter.setText("5");
			this.coinAnimator.play(1);
			animateCoinCount();
		}
	}

	final void submitAward(final int coinCost, final boolean flag, final int n)
	{
		new EbookFinishModifyCoinTask(this, coinCost, n, flag).execute();
	}

	private void positionView(final View view, final int n)
	{
		// Uses the same finishPositions slots as the country reward screen: 0 for the box, 1 for
		// the glow, coin frames and ray, 2 for the icon and 3 for the counter.
		this.videoBiz.setViewPositionNoSuoxiao(view, n, DisplayConfig.finishPositions, this.scaleX, this.scaleY);
	}

	// Counts the books of the group of 20 holding book number n whose first part is finished
	final int countCompletedBooks(final int n)
	{
		// n up to 20 selects books 1 to 20, 21 to 40 selects books 21 to 40, 41 to 60 selects
		// books 41 to 60, and 61 to 80 selects books 61 to 80. Anything above 80 falls back to
		// books 1 to 20.
		int n2 = 0;
		int n3 = 40;
		if (n <= 20)
		{
			n3 = 0;
		}
		else if (n <= 40)
		{
			n3 = 20;
		}
		else if (n > 60)
		{
			if (n <= 80)
			{
				n3 = 60;
			}
			else
			{
				n3 = 0;
			}
		}
		for (int i = 1; i <= 20; ++i)
		{
			// The stored key is the book number followed by a 0, that is (n3 + i) * 10. For n = 40
			// the keys run 210, 220 up to 400, and a book counts only when its stored value is
			// exactly 1.
			if (CommonSharePreferences.getOneBookGuankaLevel(this.context, Float.valueOf(String.valueOf(n3 + i) + "0").intValue()) == 1)
			{
				++n2;
			}
		}
		return n2;
	}

	private void initData()
	{
		this.context = this;
		MediaCommon.soundPoolInit(this.context);
		this.scaleX = this.width / 1280.0f;
		this.scaleY = this.height / 720.0f;
		this.videoBiz = new VideoBiz();
		this.opened = false;
		this.level = this.getIntent().getExtras().getInt("level");
		// A level ending in 6 draws with 10 as the argument and any other with 50; level 46 thus
		// uses 10 and gives partIndex 7.
		if (this.level % 10 == 6)
		{
			this.coinsWon = BaseCommon.randDatax_n(10);
		}
		else
		{
			this.coinsWon = BaseCommon.randDatax_n(50);
		}
		this.partIndex = this.level % 10 + 1;
		this.bookName = EventTracker.getBookTitle(this.level);
		CommonSharePreferences.setOneBookLevel(context, level);
		// partCoins is read right after setOneBookLevel has stored this level.
		this.partCoins = CommonSharePreferences.getOneBookGuankaLevel(this.context, this.level);
		EventTracker.logEventWithValue(this.context, "PartFinished", String.valueOf(this.bookName) + this.partIndex);
		// The coins are always added to the stored total. Logged-in users who are offline also get
		// setAddCoin, while those online get getProfile and syncAward instead.
		CommonSharePreferences.setAddMyJinbi(this.context, this.coinsWon);
		if (User.isLogin(this.context) && !new MyToast().hasInternetConnection(this.context))
		{
			CommonSharePreferences.setAddCoin(this.context, this.coinsWon);
		}
		if (User.isLogin(this.context) && new MyToast().hasInternetConnection(this.context))
		{
			this.getProfile();
		}
		if (User.isLogin(this.context) && new MyToast().hasInternetConnection(this.context))
		{
			this.syncAward();
		}
	}

	private void initViews()
	{
		this.bottomBar = (RelativeLayout) this.findViewById(R.id.free_main);
		this.openBoxButton = (ImageView) this.findViewById(R.id.activity_message_box);
		this.rewardGlow = (ImageView) this.findViewById(R.id.activity_games_finish_glow);
		this.lightRay = (ImageView) this.findViewById(R.id.activity_games_finish_ray);
		this.coinGlow = (ImageView) this.findViewById(R.id.activity_games_finish_coin);
		this.coinIcon = (ImageView) this.findViewById(R.id.activity_games_finish_coin_icon);
		this.openBoxButton.setOnClickListener(this);
		this.coinCounter = (RiseNumberTextView) this.findViewById(R.id.activity_games_finish_coin_counter);
		this.positionView(this.openBoxButton, 0);
		this.positionView(this.rewardGlow, 1);
		this.positionView(this.coinGlow, 1);
		this.positionView(this.lightRay, 1);
		this.positionView(this.coinIcon, 2);
		this.positionView(this.coinCounter, 3);
		this.openBoxButton.setVisibility(View.VISIBLE);
		this.rewardGlow.setVisibility(View.INVISIBLE);
		this.lightRay.setVisibility(View.INVISIBLE);
		this.coinGlow.setVisibility(View.INVISIBLE);
		this.coinIcon.setVisibility(View.INVISIBLE);
		this.coinCounter.setVisibility(View.INVISIBLE);
		this.clearAnimations();
		this.preloadAsync();
		// Both animators are built after the views are placed and hidden, so their first frames
		// land in the positioned glow and coin views.
		this.glowAnimator = new FrameAnimation(this.context, this.rewardGlow, DisplayConfig.boxFrames, this.coinAnimDuration, true);
		this.coinAnimator = new FrameAnimation(this.context, this.coinGlow, DisplayConfig.coinFrames, this.coinAnimDuration, false);
	}

	private void openBoxAnimation()
	{
		this.startLightRotation();
		this.showStage(1);
		new Thread(new EbookFinishTimeoutRunnable(this)).start();
	}

	final void animateCoinCount()
	{
		MediaCommon.playJinbiSoundPool(this.context);
		this.coinCounter.setNumber(this.coinsWon);
		// The count runs from coinStep to coinsWon at tickDuration per step, 50 here: 20 coins
		// give (20 - 5) * 50 = 750.
		this.coinCounter.setDuration((this.coinsWon - this.coinStep) * this.tickDuration);
		this.coinCounter.start();
		this.coinCounter.setOnEnd(new EbookFinishCallback(this));
	}

	final void preloadAsync()
	{
		new Thread(new EbookFinishSequenceRunnable(this)).start();
	}

	private void syncAward()
	{
		new EbookFinishBookLevelTask(this).execute();
	}

	private void getProfile()
	{
		new EbookFinishProfileTask(this).execute();
	}

	final void runBackgroundTask()
	{
		new Thread(new EbookFinishDelayRunnable(this)).start();
	}

	final boolean allPartsCompleted()
	{
		// True only when each of the four groups, books 1 to 80, has all 20 books finished; the
		// arguments 20, 40, 60 and 80 pick the groups.
		final int countCompletedBooks = this.countCompletedBooks(20);
		final int countCompletedBooks2 = this.countCompletedBooks(40);
		final int countCompletedBooks3 = this.countCompletedBooks(60);
		final int countCompletedBooks4 = this.countCompletedBooks(80);
		return countCompletedBooks == 20 && countCompletedBooks2 == 20 && countCompletedBooks3 == 20 && countCompletedBooks4 == 20;
	}

	private void clearAnimations()
	{
		this.openBoxButton.clearAnimation();
		this.rewardGlow.clearAnimation();
		this.coinGlow.clearAnimation();
		this.lightRay.clearAnimation();
	}

	@Override
	public void onClick(final View view)
	{
		if (view == this.openBoxButton)
		{
			this.opened = true;
			this.openBoxButton.setVisibility(View.INVISIBLE);
			this.openBoxAnimation();
			MediaCommon.playOpenBox(this);
		}
	}

	@Override
	protected void onCreate(final Bundle bundle)
	{
		super.onCreate(bundle);
		this.setContentView(R.layout.random_gold);
		this.initData();
		this.initViews();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		this.handler.removeCallbacksAndMessages(null);
		// Messages that worker threads still send after this point reach a handler that ignores them.
		this.handler = new Handler();
		this.clearAnimations();
	}

	@Override
	public boolean onKeyDown(final int n, final KeyEvent keyEvent)
	{
		boolean b = false;
		// Key code 4 is KEYCODE_BACK. The screen closes and the key is consumed; other keys go to
		// the base class.
		if (n == 4)
		{
			this.clearAnimations();
			this.finish();
			b = true;
		}
		else
		{
			b = super.onKeyDown(n, keyEvent);
		}
		return b;
	}
}
