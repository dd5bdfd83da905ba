/*
 * Presents an introduction to paid reviews and lets a logged-in user buy review counts. A
 * GoodsThread is started at launch, and again when the buy button is tapped while productId is
 * empty. The productId, count and price fields are read when the buy dialog is built. Tapping
 * option 2 or 3 swaps which hint image animates and plays a narration clip; when the clip
 * completes, message 1 or 2 goes to handler. The dialog's period rows and its close and cancel
 * views are wired to separate listener classes that receive this activity, and the dialog or the
 * option images.
 */
package com.renlavex.raz.revision;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.RecordGoods;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.MyToast;

public class CommentsIntroductionActivity extends BaseActivity implements View.OnClickListener{
	Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;
	private MediaPlayer musicPlayer;
	private ImageView closeButton;
	private ImageView tabImage1;
	private ClickImageView buyButton;
	private ImageView optionImage1;
	private ImageView optionImage2;
	ImageView optionHint2;
	private ImageView optionImage4;
	private ImageView optionImage3;
	ImageView optionHint3;
	RecordGoods goods;
	String productId;
	String pendingProductId = "";
	String pendingOrderId = "";
	String price1MonthText = "";
	String price3MonthText = "";	
	String count1MonthText = "";
	String count3MonthText = "";	
	boolean isMusicOn = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comments_introduction_layout);
		initData();
		initViews();
	}
	
	private void initData(){
		context = this;
		scaleX = (float) width / 1280.0F;
		scaleY = (float) height / 720.0F;
		videoBiz = new VideoBiz();
		loadGoods();
	}
	
	/**
	 * musicPlayer is reused through MediaPlayerBiz. If that call throws, the exception is printed
	 * and no completion listener is set.
	 */
	private void playSound(int resId,final boolean isContinue){
		try{			
			musicPlayer = MediaPlayerBiz.playMusicFromResId(context, musicPlayer, resId,false);
			musicPlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if(isContinue){
					    handler.sendEmptyMessage(1);
					}else{
						handler.sendEmptyMessage(2);
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void positionView(View view, int index){
		videoBiz.setViewPosition(view, index, ViewLayoutTables.rectSetAfUpper, scaleX, scaleY,0,0,1);
	}

	private void initViews(){
		closeButton = (ImageView) findViewById(R.id.backButton);
		// The close button uses rectSetUpperZ; every other view goes through positionView with
		// rectSetAfUpper.
		videoBiz.setViewPositionNoSuoxiao(closeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		tabImage1 = (ImageView) findViewById(R.id.tabImage1);
		buyButton = (ClickImageView) findViewById(R.id.buyButton);
		optionImage1 = (ImageView) findViewById(R.id.optionImage1);
		optionImage2 = (ImageView) findViewById(R.id.optionImage2);
		optionHint2 = (ImageView) findViewById(R.id.optionHint2);
		optionImage4 = (ImageView) findViewById(R.id.optionImage4);
		optionImage3 = (ImageView) findViewById(R.id.optionImage3);
		optionHint3 = (ImageView) findViewById(R.id.optionHint3);
		
		positionView(tabImage1, 0);
		positionView(optionImage1, 1);
		positionView(optionImage2, 2);
		positionView(optionHint2, 3);
		positionView(optionImage4, 4);
		positionView(optionImage3, 5);
		positionView(optionHint3, 6);
		positionView(buyButton, 7);

		closeButton.setOnClickListener(this);
		// Only options 2 and 3, the close button and the buy button listen for taps; option images
		// 1 and 4 are just positioned.
		optionImage2.setOnClickListener(this);
		optionImage3.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		
	}
	
	/**
	 * This stops the animation on view and sets its still image, then gives view3 the animated
	 * drawable and starts it. A null view3 only resets view.
	 */
	final void switchImage(ImageView view, int res1, ImageView view3, int res2){
		    view.clearAnimation();
			view.setImageResource(res1);		
		if(view3!=null){
			view3.setImageResource(res2);
			AnimationBiz.startAnimationView(view3);
		}
	}
	
	Handler handler = new CommentsHandler(this);
	
	@Override
	public void onClick(View v) {
		if(v==closeButton){
			finish();
		}else if(v == optionImage2){
			// Option 2 resets hint 3 to its still image and animates hint 2; its clip posts
			// message 1 when it finishes.
			switchImage(optionHint3, R.drawable.comments_introduction_option_shou_3, optionHint2, R.drawable.comments_introduction_option_shou_2_anim);
			playSound(R.raw.comment_order_2, true);
		}else if(v==optionImage3){
			switchImage(optionHint2, R.drawable.comments_introduction_option_shou_2, optionHint3, R.drawable.comments_introduction_option_shou_3_anim);
			playSound(R.raw.comment_order_3, false);
		}		
		else if(v==buyButton){
			if(User.isLogin(context)){
				// Without a product id the dialog is not shown, and the goods request is started
				// again.
				if(!StringBiz.isEmpty(productId)){
					showBuyDialog();
				}else{
					new MyToast().showTextToast(context, "获取产品Id失败");
					loadGoods();
				}
			}else{
				new DialogBiz().gotoLogin(context);
			}
		}
	}
	
	private void loadGoods(){
		// Offline, only a toast appears and productId keeps its current value.
		if(new MyToast().hasInternetConnection(context)){
			new Thread(new GoodsThread(this)).start();
		}else{
			new MyToast().showTextToast(context, getString(R.string.is_loading_failure));
		}
	}
	
	/*
	 * 购买模块
	 */
	private void showBuyDialog() {
		// The layout is set after show() because AlertDialog installs its own content on first
		// show and would replace a layout set earlier.
		AlertDialog builder = new AlertDialog.Builder(context).create();
		builder.show();
		Window window = builder.getWindow();
		window.setContentView(R.layout.period_buy_dialog);
		TextView titleText = (TextView) window.findViewById(R.id.title);
		ImageView option1Image = (ImageView) window
				.findViewById(R.id.option1Image);
		ImageView option2Image = (ImageView) window
				.findViewById(R.id.option2Image);
		ClickImageView closeView = (ClickImageView) window
				.findViewById(R.id.closeView);
		ClickImageView cancelView = (ClickImageView) window
				.findViewById(R.id.cancelView);
		RelativeLayout option1Layout = (RelativeLayout) window
				.findViewById(R.id.option1Layout);
		RelativeLayout option2Layout = (RelativeLayout) window
				.findViewById(R.id.option2Layout);
		TextView oneMonthText = (TextView) window
				.findViewById(R.id.oneMonthText);
		TextView threeMonthText = (TextView) window
				.findViewById(R.id.threeMonthText);

		titleText.setText("购买点评次数");
		titleText.setVisibility(View.VISIBLE);
		// For a count of "10" and a price of "30", the line reads "· 10次（1个月有效）30元".
		oneMonthText.setText("· "+count1MonthText + "次" + "（1个月有效）" + price1MonthText
				+ "元");
		threeMonthText.setText("· "+count3MonthText + "次" + "（3个月有效）" + price3MonthText
				+ "元");
        // Both period listeners receive both option images.
        option1Layout.setOnClickListener(new PeriodOneClickListener(this,option1Image,option2Image));
		
		option2Layout.setOnClickListener(new PeriodThreeClickListener(this,option1Image,option2Image));

		closeView.setOnClickListener(new DialogCloseListener(this,builder));
		
		cancelView.setOnClickListener(new DialogCancelListener(this,builder));
		
		// Touching outside the dialog also cancels it.
		builder.setCanceledOnTouchOutside(true);
	}
	
	/**
	 * musicPlayer is nulled after release, so a second call does nothing.
	 */
	private void releaseMusic(){
		if (musicPlayer != null) {
			musicPlayer.release();
			musicPlayer = null;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseMusic();
	}
}
