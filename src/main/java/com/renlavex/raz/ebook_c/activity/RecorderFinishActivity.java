/*
 * Shows the reward screen after a recorded part is finished. initFromIntent reads the extras,
 * stores progress, logs the event and adds 20 coins. When the user is logged in and online, it
 * also starts the profile and coin sync tasks, then checks medal 60003. initViews lays out seven
 * views on a 1280x720 grid. Review uploads the recording, shows a dialog or opens the comments
 * introduction, depending on the cached review status; share opens a WeChat share dialog; again
 * reopens the recording list.
 */
package com.renlavex.raz.ebook_c.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.MyRecordNewActivity;
import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.revision.CommentsIntroductionActivity;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.MyToast;

public class RecorderFinishActivity extends ProgressLailaiBaseActivity
	implements View.OnClickListener {
	
	Context context;
	private VideoBiz videoBiz;
	
	private float scaleX = 1, scaleY = 1;
	
	private ImageView titleImage,
		badgeImage, cupImage;
	private ClickImageView reviewButton,
		shareButton, againButton;
	
	private TextView coinText;
	
	private int bookId;
	private String audioId, shareUrl;
	String shareTitle;
	/**
	 * The same amount is shown as the literal "+ 20" in initViews, so change both together.
	 */
	int coinReward = 20;
	
	int stageLevel, level;
	private int partNumber;
	String partName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recorder_finish);
		
		initFromIntent();
		initViews();
	}

	/**
	 * 构建参数
	 */
	private void initFromIntent() {
		context = this;
		
		// Factors against 1280x720; a 2560x1440 screen gives 2.0 for each. width and height are
		// inherited.
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		
		videoBiz = new VideoBiz();
		
		// getExtras() must not be null. Missing string extras give null and missing int extras
		// give 0.
		audioId = this.getIntent().getExtras().getString("audioId");
		
		bookId = this.getIntent().getExtras().getInt("bookId");
		shareUrl = this.getIntent().getExtras().getString("share_url");
		level = this.getIntent().getExtras().getInt("level");
		
		// Level 612 gives part 3 (612 % 10 + 1) and book title index 61 (612 / 10).
		partNumber = level % 10 + 1;
		partName = EventTracker.getBookTitle(level / 10);// 微信分享及统计内容
		
		CommonSharePreferences.setOneBookLevel(context, level);
		
		stageLevel = CommonSharePreferences.getOneBookGuankaLevel(context,
				level);
		
		EventTracker.logEventWithValue(
				context, 
				"PartFinished", 
				partName
				+ partNumber);
		
		//存入金币
		CommonSharePreferences.setAddMyJinbi(context, coinReward);
		// Nothing happens here when logged out or online; setAddCoin runs only for a logged-in
		// user with no connection.
		if(!User.isLogin(context) || new MyToast().hasInternetConnection(context))
			;
		else
			CommonSharePreferences.setAddCoin(context, coinReward);
			
		// Profile and coin sync run only with both a login and a connection.
		if(User.isLogin(context) && new MyToast().hasInternetConnection(context)) {
			getProfile();
			syncCoins();
		}
		
		getMedal();
	}

	final void submitReviewResult(
			int deltaAudioAmount,
			boolean sendPost,
			int ranking) {
		// ranking is passed before sendPost, the reverse of this method's parameter order, so keep
		// the task's constructor in mind when changing either.
		new CoinModifyTask(
				this,
				deltaAudioAmount,
				ranking,
				sendPost)
			.execute();
	}
	
	Handler handler = new RecorderFinishHandler(this);
	
	/**
	 * 对view进行相应的布局
	 */
	private void positionView(View view, int index) {
		videoBiz.setViewPosition(
				view, 
				index,
				ViewLayoutTables.rectSetAhUpper,
				scaleX,
				scaleY, 
				0, 0, 
				1.0f);
	}
	
	private void uploadAudio(String filePath) {
		// checkReviewStatus passes audioId here as the file path.
		new Thread(new ApplyReviewRunnable(this, filePath))
				.start();
	}
	
	/**
	 * 从控件中获取视图
	 */
	private void initViews() {
		titleImage = (ImageView) findViewById(R.id.recorder_finish_title);
		coinText = (TextView) findViewById(R.id.recorder_finish_coin);
		badgeImage = (ImageView) findViewById(R.id.recorder_finish_badge);
		cupImage = (ImageView) findViewById(R.id.recorder_finish_cup);
		
		reviewButton = (ClickImageView) findViewById(R.id.recorder_finish_review);
		shareButton = (ClickImageView) findViewById(R.id.recorder_finish_share);
		againButton = (ClickImageView) findViewById(R.id.recorder_finish_again);
		CommonAnimation.startAnimation(reviewButton, 0.9f);
		
		// Indexes 0 to 6 select rectangles from ViewLayoutTables.rectSetAhUpper; all of them use
		// offsets 0 and scale 1.
		positionView(titleImage, 0);// 标题
		positionView(badgeImage, 1);// 标志
		positionView(cupImage, 2);// 杯子
		
		positionView(reviewButton, 3);// 点评
		positionView(shareButton, 4);// 分享
		positionView(againButton, 5);// 再来一次
		
		positionView(coinText, 6);// 金币
		coinText.setText("+ 20");
		coinText.getPaint().setFakeBoldText(true);
		
		reviewButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		againButton.setOnClickListener(this);
		
	}

	private void checkReviewStatus() {
		CacheSp ps = new CacheSp();
		// status[0] is the credit count and status[1] the review URL. The credit is parsed only
		// when the URL is non-empty, and a non-numeric credit throws NumberFormatException.
		String[] status = ps.spGetReviewStatus(context);
		String credit = status[0];
		String reviewUrl = status[1];
		
		if(!StringBiz.isEmpty(reviewUrl)) {
			int iCredit = Integer.valueOf(credit);
			// A positive credit shows the progress view and uploads; zero shows a dialog with the
			// URL; a negative credit does nothing.
			if(iCredit > 0) {
				setTopView("正在提交点评中...");
				rlDefineProgress.setVisibility(View.VISIBLE);
				startAnimationView();
				uploadAudio(audioId);
			} else if (iCredit == 0) {
				new DialogBiz().showDefineDialog(
						context, 
						reviewUrl, 
						"0", 
						false, 
						scaleX, 
						scaleY);
			}
		} else {
			// With no cached review URL, the user is sent to the comments introduction screen.
			Intent intent = new Intent(
					context, CommentsIntroductionActivity.class);
			((Activity) context).startActivity(intent);
		}
	}
	
	private void syncCoins() {
		new BookLevelTask(this).execute();
	}

	private void getMedal() {
		// Only a medal count of 0 starts the sync, so a medal already held is not sent again.
		if(CommonSharePreferences.getMedal(context, "60003") == 0) {
			MedalManager.syncMedalAndFinish(context, "{\"60003\":1}", false);
		}
	}
	
	private void getProfile() {
		new RecorderProfileTask(this).execute();
	}
	
	@Override
	public void onClick(View v) {
		if(v == reviewButton) {//点评
			if(!StringBiz.isEmpty(audioId)) {
				checkReviewStatus();
			} else {
				// With no audioId there is no recording to review, so only the progress layout is
				// hidden.
				rlDefineProgress.setVisibility(View.GONE);
			}
		} else if(v == shareButton) {//分享
			ActivityBiz.shareToWxDialog(
					context, 
					partName, 
					shareUrl, 
					false, 
					"LuYinWanCheng");
		} else if(v == againButton) {//再来一次
			startActivity(new Intent(context, MyRecordNewActivity.class)
			.putExtra("is_show_all", true)
			.putExtra("is_once_book", false));
			// finish removes this screen, so pressing back on the recording list does not return
			// to it.
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen and returns true, so the superclass never sees that key.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

}
