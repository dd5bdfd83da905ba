/*
 * Runs a drag-and-drop matching game in which five sea-creature pieces, placed in shuffled slots,
 * must each be dropped onto their own outlined target. onCreate derives screen scale factors from
 * the inherited width and height, builds and positions every view through placeView, then starts
 * looping background music and an opening effect. onTouch moves a piece under the finger and, on
 * release, checks the drop point against each target's on-screen rectangle. A correct drop hides
 * the piece and counts it, a wrong drop snaps it back, and the fifth match opens the finish
 * screen. Two MediaPlayer fields are shared by the play, pause, resume and release methods.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.io.File;
import java.util.Random;

public class EbookGame007Activity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	private Context context;
	RelativeLayout gameLayout;
	/**
	 * Each movable piece has a matching target view, and onTouch compares against these fields by
	 * identity.
	 */
	private ImageView boardView, coralView, crabView, fishView, seaweedView,starfishView, coralTargetView, crabTargetView, fishTargetView,
			seaweedTargetView,starfishTargetView, bgFrontView, closeView;
	MediaPlayer bgPlayer;
	private MediaPlayer effectPlayer;
	/**
	 * Set in onPause so onResume restarts the effect only if it was playing when the activity
	 * paused.
	 */
	private boolean effectResume = false;

	Rect coralBounds, crabBounds, fishBounds, seaweedBounds,starfishBounds;
	int matchedCount = 0;
	/**
	 * Maps piece index (coral, crab, fish, seaweed, starfish) to a row of LevelPositions.S.
	 * shuffleSlots reorders it, and a failed drop uses it to send the piece home.
	 */
	int[] slotOrder = new int[] { 0, 1, 2, 3, 4};
	private Random random;
	/**
	 * Top-left of the dragged view during ACTION_MOVE, in raw screen coordinates.
	 */
	private int layoutLeft, layoutTop;
	/**
	 * Finger offset inside the view at ACTION_DOWN, so the view keeps its grip point while
	 * dragged.
	 */
	private float touchStartX, touchStartY; 

	public EbookGame007Activity() {
		bgPlayer = null;
		effectPlayer = null;
		// Seeding with the current time gives a different piece layout on each launch.
		random = new Random(System.currentTimeMillis());
		scaleX = 1.0f;
		scaleY = 1.0f;
		offsetX = 0;
		offsetY = 0;
		scale = 1.0f;
		viewWidth = 0;
		viewHeight = 0;
	}
	
	private float scaleX, scaleY;
	private int offsetX, offsetY;
	private float scale;
	/**
	 * Row i of LevelPositions.S gives four layout values, which are scaled by the factors set in
	 * onCreate. Rows 0 to 4 are piece slots, 5 the board, 6 the front layer, 7 to 11 the targets
	 * and 12 the close button.
	 */
	private void placeView(View v, int i){
		v.setLayoutParams(LayoutParameters.setViewPositionParams(
				LevelPositions.S[i][0], LevelPositions.S[i][1], LevelPositions.S[i][2], LevelPositions.S[i][3],
				scaleX, scaleY, offsetX, offsetY, scale));
	}
	private void initViews() {
		// Must run before the pieces are placed below, since their positions come from slotOrder.
		this.shuffleSlots();

		gameLayout = (RelativeLayout) findViewById(R.id.ebook_game007_mainlayout);
		gameLayout.setBackgroundDrawable(this.loadDrawable("eg007_bg.png"));

		boardView = (ImageView) findViewById(R.id.ebook_game007_board);
		boardView.setBackgroundDrawable(this.loadDrawable("eg007_bg_board.png"));
		this.placeView(boardView, 5);

		closeView = (ImageView) findViewById(R.id.ebook_game007_close);

		coralView = (ImageView) findViewById(R.id.ebook_game007_coral_view);
		crabView = (ImageView) findViewById(R.id.ebook_game007_crab_view);
		fishView = (ImageView) findViewById(R.id.ebook_game007_fish_view);
		seaweedView = (ImageView) findViewById(R.id.ebook_game007_seaweed_view);
		starfishView = (ImageView) findViewById(R.id.ebook_game007_starfish_view);

		coralView.setBackgroundDrawable(this.loadDrawable("eg007_coral.png"));
		crabView.setBackgroundDrawable(this.loadDrawable("eg007_crab.png"));
		fishView.setBackgroundDrawable(this.loadDrawable("eg007_fish.png"));
		seaweedView.setBackgroundDrawable(this.loadDrawable("eg007_seaweed.png"));
		starfishView.setBackgroundDrawable(this.loadDrawable("eg007_starfish.png"));

		coralView.setOnTouchListener(this);
		crabView.setOnTouchListener(this);
		fishView.setOnTouchListener(this);
		seaweedView.setOnTouchListener(this);
		starfishView.setOnTouchListener(this);

		closeView.setOnClickListener(this);

		// Each piece goes to the slot its index maps to, e.g. with slotOrder {3,0,4,1,2} the crab
		// uses row 0.
		this.placeView(coralView, slotOrder[0]);
		this.placeView(crabView, slotOrder[1]);
		this.placeView(fishView, slotOrder[2]);
		this.placeView(seaweedView, slotOrder[3]);
		this.placeView(starfishView, slotOrder[4]);
		this.placeView(closeView, 12);
		
		coralTargetView = (ImageView) findViewById(R.id.ebook_game007_coral_target);
		this.placeView(coralTargetView, 7);

		coralTargetView
				.setBackgroundDrawable(this.loadDrawable("eg007_coral_1.png"));

		crabTargetView = (ImageView) findViewById(R.id.ebook_game007_crab_target);
		this.placeView(crabTargetView, 8);

		crabTargetView.setBackgroundDrawable(this.loadDrawable("eg007_crab_1.png"));

		fishTargetView = (ImageView) findViewById(R.id.ebook_game007_fish_target);
		this.placeView(fishTargetView, 9);

		fishTargetView.setBackgroundDrawable(this.loadDrawable("eg007_fish_1.png"));

		seaweedTargetView = (ImageView) findViewById(R.id.ebook_game007_seaweed_target);
		this.placeView(seaweedTargetView, 11);

		seaweedTargetView.setBackgroundDrawable(this.loadDrawable("eg007_seaweed_1.png"));
		
		starfishTargetView = (ImageView) findViewById(R.id.ebook_game007_starfish_target);
		this.placeView(starfishTargetView, 10);

		starfishTargetView.setBackgroundDrawable(this.loadDrawable("eg007_starfish_1.png"));

		bgFrontView = (ImageView) findViewById(R.id.ebook_game007_bg_front);
		this.placeView(bgFrontView, 6);

		bgFrontView.setBackgroundDrawable(this.loadDrawable("eg007_bg_front.png"));
	}

	private void pauseMusic(){
		try{
			if(null != bgPlayer && bgPlayer.isPlaying()){
				bgPlayer.pause();
			}
			if(null != effectPlayer && effectPlayer.isPlaying()){
				effectPlayer.pause();
			}
		}catch(Exception oe){
			
		}
	}
	
	/**
	 * Stops and releases any earlier effect first, so only one effect player exists at a time.
	 * prepare() is synchronous, and failures are printed rather than thrown.
	 */
	private void playEffect(String pathString) {
		try {
			if (null != effectPlayer) {
				effectPlayer.stop();
				effectPlayer.release();
				effectPlayer = null;
			}

			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(pathString);
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
			effectPlayer.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void exitGame() {
		releasePlayers();
		finish();
	}

	private void releasePlayers() {
		try {
			if (null != bgPlayer) {
				bgPlayer.release();
				bgPlayer = null;
			}

			if (null != effectPlayer) {
				effectPlayer.release();
				effectPlayer = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void openFinishActivity() {
		releasePlayers();

		// The finish screen receives level 72 as an extra.
		startActivity(new Intent(context, EbookFinishActivity.class).putExtra("level", 72));
		finish();
	}

	public Drawable loadDrawable(String filename) {
		// Drawable.createFromPath returns null when the file cannot be decoded, which leaves the
		// view with no background.
		return Drawable.createFromPath(ConstantEbook.path_gameImages + filename);
	}

	/**
	 * Does count × count swaps, 25 for five slots, each with a random index. Swapping keeps the
	 * contents a permutation of 0 to 4.
	 */
	public void shuffleSlots() {
		int count = slotOrder.length;
		int index = 0;
		int temp = 0;

		for (int i = 0; i < count; i++) {
			for (int j = 0; j < count; j++) {
				// 随机选取一个下标与当前元素交换
				index = Math.abs(random.nextInt()) % count;

				temp = slotOrder[j];
				slotOrder[j] = slotOrder[index];
				slotOrder[index] = temp;
			}
		}
	}

	public void playBgMusic(String filename) {
		try {
			if (null != bgPlayer) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}

			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(filename);
			// With looping on, the track repeats until the player is paused or released.
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();

			bgPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer bgplayer) {
							if (null != bgplayer) {
								bgplayer.stop();
								bgplayer.release();
								bgplayer = null;
								bgplayer = new MediaPlayer();
							}
						}
					});

			bgPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				// Resets the player after an error. Returning false tells MediaPlayer the error
				// was not handled, so it goes on to call the completion listener.
				public boolean onError(MediaPlayer play, int arg1, int arg2) {
					play.reset();
					return false;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		if (view == closeView) {
			releasePlayers();
			finish();
		}
	}

	int viewWidth, viewHeight;

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		switch (ev.getAction()) {
		// Stores the grip offset and the view's size, which ACTION_MOVE needs for placing and
		// clamping.
		case MotionEvent.ACTION_DOWN:
			// 获取手指按下时x坐标
			touchStartX = ev.getX();
			// 获取手指按下时y坐标
			touchStartY = ev.getY();
			// 获取缩放控件宽度
			viewWidth = v.getWidth();
			// 获取缩放控件高度
			viewHeight = v.getHeight();
			break;

		case MotionEvent.ACTION_MOVE:
			// Raw finger position minus grip offset gives the view's left edge, e.g. rawX 600 and
			// touchStartX 40 give 560.
			layoutLeft = (int) (ev.getRawX() - touchStartX);// Layout的坐边Left界值
			layoutTop = (int) (ev.getRawY() - touchStartY);// Layout的上边Top界值

			// Only the right and bottom edges are clamped, e.g. left 560, viewWidth 100, width 640
			// gives 660 > 640, so left becomes 540.
			if (layoutLeft + viewWidth > width) {
				layoutLeft = width - viewWidth;
			}
			if (layoutTop + viewHeight > height) {
				layoutTop = height - viewHeight;
			}

			v.setLayoutParams(LayoutParameters.setViewPositionParams(
					viewWidth, viewHeight, layoutLeft, layoutTop));
			break;

		case MotionEvent.ACTION_UP:
			// Target rectangles are read on every release, in the same global screen coordinates
			// as getRawX and getRawY.
			coralBounds = new Rect();
			coralTargetView.getGlobalVisibleRect(coralBounds);

			crabBounds = new Rect();
			crabTargetView.getGlobalVisibleRect(crabBounds);

			fishBounds = new Rect();
			fishTargetView.getGlobalVisibleRect(fishBounds);

			seaweedBounds = new Rect();
			seaweedTargetView.getGlobalVisibleRect(seaweedBounds);

			starfishBounds = new Rect();
			starfishTargetView.getGlobalVisibleRect(starfishBounds);
			
			boolean suc = false;
			// The else-if chain tests targets in a fixed order, so only the first one containing
			// the release point is checked against the dragged view.
			if (coralBounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				if (v == coralView) {
					coralTargetView
							.setBackgroundDrawable(this.loadDrawable("eg007_coral_big.png"));
					// GONE views get no further touch events, so each piece can be matched only
					// once.
					coralView.setVisibility(View.GONE);
					// Each piece has its own effect index: coral 1, crab 2, seaweed 3, starfish 4,
					// fish 5, while 0 is the opening effect.
					playEffect(MediaCommon.getGame007Mp3(1));
					matchedCount++;
					suc = true;
				}
			} else if (crabBounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				if (v == crabView) {
					crabTargetView.setBackgroundDrawable(this.loadDrawable("eg007_crab_big.png"));
					crabView.setVisibility(View.GONE);
					playEffect(MediaCommon.getGame007Mp3(2));
					matchedCount++;
					suc = true;
				}
			} else if (fishBounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				if (v == fishView) {
					fishTargetView.setBackgroundDrawable(this.loadDrawable("eg007_fish_big.png"));
					fishView.setVisibility(View.GONE);
					playEffect(MediaCommon.getGame007Mp3(5));
					matchedCount++;
					suc = true;
				}
			} else if (seaweedBounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				if (v == seaweedView) {
					seaweedTargetView
							.setBackgroundDrawable(this.loadDrawable("eg007_seaweed_big.png"));
					seaweedView.setVisibility(View.GONE);
					playEffect(MediaCommon.getGame007Mp3(3));
					matchedCount++;
					suc = true;
				}
			} else if (starfishBounds.contains((int) ev.getRawX(), (int) ev.getRawY())){
				if(v == starfishView){
					starfishTargetView.setBackgroundDrawable(this.loadDrawable("eg007_starfish_big.png"));
					starfishView.setVisibility(View.GONE);
					playEffect(MediaCommon.getGame007Mp3(4));
					matchedCount++;
					suc = true;
				}
			}else {
				suc = false;
			}
			
			// Covers a drop outside all targets and a drop onto the wrong target. The error sound
			// plays, and the piece returns to its shuffled slot.
			if (!suc) {
				MediaCommon.playFuxiError(context);
				if(v == coralView){
					this.placeView(v, slotOrder[0]);
				}else if(v == crabView){
					this.placeView(v, slotOrder[1]);
				}else if(v == fishView){
					this.placeView(v, slotOrder[2]);
				}else if(v == seaweedView){
					this.placeView(v, slotOrder[3]);
				}else if( v == starfishView){
					this.placeView(v, slotOrder[4]);
				}
			}
			
			// With every piece hidden after its match, the count reaches 5 only after the last
			// match. A background thread waits 2000 ms so the last effect can be heard, then opens
			// the finish screen.
			if (matchedCount >= 5) {
				Thread thread = new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						openFinishActivity();
					}
				});
				
				thread.start();
			} 
			break;
		}
		// Returning true consumes the event, so the view keeps receiving the MOVE and UP events of
		// the same gesture.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_game007_activity);
		
		context = this;
		
		// Scale factors relate the screen to a 1280×720 layout, e.g. a 1920-pixel width gives
		// scaleX 1.5. They must be set before initViews, which uses them through placeView.
		scaleX = this.width/1280.0f;
		scaleY = this.height /720.0f;
		
		// Creates the image directory if it is absent before any images are loaded from it.
		File dir = new File(ConstantEbook.path_gameImages);
		if (!dir.exists()){
			dir.mkdirs();
		}

		this.initViews();
		
		this.playBgMusic(EbookPath.ebookGameBgPath());
		
		this.playEffect(MediaCommon.getGame007Mp3(0));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayers();
		// Clears every background so the views drop their references to the drawables loaded from
		// files.
		gameLayout.setBackgroundDrawable(null);
		boardView.setBackgroundDrawable(null);
		coralView.setBackgroundDrawable(null);
		crabView.setBackgroundDrawable(null);
		fishView.setBackgroundDrawable(null);
		seaweedView.setBackgroundDrawable(null);
		starfishView.setBackgroundDrawable(null);
		coralTargetView.setBackgroundDrawable(null);
		crabTargetView.setBackgroundDrawable(null);
		fishTargetView.setBackgroundDrawable(null);
		seaweedTargetView.setBackgroundDrawable(null);
		starfishTargetView.setBackgroundDrawable(null);
		bgFrontView.setBackgroundDrawable(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Back releases both players and finishes, and returning true stops further handling of
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			ret = true;
		} else {
			// Home only pauses music, and the key is still passed on to the superclass.
			if(keyCode == KeyEvent.KEYCODE_HOME){
				pauseMusic();
			}
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Turning off keep-screen-on lets the device sleep while the game is paused.
		getWindow().getDecorView().setKeepScreenOn(false);
		try {
			if(null != bgPlayer){
				bgPlayer.pause();
			}
		} catch (Exception e) {
		}
		try {
			if(null != effectPlayer){
				// Recorded before pausing, because isPlaying is false afterwards.
				effectResume = effectPlayer.isPlaying();
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try{
			if(null != effectPlayer && effectResume){
				effectPlayer.start();
			}
			if(null != bgPlayer){
				// Background music is restarted whenever a player exists, whether or not it was
				// playing before the pause.
				bgPlayer.start();
			}
		}catch(Exception oe){
			
		}
	}
}
