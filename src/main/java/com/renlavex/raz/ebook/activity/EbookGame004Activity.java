/*
 * Runs a drag-and-drop sorting screen: four animal images are laid out in the order returned by
 * BaseCommon.getList, and each must be dragged onto the big or the small bubble depending on the
 * image index it shows (0 and 3 big, 1 and 2 small). onTouch lets only one view move at a time
 * through selectedId; a rejected drop snaps back to its start row with an error sound, while a hit
 * animates the view onto the bubble and starts EbookGame004DelayTask. onPlaced pins a dropped view
 * at a row of game004Positions chosen by pickSoundId, which also plays the animal's voice, and
 * disables it. finishLevel releases audio and opens EbookFinishActivity.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 游戏004：把大象、恐龙拖进大泡泡，把虫子、老鼠拖进小泡泡，放入后播放对应的语音
 */
public class EbookGame004Activity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	// 界面上的控件
	private RelativeLayout background;
	private ImageView backButton, bigBigBgView, littleBgView, slot0View,
			slot1View, slot2View, slot3View;
	// 屏幕的放大和缩小参数
	private float scaleX = 1, scaleY = 1;
	// 被选中的view,以及选中view应放入的泡泡
	private int selectedId = 0, selectedIndex = -1;
	// 被点击匹配到的当前view宽与高
	private int viewWidth, viewHeight;
	// 按下时触点在控件内的坐标
	private float touchX, touchY;
	// 拖动时控件的位置
	private int dragX, dragY;
	/**
	 * Static, so it is shared by every instance; it is set in initData before initViews reads it.
	 */
	private static String imagePath;
	/**
	 * indexes is the input to BaseCommon.getList; order, filled in initData, maps slot i to an
	 * image index.
	 */
	private int[] order, indexes = { 0, 1, 2, 3 };
	private VideoBiz videoBiz;
	/**
	 * bigNames and soundNames share the image index, so order[i] picks both the picture and the
	 * voice of slot i.
	 */
	private String[] bigNames = { "eg004_big_dx", "eg004_big_kc",
			"eg004_big_ls", "eg004_big_kl" };
	private String[] soundNames = { "eg004_elephant", "eg004_bug",
			"eg004_mouse", "eg004_dinosaur" };
	private Context context;
	private String[] slotNames;
	/**
	 * firstEntryA tracks whether the big bubble has received an animal yet, firstEntryB the small
	 * bubble.
	 */
	private boolean firstEntryA = true, firstEntryB = true;
	// 音频对象
	private MediaPlayer bgMusicPlayer = null;
	MediaPlayer voicePlayer = null;
	/**
	 * Counts placements; incremented once per call to onPlaced.
	 */
	int clickCount = 0;

	/**
	 * 播放对应动物的语音，并返回放入泡泡后的位置编号
	 * 
	 * @param target
	 * @return
	 */
	private int pickSoundId(int target) {
		// The returned row depends on which animal reaches each bubble first. Big bubble: image 0
		// first gives 6, then image 3 gives 7; image 3 first gives 10, then image 0 gives 11.
		// Small bubble: image 1 first gives 8, then image 2 gives 9; image 2 first gives 12, then
		// image 1 gives 13. Any other order value leaves 6.
		int mixChecksub = 6;
		if (order[target] == 0) {
			if (firstEntryA) {
				firstEntryA = false;
				mixChecksub = 6;
			} else {
				mixChecksub = 11;
			}
		} else if (order[target] == 1) {
			if (firstEntryB) {
				firstEntryB = false;
				mixChecksub = 8;
			} else {
				mixChecksub = 13;
			}
		} else if (order[target] == 2) {
			if (firstEntryB) {
				firstEntryB = false;
				mixChecksub = 12;
			} else {
				mixChecksub = 9;
			}
		} else if (order[target] == 3) {
			if (firstEntryA) {
				firstEntryA = false;
				mixChecksub = 10;
			} else {
				mixChecksub = 7;
			}
		}

		// Plays the voice of the animal in this slot.
		playVoice(ConstantEbook.path_reaEbook01 + soundNames[order[target]]
				+ ".mp3");
		return mixChecksub;
	}

	/**
	 * handler处理消息
	 */
	Handler handler = new EbookGame004Handler(this);

	/**
	 * dp转置px的数据
	 * 
	 * @param context
	 * @param inputDP
	 * @return
	 */
	public static int dpToPx(Context context, float inputDP) {
		// Rounds to nearest, e.g. 25dp at density 1.5 is 37.5 + 0.5, giving 38.
		return (int) (inputDP * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 需要使用的数据初始化
	 */
	private void initData() {
		this.context = EbookGame004Activity.this;
		videoBiz = new VideoBiz();
		// Slot i shows bigNames[order[i]], and slotState uses the same order[i] to pick its
		// bubble.
		order = BaseCommon.getList(indexes);

		slotNames = new String[bigNames.length];
		slotNames[0] = bigNames[order[0]];
		slotNames[1] = bigNames[order[1]];
		slotNames[2] = bigNames[order[2]];
		slotNames[3] = bigNames[order[3]];
		// width and height are the screen size as held by BaseActivity.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		imagePath = ConstantEbook.path_gameImages;
		playVoice(EbookPath.asidePath(4));
	}

	/**
	 * 初始化控件位置信息
	 */
	private void initViews() {
		background = (RelativeLayout) findViewById(R.id.eg004_layout);
		backButton = (ImageView) findViewById(R.id.eg004_little_back);
		bigBigBgView = (ImageView) findViewById(R.id.eg004_big_big_bg);
		littleBgView = (ImageView) findViewById(R.id.eg004_big_little_bg);
		slot0View = (ImageView) findViewById(R.id.eg004_0);
		slot1View = (ImageView) findViewById(R.id.eg004_1);
		slot2View = (ImageView) findViewById(R.id.eg004_2);
		slot3View = (ImageView) findViewById(R.id.eg004_3);

		slot0View.setImageDrawable(CommonBitmap.drawableChange(imagePath,
				slotNames[0]));
		slot1View.setImageDrawable(CommonBitmap.drawableChange(imagePath,
				slotNames[1]));
		slot2View.setImageDrawable(CommonBitmap.drawableChange(imagePath,
				slotNames[2]));
		slot3View.setImageDrawable(CommonBitmap.drawableChange(imagePath,
				slotNames[3]));
		background.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"eg004_big_bg"));
		bigBigBgView.setImageDrawable(CommonBitmap.drawableChange(imagePath,
				"eg004_big_big_bg"));
		littleBgView.setImageDrawable(CommonBitmap.drawableChange(imagePath,
				"eg004_big_little_bg"));

		// The back button uses row 0 of rectSetUpperZ; slots take rows 0 to 3 of game004Positions
		// and the big and small bubbles rows 4 and 5.
		placeBigView(backButton, 0);
		placeView(slot0View, 0);
		placeView(slot1View, 1);
		placeView(slot2View, 2);
		placeView(slot3View, 3);
		placeView(bigBigBgView, 4);
		placeView(littleBgView, 5);
		// Only the four slots are draggable; the bubbles have no listeners.
		slot0View.setOnTouchListener(this);
		slot1View.setOnTouchListener(this);
		slot2View.setOnTouchListener(this);
		slot3View.setOnTouchListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * 回收控件，释放内存
	 */
	private void recycleImages() {
		background.setBackgroundDrawable(null);
		// Resource 0 removes the back button's background.
		backButton.setBackgroundResource(0);
		bigBigBgView.setImageDrawable(null);
		littleBgView.setImageDrawable(null);
		slot0View.setImageDrawable(null);
		slot1View.setImageDrawable(null);
		slot2View.setImageDrawable(null);
		slot3View.setImageDrawable(null);
	}

	/**
	 * 控件按照坐标位置排列
	 * 
	 * @param clickView
	 */
	private void placeBigView(View clickView, int tar) {
		videoBiz.setViewPosition(clickView, tar,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1.0f);

	}

	/**
	 * 按位置表设置控件的位置和大小
	 * 
	 * @param viewIn
	 * @param tar
	 */
	private void placeView(View viewIn, int tar) {
		videoBiz.setViewPosition(viewIn, tar, LevelPositions.game004Positions,
				scaleX, scaleY, 0, 0, 1.0f);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_game_004);
		// initData must precede initViews: it fills slotNames, imagePath, videoBiz and the scale
		// factors that initViews uses.
		initData();
		initViews();
	}

	/**
	 * 释放音频文件
	 */
	private void releaseMedia() {
		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}

			if (voicePlayer != null) {
				voicePlayer.release();
				voicePlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			exitGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Media is released again here in case exitGame was not the way out.
		releaseMedia();

		recycleImages();
	}

	/**
	 * 退出游戏时，释放音频
	 */
	private void exitGame() {
		releaseMedia();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		getWindow().getDecorView().setKeepScreenOn(false);

		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.pause();
			}
		} catch (Exception e) {
		}
		try {
			if (voicePlayer != null) {
				// Paused without checking whether it is playing; onResume starts it again.
				voicePlayer.pause();
			}
		} catch (Exception e) {
		}

		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Music first starts here, not in onCreate, and each resume builds a new player, so it
		// restarts from the beginning.
		playBackground(EbookPath.ebookGameBgPath());
		try {
			if (voicePlayer != null) {
				voicePlayer.start();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 拖动动物图片，松手时判断是否放入了对应的泡泡
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// selectedId 0 means no drag or flight is under way; while it is set, touches on other
		// views are ignored. selectView runs on every event, re-recording the id and target
		// bubble.
		if (selectedId == 0 || selectedId == view.getId()) {
			selectView(view);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 方块的触点以及大小的存储
				touchX = event.getX();
				touchY = event.getY();

				// touchX and touchY keep the grab point inside the view, so in ACTION_MOVE that
				// point stays under the finger.
				viewWidth = view.getWidth();
				viewHeight = view.getHeight();
				break;
			case MotionEvent.ACTION_MOVE:
				// 动物方块位置的确定,确定每次的移动距离
				dragX = (int) (event.getRawX() - touchX);
				// The view is placed 25dp higher than the finger-offset position.
				dragY = (int) (event.getRawY()
						- dpToPx(context, 25) - touchY);
				// 动物方块出界处理
				if (dragX + viewWidth > width) {
					// Only the right and bottom edges are clamped; negative left or top values
					// pass through.
					dragX = width - viewWidth;
				}
				if (dragY + viewHeight > height) {
					dragY = height - viewHeight;
				}
				// 设置图片的位置
				android.widget.RelativeLayout.LayoutParams lp = LayoutParameters
						.setViewPositionParams(viewWidth, viewHeight, dragX,
								dragY);
				view.setLayoutParams(lp);

				break;
			case MotionEvent.ACTION_CANCEL:
			// ACTION_CANCEL shares this path but can never count as a drop.
			case MotionEvent.ACTION_UP:
				// 取目标泡泡的位置和区域
				int[] locationA = new int[2];
				Rect tvRectA = new Rect();
				// selectedIndex -1 falls back to the big bubble's rect, but the drop test below
				// rejects it.
				if (selectedIndex == 0) {
					bigBigBgView.getLocationOnScreen(locationA);
					bigBigBgView.getGlobalVisibleRect(tvRectA);
				} else if (selectedIndex == 1) {
					littleBgView.getLocationOnScreen(locationA);
					littleBgView.getGlobalVisibleRect(tvRectA);
				} else {
					bigBigBgView.getLocationOnScreen(locationA);
					bigBigBgView.getGlobalVisibleRect(tvRectA);
				}

				Rect vRectA = new Rect();
				view.getGlobalVisibleRect(vRectA);

				// A drop needs a finger-up, a known bubble and any overlap of the two visible
				// rectangles, even a sliver.
				if (event.getAction() == MotionEvent.ACTION_UP
						&& (selectedIndex == 0 || selectedIndex == 1)
						&& Rect.intersects(tvRectA, vRectA)) {
					// selectedId stays set, so other views stay blocked until onPlaced clears it.
					animateToTarget(view, dragX, dragY);
				} else {
					// 播放错误音效，控件的复位操作
					if (event.getAction() == MotionEvent.ACTION_UP)
						MediaCommon.playFuxiError(context);
					// Rejected drop: each slot goes back to its own start row and the selection is
					// cleared.
					switch (view.getId()) {
					case R.id.eg004_0:
						placeView(slot0View, 0);
						break;
					case R.id.eg004_1:
						placeView(slot1View, 1);
						break;
					case R.id.eg004_2:
						placeView(slot2View, 2);
						break;
					case R.id.eg004_3:
						placeView(slot3View, 3);
						break;
					}
					selectedId = 0;
				}

				break;
			}
		}
		// Consuming every event keeps the rest of the gesture coming to this listener.
		return true;
	}

	/**
	 * 图片放入泡泡后，停止动画，把控件固定到对应位置并禁用
	 */
	final void onPlaced() {
		// An animal grabbed again on its way and let go elsewhere went back and cleared the
		// selection: nothing was placed.
		if (selectedId == 0)
			return;
		clickCount++;
		ImageView mixView = null;
		int mixChecksub = 0;
		if (selectedId == R.id.eg004_0) {
			mixView = slot0View;
			mixChecksub = pickSoundId(0);
			// The translation was kept with fillAfter, so it must be cleared before placeView sets
			// the final position.
			slot0View.clearAnimation();
		} else if (selectedId == R.id.eg004_1) {
			mixView = slot1View;
			mixChecksub = pickSoundId(1);
			slot1View.clearAnimation();
		} else if (selectedId == R.id.eg004_2) {
			mixView = slot2View;
			mixChecksub = pickSoundId(2);
			slot2View.clearAnimation();
		} else if (selectedId == R.id.eg004_3) {
			mixView = slot3View;
			mixChecksub = pickSoundId(3);
			slot3View.clearAnimation();
		}

		// A disabled view no longer gets its touch listener called, so a placed animal can't be
		// dragged again.
		mixView.setEnabled(false);
		placeView(mixView, mixChecksub);

		// Frees the selection so another animal can be dragged.
		selectedId = 0;
	}

	/**
	 * 把控件移动到目标泡泡的动画
	 * 
	 * @param view
	 * @param xV
	 * @param yV
	 */
	private void animateToTarget(final View view, float xV, float yV) {
		// Offset from the drag position to the bubble. Example: bubble at x=500, view width 100,
		// dragX 300 gives 500 + 50 - 300 = 250 px to the right.
		int loc = -1;
		int[] positionPicketSlot = new int[2];
		if (selectedIndex == 0) {
			loc = 0;
			bigBigBgView.getLocationOnScreen(positionPicketSlot);
		} else if (selectedIndex == 1) {
			loc = 1;
			littleBgView.getLocationOnScreen(positionPicketSlot);
		}
		if (loc == 0 || loc == 1) {
			// EbookGame004DelayTask's thread starts before the 400 ms animation does.
			scheduleNext();

			TranslateAnimation translateAnimation = new TranslateAnimation(0f,
					positionPicketSlot[0] + view.getWidth() / 2 - xV, 0f,
					positionPicketSlot[1] + view.getHeight() / 2 - yV);
			translateAnimation.setInterpolator(new LinearInterpolator());
			translateAnimation.setDuration(400);
			view.startAnimation(translateAnimation);
			// Holds the view at the bubble after the animation ends, until onPlaced clears it.
			translateAnimation.setFillAfter(true);

		}
	}

	/**
	 * 单独开启线程，执行放入后的延时任务
	 */
	private void scheduleNext() {
		// Runs on a new plain thread, not the UI thread.
		new Thread(new EbookGame004DelayTask(this)).start();
	}

	/**
	 * 记录被选中的控件，并确定它应放入哪个泡泡
	 * 
	 * @param view
	 */
	private void selectView(View view) {
		// selectedIndex is reset first, so a view that is none of the slots ends with -1.
		selectedId = view.getId();
		selectedIndex = -1;
		if (view == slot0View) {
			slot0View.bringToFront();
			selectedIndex = slotState(0);
		} else if (view == slot1View) {
			slot1View.bringToFront();
			selectedIndex = slotState(1);
		} else if (view == slot2View) {
			slot2View.bringToFront();
			selectedIndex = slotState(2);
		} else if (view == slot3View) {
			slot3View.bringToFront();
			selectedIndex = slotState(3);
		}
	}

	/**
	 * 判断应放入的是大泡泡(0)还是小泡泡(1)
	 * 
	 * @param index
	 * @return
	 */
	private int slotState(int index) {
		// Image indexes 0 and 3 belong in the big bubble (0), 1 and 2 in the small one (1); any
		// other value gives -1.
		if (order[index] == 0 || order[index] == 3) {
			return 0;
		} else if (order[index] == 1 || order[index] == 2) {
			return 1;
		}
		return -1;
	}

	/**
	 * 播放音频
	 * 
	 * @param pathT
	 */
	private void playVoice(String pathT) {
		// 播放音频
		try {
			// The previous clip is stopped and released, so only one voice plays at a time.
			if (voicePlayer != null) {
				voicePlayer.stop();
				voicePlayer.release();
				voicePlayer = null;
			}

			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
			voicePlayer.setDataSource(pathT);
			voicePlayer.setLooping(false);
			voicePlayer.prepare();
			voicePlayer.start();
			voicePlayer
					.setOnCompletionListener(new EbookGame004CompletionListener(
							this));
			voicePlayer.setOnErrorListener(new Game004ErrorReleaser(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 最后进入下一个页面的操作
	 */
	final void finishLevel() {
		releaseMedia();
		Intent intent = new Intent(context, EbookFinishActivity.class);
		// EbookFinishActivity receives the level number 42 under the key "level".
		intent.putExtra("level", 42);
		startActivity(intent);
		finish();
	}

	/**
	 * 播放背景音乐
	 * 
	 * @param uri
	 */
	private void playBackground(String uri) {
		// 播放背景
		try {

			if (bgMusicPlayer != null) {
				bgMusicPlayer.stop();
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			bgMusicPlayer = new MediaPlayer();

			bgMusicPlayer.reset();
			// 设置音频数据
			bgMusicPlayer.setDataSource(uri);
			bgMusicPlayer.setLooping(true);
			bgMusicPlayer.prepare();
			bgMusicPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
