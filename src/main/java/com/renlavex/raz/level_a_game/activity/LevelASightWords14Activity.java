/*
 * Runs a tap-the-right-picture round over nine tiles laid out on a 1280x720 design grid that is
 * scaled to the screen. Each round, nextRound builds order from indexList, plays the prompt sound
 * and paints every tile with the frame picked by its order value; tiles showing frame 0, 1 or 2
 * count as right. onClick filters taps through an 800 ms gap and the busy flag before checkAnswer
 * scores one tile. A right tap starts a 1.5 s thread that posts message 0, and the handler then
 * plays the video at soundPath. The next round starts from message 1 about a second later, or from
 * the video's completion or error listener.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.data.LevelRectData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.MediaCommon;

/** Level A 第14个 sight word 点选游戏 */
public class LevelASightWords14Activity extends BaseActivity implements
		View.OnClickListener {

	Context context;
	private VideoBiz videoBiz;
	private float scaleX = 1f;
	private float scaleY = 1f;
	/**
	 * Only one player exists at a time: playSound releases the old one before creating a new one,
	 * and onDestroy releases the last.
	 */
	private MediaPlayer mediaPlayer = null;
	private String word = ""; // app当前应该显示的word如am
	private String basePath = ""; // 当前word的音频文件夹的路径
	private String imagePath = ""; // 图片文件夹路径

	private int tapCount = 0;
	private int level = 0;
	/**
	 * Set to indexList.length (9) in init; it sizes order.
	 */
	private int itemCount = 0;

	private ImageView hintImage, soundButton, backButton;
	ImageView firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage, seventhImage, eighthImage, ninthImage;
	private RelativeLayout rootLayout;
	/**
	 * One flag per tile index. A true entry makes checkAnswer ignore repeat taps on that tile
	 * until resetAnswers clears it at the next round; indices 0 to 8 are used.
	 */
	private boolean[] answered;
	/**
	 * order[i] is the frame number shown on tile i. It selects both the picture
	 * (sw14Frames[order[i]]) and whether tile i is a right answer.
	 */
	private int[] order;
	private int[] indexList = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

	// 以下是视频需要用到的
	MyVideoView videoView;
	/**
	 * The .mp4 path that handler message 0 passes to playVideo.
	 */
	String soundPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levela_sightwords14);
		
		// init must run before initViews, because it creates videoBiz, the scale factors and the
		// arrays that initViews and nextRound read.
		init();
		initViews();
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	private void init() {
		level = 14;
		word = "has";
		context = LevelASightWords14Activity.this;
		imagePath = ConstantEbook.path_sightwords_levela + "images/";
		basePath = ConstantEbook.path_sightwords_levela;
		soundPath = basePath + "sw14_sound_has.mp4";

		// Maps the 1280x720 design grid onto the screen; for example, a 1920x1080 screen gives 1.5
		// on both axes.
		scaleX = width / (float) 1280;
		scaleY = height / (float) 720;
		videoBiz = new VideoBiz();
		
		answered = new boolean[10];
		resetAnswers();
		
		itemCount = indexList.length;
		order = new int[itemCount];
	}

	private void positionView(View view, int index) {
		// Places the view at entry index of RECTS_151X206, scaled by scaleX and scaleY, so tile i
		// always lands in the same slot.
		videoBiz.setViewPosition(view, index,LevelRectData.RECTS_151X206, scaleX, scaleY, 0, 0, 1.0f);
	}

	private void initViews() {

		rootLayout = (RelativeLayout) findViewById(R.id.layoutbase);
		videoView = (MyVideoView) findViewById(R.id.video);
		
		firstImage = (ImageView) findViewById(R.id.iv_13);
		firstImage.setOnClickListener(this);
		secondImage = (ImageView) findViewById(R.id.iv_21);
		secondImage.setOnClickListener(this);
		thirdImage = (ImageView) findViewById(R.id.iv_22);
		thirdImage.setOnClickListener(this);
		hintImage = (ImageView) findViewById(R.id.iv_hint);
		hintImage.setOnClickListener(this);
		fourthImage = (ImageView) findViewById(R.id.iv_23);
		fourthImage.setOnClickListener(this);
		fifthImage = (ImageView) findViewById(R.id.iv_31);
		sixthImage = (ImageView) findViewById(R.id.iv_32);
		fifthImage.setOnClickListener(this);
		sixthImage.setOnClickListener(this);
		seventhImage = (ImageView) findViewById(R.id.iv_33);
		eighthImage = (ImageView) findViewById(R.id.iv_41);
		ninthImage = (ImageView) findViewById(R.id.iv_42);
		seventhImage.setOnClickListener(this);
		eighthImage.setOnClickListener(this);
		ninthImage.setOnClickListener(this);
		
		backButton = (ImageView) this.findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		soundButton = (ImageView) this.findViewById(R.id.iv_sound);
		soundButton.setOnClickListener(this);
		videoBiz.setViewPosition(backButton, 0,ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1.0f);
		
		// The hint is placed on slot 0, the same slot as firstImage, and onClick scores a hint tap
		// as a tap on the first tile.
		hintImage.setVisibility(View.GONE);
		positionView(hintImage, 0); 
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "sw14_bg"));
		videoView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, ("sw14_bg")));
		
		// The first round starts straight away from onCreate.
		nextRound();
	}

	/** 当前轮游戏结束，进入下一轮 */
	final void nextRound() {
		// order must be rebuilt before the showImage calls below, since each one reads
		// order[index]. Sound file 0 is the round prompt; sound file 1 is played on right answers
		// and by the sound button.
		order = BaseCommon.getList(indexList);

		// 播放音频
		playSound(basePath + ResourceNames.sw14SoundFiles[0]);
		
		resetAnswers();
		// The right tile of the last round left busy set; the new tiles take taps again.
		busy = false;
		// Tile views map to indices 0 to 8 in this order, and these are the same indices onClick
		// passes to checkAnswer.
		showImage(firstImage, 0);
		showImage(secondImage, 1);
		showImage(thirdImage, 2);
		showImage(fourthImage, 3);
		showImage(fifthImage, 4);
		showImage(sixthImage, 5);
		showImage(seventhImage, 6);
		showImage(eighthImage, 7);
		showImage(ninthImage, 8);
		
		// Counts rounds but is clamped: the sixth and every later call leave it at 5.
		roundCount++;
		if (roundCount > 5) {
			roundCount = 5;
		}
	}

	/** 显示当前的图片 */
	private void showImage(ImageView img, int index) {
		// Clearing the foreground removes the right mark that checkAnswer set with
		// setImageResource. The picture itself lives in the background.
		img.setImageDrawable(null);
		positionView(img, index);
		img.setVisibility(View.VISIBLE);
		img.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, ResourceNames.sw14Frames[order[index]]));
	}

	private void hideHint() {
		hintImage.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(hintImage);
	}

	/** 重置答题状态 */
	private void resetAnswers() {
		for (int index = 0; index < answered.length; index++) {
			answered[index] = false;
		}
	}
	
	/**
	 * Grows by one on each right tap and is not reset between rounds.
	 */
	int correctCount = 0;
	private int roundCount = 0;
	/**
	 * True while a tap is being handled; onClick drops tile taps while it is set.
	 */
	boolean busy = false;

	/** 检测答案判断 */
	private void checkAnswer(ImageView img, int index) {
		// A tile that has already been answered is ignored. Busy is cleared here and on a wrong
		// answer so that the next tap is accepted; after a right answer nextRound clears it.
		if (answered[index]) {
			busy = false;
			return;
		}
		
		// The frame value, not the tile position, decides the result. For example, if order[4] is
		// 2, the fifth tile is right; if order[4] is 7, it is wrong.
		if (order[index] == 0 || order[index] == 1 || order[index] == 2) {
			img.setImageResource(R.drawable.shared_picself_garden_right);
			answered[index] = true;
			
			// 播放音频
			playSound(basePath + ResourceNames.sw14SoundFiles[1]);
			// busy stays true after a right tap, so no other tile scores during the delay and
			// video that follow.
			correctCount++;
			// The 1.5 s wait runs on a worker thread so the UI keeps drawing. The message goes to
			// handler, which runs on the main thread, where views may be changed.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(1500);
						handler.sendEmptyMessage(0);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		} else {
			// On a wrong tap the tile shakes and the error sound plays. busy is cleared so the
			// next tap can be scored once the 800 ms gap has passed.
			CommonAnimation.shakeAnimation(context, img);
			
			MediaCommon.playFuxiError(context);
			busy = false;
		}
	}

	/**
	 * Updated only by tile taps that pass the gap check.
	 */
	private long lastClickTime = 0;
	@Override
	public void onClick(View v) {
		// The sound and back buttons skip both the gap check and busy.
		if (v == soundButton) {
			playSound(basePath + ResourceNames.sw14SoundFiles[1]);
		} else if (v == backButton) {
			finish();
		} else {
			// For example, taps at 1000 ms and 1600 ms: the second is 600 ms later and is dropped
			// without updating lastClickTime, so a tap at 1900 ms (900 ms after 1000) is accepted.
			if (System.currentTimeMillis() - lastClickTime > 800) {
				lastClickTime = System.currentTimeMillis();
				if (busy) {
					return;
				}
				// Set before checkAnswer, which clears it again on a repeat or wrong tap.
				busy = true;
				if (v == firstImage || v == hintImage) {
					checkAnswer(firstImage, 0);
					hideHint();
				} else if (v == secondImage) {
					checkAnswer(secondImage, 1);
				} else if (v == thirdImage) {
					checkAnswer(thirdImage, 2);
				} else if (v == fourthImage) {
					checkAnswer(fourthImage, 3);
				} else if (v == fifthImage) {
					checkAnswer(fifthImage, 4);
				} else if (v == sixthImage) {
					checkAnswer(sixthImage, 5);
				} else if (v == seventhImage) {
					checkAnswer(seventhImage, 6);
				} else if (v == eighthImage) {
					checkAnswer(eighthImage, 7);
				} else if (v == ninthImage) {
					checkAnswer(ninthImage, 8);
				}
			}
		}
	}

	private void playSound(String path) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// prepare runs synchronously on the calling thread. Any failure, such as a missing
			// file, is printed and swallowed, so the game continues without sound.
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there.
	 * Message 0 starts the video; message 1 returns to the game and begins the next round.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Stops any earlier playback before the video view is reused.
				videoView.stopPlayback();
				videoView.setVisibility(View.GONE);
				rootLayout.setVisibility(View.VISIBLE);
				playVideo(videoView,soundPath);
				break;
			case 1:
				videoView.setVisibility(View.GONE);
				rootLayout.setVisibility(View.VISIBLE);
				nextRound();
				break;

			default:
				break;
			}
		}
	};
	
	private void startPlayback() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					handler.sendEmptyMessage(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * A null or empty path does nothing, so neither the timer nor the listeners will start a next
	 * round from here.
	 */
	public void playVideo(final MyVideoView videoView,String videoPath){
		try {
			if (videoPath != null && !videoPath.equals("")) {
				// The timer starts before the video. Message 1 arrives about 1 s later and hides
				// the video and calls nextRound, whether or not playback has finished.
				startPlayback();
				videoView.setVisibility(View.VISIBLE);
				System.out.println("path :" + videoPath);
				videoView.setVideoURI(Uri.parse(videoPath));
				videoView.requestFocus();
				videoView.start();
				// nextRound is also called from here on completion and from the error listener
				// below, in addition to the timer's message 1.
				videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						videoView.setVisibility(View.GONE);
						rootLayout.setVisibility(View.VISIBLE);
						nextRound();
					}
				});
				// The game layout is hidden only once the video is prepared, so the screen keeps
				// the game until frames are ready.
				videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						rootLayout.setVisibility(View.GONE);
					}
				});
				videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						videoView.setVisibility(View.GONE);
						rootLayout.setVisibility(View.VISIBLE);
						nextRound();
						return false;
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
