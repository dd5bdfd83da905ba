/*
 * Shows a coin reward, whose amount comes from the "gold_coin" intent extra. The amount picks a
 * sound and the coin image, which enters with an animation. Tapping anywhere, the collect button
 * or the back key runs collectCoins. Online, that shows progress and starts a background fetch.
 * Offline, it shows a toast, reports RESULT_OK and closes through releaseAndFinish.
 */
package com.renlavex.raz.revision;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.MyToast;

public class GoldCoinCollectionActivity extends ProgressLailaiBaseActivity implements View.OnClickListener {
	
	Context context;
	
	private int goldCoin;
	
	private RelativeLayout rootLayout;
	private ImageView backgroundImage;
	private ImageView coinImage;
	private ClickImageView collectButton;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private VideoBiz videoBiz;
	
	private MediaPlayer mediaPlayer;
	
	String userAudioId;
	
	/**
	 * Created during field initialization, before onCreate runs.
	 */
	Handler handler = new GoldCoinHandler(this);
	
	private void init() {
		context = this;
		scaleX = (float) width / 1280.0f;
		scaleY = (float) height / 720.0f;
		videoBiz = new VideoBiz();
		
		// The starting intent must carry extras, since getExtras is dereferenced directly.
		goldCoin = this.getIntent().getExtras().getInt("gold_coin");
		userAudioId = this.getIntent().getExtras().getString("user_audio_id");
		// An amount of 8 plays gain_5gold, 25 plays gain_10gold and exactly 50 plays gain_20gold.
		// Amounts such as 40 or 100 play nothing.
		if (goldCoin <= 10) {
			playCoinMusic(R.raw.gain_5gold);        	        	
		} else if (goldCoin <= 30) {
			playCoinMusic(R.raw.gain_10gold);
		} else if (goldCoin == 50) {
			playCoinMusic(R.raw.gain_20gold);
		}		
	}
	
	/**
	 * The returned player is kept so onPause can release it. Failures are printed and the screen
	 * stays silent.
	 */
	private void playCoinMusic(int musicId) {
		try {
			mediaPlayer = MediaPlayerBiz.playMusicFromResId(context, mediaPlayer, musicId, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void positionView(View view, int id) {
		videoBiz.setViewPosition(view, id, ViewLayoutTables.rectSetAdUpper, scaleX, scaleY, 0, 0, 1.0f);
	}
	
	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rl_gold_coin_collection);
		backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
		coinImage = (ImageView) findViewById(R.id.coinImage);
		collectButton = (ClickImageView) findViewById(R.id.collectButton);
		
		positionView(backgroundImage, 0);
		positionView(collectButton, 1);
		positionView(coinImage, 2);
		
        // The image is named after the amount, for example 20 resolves "gold_coin_collection_20".
        int coinId = new BaseCommon().getImageId(context, "gold_coin_collection_"+goldCoin);
        coinImage.setImageResource(coinId);
        
        new AnimationBiz().startAnimationMoveAndGradient(coinImage, 872, scaleX, scaleY);
        
		rootLayout.setOnClickListener(this);
		collectButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v == collectButton || v == rootLayout) {
			collectCoins();		
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gold_coin_collection);
		init();
		initViews();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if(mediaPlayer != null){
				mediaPlayer.pause();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDown = false;
		// The back key is consumed by returning true, so collectCoins decides how the screen
		// closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			collectCoins();
			isKeyDown = true;
		} else {
			isKeyDown = super.onKeyDown(keyCode, event);// 其他keycode返回原父类处理
		}
		
		return isKeyDown;
	}
	
	private void collectCoins() {
		setTopView("正在加载中...");
		rlDefineProgress.setVisibility(View.VISIBLE);
		// Without a connection, progress is hidden and the screen closes with RESULT_OK, so the
		// caller is not left waiting.
		if(new MyToast().hasInternetConnection(context)){
			startAnimationView();
			new Thread(new CoinFetchRunnable(this)).start();
		}else{
			rlDefineProgress.setVisibility(View.GONE);
			new MyToast().showTextToast(context, "网络异常，获取金币失败");
			setResult(RESULT_OK);
			releaseAndFinish();
		}
	}
	
	/**
	 * Clears the three images before finishing. It is callable from other classes in this package.
	 */
	final void releaseAndFinish(){
		backgroundImage.setImageResource(0);
		coinImage.setImageResource(0);
		collectButton.setImageResource(0);
		finish();
	}
	
}
